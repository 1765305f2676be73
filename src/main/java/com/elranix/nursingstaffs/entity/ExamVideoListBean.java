/*
 * Video catalogue grouped by chapter: the top list holds the chapters, and each chapter holds its
 * list of videos. Chapter and video objects are Serializable and mostly mutable, so a chapter can
 * be passed between screens and its videos edited in place, for example their progress or
 * selection, without rebuilding the tree. The outer holder is not Serializable, so only its
 * chapters can be passed that way.
 */
package com.elranix.nursingstaffs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A video catalogue by chapter: each ChildsBean is a chapter, its names are the videos.
 */
public class ExamVideoListBean {
    private List<ChildsBean> childs;

    public List<ChildsBean> getChilds() { return childs; }

    public static class ChildsBean implements Serializable {
        private String chapterName;
        private List<NamesBean> names;

        public String getChapterName() { return chapterName; }

        public void setChapterName(String chapterName) { this.chapterName = chapterName; }

        public List<NamesBean> getNames() { return names; }

        public void setNames(List<NamesBean> names) { this.names = names; }

        /**
         * One video: summary is its title, knowledgeText the exam-point text shown beside it,
         * isKey 1 marks a key video. Permission and progress as in FreeVideoBean.
         */
        public static class NamesBean implements Serializable {
            private int id;
            private int bookID;
            private String summary;
            private String videoCode;
            private int videoPlayPermission;
            private String knowledgeText;
            /**
             * isKey is an int flag compared with 1, not a boolean.
             */
            private int isKey;
            /**
             * percent, progress and totalProgress are set independently; nothing here derives one
             * from the others.
             */
            private int percent;
            private int progress;
            private int totalProgress;
            /**
             * selected is tied to no other field and defaults to false, so code that marks one row
             * must clear the other rows itself.
             */
            private boolean selected;

            public int getId() { return id; }

            public void setId(int id) { this.id = id; }

            public int getBookID() { return bookID; }

            public String getSummary() { return summary; }

            public void setSummary(String summary) { this.summary = summary; }

            public String getVideoCode() { return videoCode; }

            public void setVideoCode(String videoCode) { this.videoCode = videoCode; }

            public int getVideoPlayPermission() { return videoPlayPermission; }

            public void setVideoPlayPermission(int videoPlayPermission) { this.videoPlayPermission = videoPlayPermission; }

            public String getKnowledgeText() { return knowledgeText; }

            public int getIsKey() { return isKey; }

            public void setIsKey(int isKey) { this.isKey = isKey; }

            public int getPercent() { return percent; }

            public void setPercent(int percent) { this.percent = percent; }

            public int getProgress() { return progress; }

            public void setProgress(int progress) { this.progress = progress; }

            public int getTotalProgress() { return totalProgress; }

            public void setTotalProgress(int totalProgress) { this.totalProgress = totalProgress; }

            public boolean isSelected() { return selected; }

            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}
