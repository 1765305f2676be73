/*
 * Holds one read-only string, which is null when img_url was never filled.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 用户头像地址。
 */
public class UserHeadBean {
    private String img_url;

    public String getImg_url() { return img_url; }
}
