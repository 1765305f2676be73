package com.elranix.nursingstaffs.entity;

/**
 * Play URL of a course video.
 */
public class CourseVideoUrl {
    private String FileURL;

    public String getFileURL() { return FileURL; }
}
