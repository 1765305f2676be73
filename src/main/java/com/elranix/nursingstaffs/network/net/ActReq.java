package com.elranix.nursingstaffs.network.net;

/**
 * ActApi requests (course config, notices, modules, video feedback and progress).
 */
public class ActReq extends BaseReq {
    private static ActReq instance;

    public static ActReq getInstance() {
        if (instance == null) {
            instance = new ActReq();
        }
        return instance;
    }
}
