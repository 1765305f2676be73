/*
 * Read-only second-level subject holding appID, appEName and name.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 可选科目（二级）。
 */
public class ClassInfoBean {
    private int appID;
    private String appEName;
    private String name;

    public int getAppID() { return appID; }

    public String getAppEName() { return appEName; }

    public String getName() { return name; }
}
