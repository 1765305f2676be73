/*
 * Unwraps a reply in three levels: test, then styleItems, then one StyleItemsBean per question
 * video. Only the innermost class is Serializable, so single items can be put into an Intent or a
 * Bundle but the wrappers cannot. Each item carries ids, a name and progress fields. Of the
 * progress fields, percent is readable, while progress and totalProgress are write-only here. The
 * client's select flag is toggled in place.
 */
package com.elranix.nursingstaffs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * High-miss questions with an explaining video each (videoName); the video URL is fetched by
 * allTestID and childTableID. Progress fields as in FreeVideoBean.
 */
public class MissProblemVideoBean {
    private TestBean test;

    public TestBean getTest() { return test; }

    public static class TestBean {
        private List<StyleItemsBean> styleItems;

        public List<StyleItemsBean> getStyleItems() { return styleItems; }

        public static class StyleItemsBean implements Serializable {
            private int id;
            private int allTestID;
            private int childTableID;
            private String videoName;
            private int percent;
            private int progress;
            private int totalProgress;
            private boolean select;

            public int getId() { return id; }

            public int getAllTestID() { return allTestID; }

            public int getChildTableID() { return childTableID; }

            public String getVideoName() { return videoName; }

            public int getPercent() { return percent; }

            public void setPercent(int percent) { this.percent = percent; }

            public void setProgress(int progress) { this.progress = progress; }

            public void setTotalProgress(int totalProgress) { this.totalProgress = totalProgress; }

            public boolean isSelect() { return select; }

            public void setSelect(boolean select) { this.select = select; }
        }
    }
}
