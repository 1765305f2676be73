/*
 * Lazily creates one ComReq and reuses it afterwards. Its Retrofit client is built by the BaseReq
 * constructor with no interceptors.
 */
package com.elranix.nursingstaffs.network.net;

/**
 * ComApi requests (feedback).
 */
public class ComReq extends BaseReq {
    private static ComReq instance;

    public static ComReq getInstance() {
        if (instance == null) {
            instance = new ComReq();
        }
        return instance;
    }
}
