package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * Top menu of a video course; each entry's chapterMenu is sent back to getmenus as "chapters".
 */
public class VideoFirstMenuBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String chapterMenu;

        public String getChapterMenu() { return chapterMenu; }
    }
}
