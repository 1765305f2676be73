/*
 * Holds the logged-in user's identity, the chosen subject and a few client-side flags. guid,
 * userID, appVn and vip are read-only. The names, the subject fields, visitor, the head URL and
 * yunLabeldata can be changed in place, so switching subject updates this one object. advShow can
 * be set but has no getter here. yunLabeldata embeds a YunClassBaseBean.labelBean, so whatever
 * stores this object also stores that label.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 登录用户（存 SP "userInfo"）。visitor、headUrl、yunLabeldata、advShow 由客户端填写；
 * appCName 为 null 表示还未选科目。
 */
public class LoginBean {
    private String guid;
    private int userID;
    private String userName;
    private String nickName;
    private int appID;
    private String appEName;
    private String appCName;
    private int appVn;
    private boolean vip;
    private boolean visitor;
    private String headUrl;
    private YunClassBaseBean.labelBean yunLabeldata;
    private boolean advShow;

    public String getGuid() { return guid; }

    public int getUserID() { return userID; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public int getAppID() { return appID; }

    /**
     * appID, appEName and appCName are set separately and nothing here ties them together. When
     * changing subject, update all three so they describe the same subject.
     */
    public void setAppID(int appID) { this.appID = appID; }

    public String getAppEName() { return appEName; }

    public void setAppEName(String appEName) { this.appEName = appEName; }

    public String getAppCName() { return appCName; }

    public void setAppCName(String appCName) { this.appCName = appCName; }

    public int getAppVn() { return appVn; }

    public boolean isVip() { return vip; }

    public boolean isVisitor() { return visitor; }

    public void setVisitor(boolean visitor) { this.visitor = visitor; }

    public String getHeadUrl() { return headUrl; }

    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }

    public YunClassBaseBean.labelBean getYunLabeldata() { return yunLabeldata; }

    public void setYunLabeldata(YunClassBaseBean.labelBean yunLabeldata) { this.yunLabeldata = yunLabeldata; }

    public void setAdvShow(boolean advShow) { this.advShow = advShow; }
}
