package com.elranix.nursingstaffs.entity;

/**
 * One chapter-mock result (analysis/getEvaluationTest): what analysis/evaluationTest stored, plus
 * the time it was stored ("yyyy-MM-dd HH:mm").
 */
public class ChapterTestBean {
    private String score;
    private int rightReplyCount;
    private int errorReplyCount;
    private String duration;
    private String time;

    public String getScore() { return score; }

    public int getRightReplyCount() { return rightReplyCount; }

    public int getErrorReplyCount() { return errorReplyCount; }

    public String getDuration() { return duration; }

    public String getTime() { return time; }
}
