package com.elranix.nursingstaffs.entity;

/**
 * 机考模拟状态（simulationtest/status/get）：status 0 未开始，1 模拟中，2 已交卷
 */
public class ComputerStatusBean {
    private int status;

    public int getStatus() { return status; }
}
