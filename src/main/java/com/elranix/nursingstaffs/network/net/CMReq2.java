package com.elranix.nursingstaffs.network.net;

/**
 * CMS v2 requests (labels, information, data bank, collections, cloud classroom).
 */
public class CMReq2 extends BaseReq {
    private static CMReq2 instance;

    public static CMReq2 getInstance() {
        if (instance == null) {
            instance = new CMReq2();
        }
        return instance;
    }
}
