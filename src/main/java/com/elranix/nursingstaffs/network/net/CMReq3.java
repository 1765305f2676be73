package com.elranix.nursingstaffs.network.net;

import com.elranix.nursingstaffs.network.interceptors.ElraNixInterceptorCode;

/**
 * CMS banner, live and classroom detail requests: replies whose code is not 200 lose their data.
 */
public class CMReq3 extends BaseReq {
    private static CMReq3 instance;

    private CMReq3() {
        super(new ElraNixInterceptorCode());
    }

    public static CMReq3 getInstance() {
        if (instance == null) {
            instance = new CMReq3();
        }
        return instance;
    }
}
