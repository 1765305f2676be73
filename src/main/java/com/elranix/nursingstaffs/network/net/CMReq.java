package com.elranix.nursingstaffs.network.net;

import com.elranix.nursingstaffs.network.interceptors.ElraNixInterceptorCode;

/**
 * CMS requests read as BaseCBean (int code): replies whose code is not 200 lose their data.
 */
public class CMReq extends BaseReq {
    private static CMReq instance;

    private CMReq() {
        super(new ElraNixInterceptorCode());
    }

    public static CMReq getInstance() {
        if (instance == null) {
            instance = new CMReq();
        }
        return instance;
    }
}
