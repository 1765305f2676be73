package com.elranix.nursingstaffs.entity;

/**
 * One question style of the mock exam config: how many questions it has and the score of each.
 */
public class ConfigStyleBean {
    private String styleName;
    private int testCount;
    private double score;

    public String getStyleName() { return styleName; }

    public int getTestCount() { return testCount; }

    public double getScore() { return score; }

    public void setScore(double score) { this.score = score; }
}
