/*
 * Unwraps into rows, each holding one feedback item: its video URL, chapter and book names, a type
 * code, the feedback text and the replies. Replies are a nested list of objects holding one string
 * each. Every field is read-only except visible, which starts false, so each row stays collapsed
 * until setVisible(true) is called.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 我的视频反馈列表。feedbackType 1 为考点精讲视频；visible 为是否展开（客户端）。
 */
public class VideoFeedbackInfoBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private int ID;
        private String videoUrl;
        private String chapterName;
        private String bookName;
        private int feedbackType;
        private String feedbackContent;
        private List<ReplyListBean> replyList;
        private boolean visible;

        public int getID() { return ID; }

        public String getVideoUrl() { return videoUrl; }

        public String getChapterName() { return chapterName; }

        public String getBookName() { return bookName; }

        public int getFeedbackType() { return feedbackType; }

        public String getFeedbackContent() { return feedbackContent; }

        public List<ReplyListBean> getReplyList() { return replyList; }

        public boolean isVisible() { return visible; }

        public void setVisible(boolean visible) { this.visible = visible; }

        public static class ReplyListBean {
            private String replyContent;

            public String getReplyContent() { return replyContent; }
        }
    }
}
