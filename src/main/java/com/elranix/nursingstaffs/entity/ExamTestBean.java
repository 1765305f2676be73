package com.elranix.nursingstaffs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A question set as the exam endpoints return it: test.styleItems groups the questions by style
 * (题型), each group holding its testItems; info holds the user's reply records per question.
 */
public class ExamTestBean implements Serializable {
    private int count;
    private String examHistoryID;
    private TestBean test;
    private List<InfoBean> info;

    public int getCount() { return count; }

    public String getExamHistoryID() { return examHistoryID; }

    public TestBean getTest() { return test; }

    public void setTest(TestBean test) { this.test = test; }

    public List<InfoBean> getInfo() { return info; }

    public static class TestBean implements Serializable {
        private List<StyleItemsBean> styleItems;

        public List<StyleItemsBean> getStyleItems() { return styleItems; }

        /**
         * One question style, e.g. A1型题. score is the mark of each of its questions.
         */
        public static class StyleItemsBean implements Serializable {
            private int styleID;
            private String style;
            private int score;
            private List<TestItemsBean> testItems;

            public int getStyleID() { return styleID; }

            public String getStyle() { return style; }

            public int getScore() { return score; }

            public List<TestItemsBean> getTestItems() { return testItems; }

            /**
             * One question. childTableName is its kind: ATEST single choice, XTEST multiple
             * choice, PDTEST true/false (answer is the chosen option's content), JDTEST short
             * answer (no options). userAnswer, isFav (1 = favourite) and userNote are the user's.
             */
            public static class TestItemsBean implements Serializable {
                private int allTestID;
                private int childTableID;
                private String childTableName;
                private String title;
                private List<SelectedItems> selectedItems;
                private String answer;
                private String explain;
                private int cptID;
                private int sbjID;
                private int srcID;
                private String userAnswer;
                private int isFav;
                private String userNote;

                public int getAllTestID() { return allTestID; }

                public int getChildTableID() { return childTableID; }

                public String getChildTableName() { return childTableName; }

                public String getTitle() { return title; }

                public List<SelectedItems> getSelectedItems() { return selectedItems; }

                public String getAnswer() { return answer; }

                public String getExplain() { return explain; }

                public int getCptID() { return cptID; }

                public int getSbjID() { return sbjID; }

                public int getSrcID() { return srcID; }

                public String getUserAnswer() { return userAnswer; }

                public int getIsFav() { return isFav; }

                public String getUserNote() { return userNote; }
            }
        }
    }

    /**
     * The user's reply record of one question; isRight 0 = right, 1 = wrong.
     */
    public static class InfoBean implements Serializable {
        private int appID;
        private int allTestID;
        private int childTableID;
        private String childTableName;
        private int cptID;
        private int sbjID;
        private int srcID;
        private String answer;
        private String userAnswer;
        private int isRight;
        private String lastReplyTime;

        public int getAppID() { return appID; }

        public int getAllTestID() { return allTestID; }

        public int getChildTableID() { return childTableID; }

        public String getChildTableName() { return childTableName; }

        public int getCptID() { return cptID; }

        public int getSbjID() { return sbjID; }

        public int getSrcID() { return srcID; }

        public String getAnswer() { return answer; }

        public String getUserAnswer() { return userAnswer; }

        public void setUserAnswer(String userAnswer) { this.userAnswer = userAnswer; }

        public void setIsRight(int isRight) { this.isRight = isRight; }

        public void setLastReplyTime(String lastReplyTime) { this.lastReplyTime = lastReplyTime; }
    }
}
