/*
 * First-level subject category. ID, name and isMedi are read-only, while selected is client state
 * changed through its setter and defaults to false.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 科目一级分类；isMedi 为 0 的不显示，selected 为左侧菜单选中状态（客户端）。
 */
public class ClassBean {
    private int ID;
    private String name;
    private int isMedi;
    private boolean selected;

    public int getID() { return ID; }

    public String getName() { return name; }

    public int getIsMedi() { return isMedi; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
