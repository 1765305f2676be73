/*
 * Mutable record of one answer to a test item with its identifiers, scores, time spent, exam type
 * and client type. Each private field has a plain getter and setter that store and return values
 * unchanged, with no checks or derived values.
 */
package com.elranix.nursingstaffs.entity;

public class YimoReplsysBean {
    /**
     * Held as a String, unlike the numeric identifiers below, so it stays null until set rather
     * than defaulting to 0.
     */
    private String examHistoryID;
    /**
     * Every int field reads as 0 until its setter runs, so an unset identifier or score cannot be
     * told apart from a real 0.
     */
    private int appID;
    private int allTestID;
    private int childTableID;
    private String childTableName;
    private int cptID;
    private int srcID;
    private int sbjID;
    private int styleID;
    /**
     * The two reply strings and the two scores are stored independently; nothing here keeps
     * lastUserReply, testReply, score or lastUserScore consistent with one another.
     */
    private String lastUserReply;
    private int score;
    private int lastUserScore;
    private String userName;
    /**
     * No unit or range is enforced; setSpendTime stores negative values as given.
     */
    private int spendTime;
    /**
     * Plain int code; this class attaches no meaning or range to it.
     */
    private int examType;
    private String testReply;
    /**
     * Free-form String; any value, including null, is accepted.
     */
    private String clientType;

    public String getExamHistoryID() {
        return examHistoryID;
    }

    public void setExamHistoryID(String examHistoryID) {
        this.examHistoryID = examHistoryID;
    }

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public int getAllTestID() {
        return allTestID;
    }

    public void setAllTestID(int allTestID) {
        this.allTestID = allTestID;
    }

    public int getChildTableID() {
        return childTableID;
    }

    public void setChildTableID(int childTableID) {
        this.childTableID = childTableID;
    }

    public String getChildTableName() {
        return childTableName;
    }

    public void setChildTableName(String childTableName) {
        this.childTableName = childTableName;
    }

    public int getCptID() {
        return cptID;
    }

    public void setCptID(int cptID) {
        this.cptID = cptID;
    }

    public int getSrcID() {
        return srcID;
    }

    public void setSrcID(int srcID) {
        this.srcID = srcID;
    }

    public int getSbjID() {
        return sbjID;
    }

    public void setSbjID(int sbjID) {
        this.sbjID = sbjID;
    }

    public int getStyleID() {
        return styleID;
    }

    public void setStyleID(int styleID) {
        this.styleID = styleID;
    }

    public String getLastUserReply() {
        return lastUserReply;
    }

    public void setLastUserReply(String lastUserReply) {
        this.lastUserReply = lastUserReply;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLastUserScore() {
        return lastUserScore;
    }

    public void setLastUserScore(int lastUserScore) {
        this.lastUserScore = lastUserScore;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public String getTestReply() {
        return testReply;
    }

    public void setTestReply(String testReply) {
        this.testReply = testReply;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
