package com.elranix.nursingstaffs.entity;

/**
 * The user's progress of one video after a report: percent 0-100, the others in seconds.
 */
public class VideoProgressBean {
    private int percent;
    private int progress;
    private int totalProgress;

    public int getPercent() { return percent; }

    public int getProgress() { return progress; }

    public int getTotalProgress() { return totalProgress; }
}
