/*
 * Holds one read-only date string, kept as text and not parsed here.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 一次课程更新；updateDate 用来查询这次更新的视频名称。
 */
public class VideoLogBean {
    private String updateDate;

    public String getUpdateDate() { return updateDate; }
}
