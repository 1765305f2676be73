/*
 * Read-only tally for one question style: questions given (testNum) and questions answered right
 * (rightNum).
 */
package com.elranix.nursingstaffs.entity;

/**
 * 机考模拟结果（answer/addSimulationReplys）：每个题型一条
 */
public class ComputerResultBean {
    private String styleName;
    private int testNum;
    private int rightNum;

    public String getStyleName() { return styleName; }

    public int getTestNum() { return testNum; }

    public int getRightNum() { return rightNum; }
}
