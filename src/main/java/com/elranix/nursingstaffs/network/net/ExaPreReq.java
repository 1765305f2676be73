/*
 * Lazily creates one ExaPreReq and reuses it on later calls. The implicit constructor passes no
 * interceptors to BaseReq.
 */
package com.elranix.nursingstaffs.network.net;

/**
 * ExaApi.getKQMYTFJ request (pre-exam switch).
 */
public class ExaPreReq extends BaseReq {
    private static ExaPreReq instance;

    public static ExaPreReq getInstance() {
        if (instance == null) {
            instance = new ExaPreReq();
        }
        return instance;
    }
}
