package com.elranix.nursingstaffs.entity;

/**
 * One chapter of the review catalog menu; count is its number of questions (null when unknown).
 * ID -1 stands for all chapters.
 */
public class CatalogBean {
    private String name;
    private Integer count;
    private int ID;
    private boolean select;

    public CatalogBean(String name, Integer count, int ID, boolean select) {
        this.name = name;
        this.count = count;
        this.ID = ID;
        this.select = select;
    }

    public String getName() { return name; }

    public Integer getCount() { return count; }

    public int getID() { return ID; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
