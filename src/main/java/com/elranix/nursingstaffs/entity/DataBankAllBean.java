/*
 * Read-only material detail that keeps only the like flag.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 资料详情；fabulous 为当前用户是否已点赞。
 */
public class DataBankAllBean {
    private boolean fabulous;

    public boolean isFabulous() { return fabulous; }
}
