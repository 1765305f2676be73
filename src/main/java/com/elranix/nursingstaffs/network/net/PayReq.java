/*
 * Lazily creates a single PayReq and reuses it afterwards. BaseReq builds its client with no
 * interceptors.
 */
package com.elranix.nursingstaffs.network.net;

/**
 * PayApi requests (price list, activation code).
 */
public class PayReq extends BaseReq {
    private static PayReq instance;

    public static PayReq getInstance() {
        if (instance == null) {
            instance = new PayReq();
        }
        return instance;
    }
}
