package com.elranix.nursingstaffs.entity;

/**
 * test/getpremenu: ID is the chapter the user studied last in the module asked for (0 = none).
 */
public class TestPreBean {
    private int ID;

    public int getID() { return ID; }
}
