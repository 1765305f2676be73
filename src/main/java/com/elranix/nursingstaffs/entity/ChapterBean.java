package com.elranix.nursingstaffs.entity;

/**
 * chapterMenuJson is a JSON string holding a ChapterMenuBean.
 */
public class ChapterBean {
    private String chapterMenuJson;

    public String getChapterMenuJson() { return chapterMenuJson; }
}
