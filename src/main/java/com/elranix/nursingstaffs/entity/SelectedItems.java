package com.elranix.nursingstaffs.entity;

import java.io.Serializable;

/**
 * One option of a question: itemName is its letter (A, B…), content its text. select is the
 * client's pick state.
 */
public class SelectedItems implements Serializable {
    private String itemName;
    private String content;
    private boolean select;

    public String getItemName() { return itemName; }

    public String getContent() { return content; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
