/*
 * Read-only first-mock paper entry. score carries meaning only when isTest is 1, because it holds
 * the last score of a paper already taken.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 一模试卷（yimotest/gettest）：cptID 为试卷章节，bookName 为对应的讲评视频书名；
 * isTest 1 = 已测评，score 为上次得分
 */
public class FirstMockBean {
    private int cptID;
    private String bookName;
    private int isTest;
    private int score;

    public int getCptID() { return cptID; }

    public String getBookName() { return bookName; }

    public int getIsTest() { return isTest; }

    public int getScore() { return score; }
}
