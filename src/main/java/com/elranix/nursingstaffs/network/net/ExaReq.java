package com.elranix.nursingstaffs.network.net;

/**
 * ExaApi requests (question banks, answers, history, statistics).
 */
public class ExaReq extends BaseReq {
    private static ExaReq instance;

    public static ExaReq getInstance() {
        if (instance == null) {
            instance = new ExaReq();
        }
        return instance;
    }
}
