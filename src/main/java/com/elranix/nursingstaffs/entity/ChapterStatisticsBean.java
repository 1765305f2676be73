/*
 * Read-only counts for one chapter, keyed by cptID. rightCount, testErrorNum, favNum and noteNum
 * have setters of the same name on ChapterMenuBean.ChildsBean, where the client copies them.
 */
package com.elranix.nursingstaffs.entity;

/**
 * The user's counts for one chapter: testCount answered, rightCount right.
 */
public class ChapterStatisticsBean {
    private int cptID;
    private int testCount;
    private int rightCount;
    private int testErrorNum;
    private int favNum;
    private int noteNum;

    public int getCptID() { return cptID; }

    public int getTestCount() { return testCount; }

    public int getRightCount() { return rightCount; }

    public int getTestErrorNum() { return testErrorNum; }

    public int getFavNum() { return favNum; }

    public int getNoteNum() { return noteNum; }
}
