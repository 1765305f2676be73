/*
 * Pairs one InfoBean with a boolean flag, both read-only; information is null when never filled.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 资讯详情及当前用户是否已收藏。
 */
public class InfoDetailBean {
    private boolean isCollection;
    private InfoBean information;

    public boolean isIsCollection() { return isCollection; }

    public InfoBean getInformation() { return information; }
}
