/*
 * A read-only profile with a numeric user id plus three strings. sex is compared as text, and an
 * empty value is possible.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 个人信息（user/getPersonalInfo、setPersonalInfo）。sex：男/女，未设置为空
 */
public class MyInfoBean {
    private int userID;
    private String userName;
    private String nickName;
    private String sex;

    public int getUserID() { return userID; }

    public String getUserName() { return userName; }

    public String getNickName() { return nickName; }

    public String getSex() { return sex; }
}
