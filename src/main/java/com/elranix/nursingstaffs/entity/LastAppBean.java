/*
 * A record of the chosen subject that is built one field at a time: every field has a setter, but
 * only appID can be read back through a getter. The other fields can be read only by serializing
 * the whole object or through reflection.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 最近选择的科目（存 SP "lastApp"，也以 JSON 传给每日一练页面）。
 */
public class LastAppBean {
    private String appEName;
    private int appID;
    private String name;
    private String guid;
    private int userID;
    private boolean vip;

    public void setAppEName(String appEName) { this.appEName = appEName; }

    public int getAppID() { return appID; }

    public void setAppID(int appID) { this.appID = appID; }

    public void setName(String name) { this.name = name; }

    public void setGuid(String guid) { this.guid = guid; }

    public void setUserID(int userID) { this.userID = userID; }

    public void setVip(boolean vip) { this.vip = vip; }
}
