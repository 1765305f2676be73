package com.elranix.nursingstaffs.network.net;

/**
 * AnsApi requests (favourites, answer upload) and ExaApi.updateUserReplys.
 */
public class AnsReq extends BaseReq {
    private static AnsReq instance;

    public static AnsReq getInstance() {
        if (instance == null) {
            instance = new AnsReq();
        }
        return instance;
    }
}
