/*
 * Holds one read-only video name string, which is null when it was never filled.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 某次课程更新中的一个视频。
 */
public class VideoLogNameBean {
    private String videoName;

    public String getVideoName() { return videoName; }
}
