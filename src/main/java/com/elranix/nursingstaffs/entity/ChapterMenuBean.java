package com.elranix.nursingstaffs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The chapter tree parsed from ChapterBean.chapterMenuJson. A node with childs == null is a leaf.
 */
public class ChapterMenuBean implements Serializable {
    private List<ChildsBean> childs;

    public List<ChildsBean> getChilds() { return childs; }

    /**
     * lock: 1 open, 2 or more locked for non-VIP. up marks a chapter updated since the last visit.
     * The counts besides testNum are filled on the client from the statistics. Two nodes are equal
     * when their IDs are, whatever their counts.
     */
    public static class ChildsBean implements Serializable {
        private int ID;
        private String name;
        private String nodeType;
        private int lock;
        private int testNum;
        private String updateTime;
        private int doneNum;
        private List<ChildsBean> childs;
        private boolean up;
        private int rightCount;
        private int testErrorNum;
        private int favNum;
        private int noteNum;

        public ChildsBean(int ID, String name, String nodeType, int lock, int testNum, String updateTime,
                          int doneNum, List<ChildsBean> childs) {
            this.ID = ID;
            this.name = name;
            this.nodeType = nodeType;
            this.lock = lock;
            this.testNum = testNum;
            this.updateTime = updateTime;
            this.doneNum = doneNum;
            this.childs = childs;
        }

        public int getID() { return ID; }

        public String getName() { return name; }

        public String getNodeType() { return nodeType; }

        public int getLock() { return lock; }

        public List<ChildsBean> getChilds() { return childs; }

        public boolean isUp() { return up; }

        public int getTestNum() { return testNum; }

        public void setTestNum(int testNum) { this.testNum = testNum; }

        public int getDoneNum() { return doneNum; }

        public void setDoneNum(int doneNum) { this.doneNum = doneNum; }

        public int getRightCount() { return rightCount; }

        public void setRightCount(int rightCount) { this.rightCount = rightCount; }

        public int getTestErrorNum() { return testErrorNum; }

        public void setTestErrorNum(int testErrorNum) { this.testErrorNum = testErrorNum; }

        public int getFavNum() { return favNum; }

        public void setFavNum(int favNum) { this.favNum = favNum; }

        public int getNoteNum() { return noteNum; }

        public void setNoteNum(int noteNum) { this.noteNum = noteNum; }

        @Override
        public boolean equals(Object o) {
            return o instanceof ChildsBean && ((ChildsBean) o).ID == ID;
        }

        @Override
        public int hashCode() { return ID; }
    }
}
