package com.elranix.nursingstaffs.network.net;

import com.elranix.nursingstaffs.network.interceptors.ElraNixInterceptorCode;

/**
 * CMS course module list (GndList): replies whose code is not 200 lose their data.
 */
public class CMReq4 extends BaseReq {
    private static CMReq4 instance;

    private CMReq4() {
        super(new ElraNixInterceptorCode());
    }

    public static CMReq4 getInstance() {
        if (instance == null) {
            instance = new CMReq4();
        }
        return instance;
    }
}
