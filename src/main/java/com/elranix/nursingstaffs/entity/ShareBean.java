/*
 * An immutable pair of an int icon and a name, set once by the constructor and never changed.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 分享弹窗中的一个分享方式（图标资源与名称）。
 */
public class ShareBean {
    private int icon;
    private String name;

    public ShareBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() { return icon; }

    public String getName() { return name; }
}
