package com.elranix.nursingstaffs.network.net;

/**
 * UserApi requests (account, VIP list, last subject).
 */
public class UserReq extends BaseReq {
    private static UserReq instance;

    public static UserReq getInstance() {
        if (instance == null) {
            instance = new UserReq();
        }
        return instance;
    }
}
