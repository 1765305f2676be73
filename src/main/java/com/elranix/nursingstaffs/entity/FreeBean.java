/*
 * Holds one page of entry items as a list of name and icon pairs; the page's list is set from
 * outside and stays null until setItemList is called.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 题库页入口轮播的一页（最多 4 个入口）。
 */
public class FreeBean {
    private List<FreeItem> itemList;

    public List<FreeItem> getItemList() { return itemList; }

    public void setItemList(List<FreeItem> itemList) { this.itemList = itemList; }

    /**
     * FreeItem has no setters, so its name and icon are fixed by the constructor.
     */
    public static class FreeItem {
        private String name;
        private int icon;

        public FreeItem(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }

        public String getName() { return name; }

        public int getIcon() { return icon; }
    }
}
