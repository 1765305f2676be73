/*
 * Calls the login API directly through UserReq against the test backend, without any screen, and
 * checks the reply for a right and a wrong password.
 */
package com.elranix.nursingstaffs.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.EncryptUtils;
import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.qyq1103.network_library.observer.BaseObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserReqTest {
    /**
     * Holds the last reply; each login call overwrites it.
     */
    private BaseBean<LoginBean> reply;

    private void login(String user, String password) {
        AppDriver.server();
        // The password is sent as its MD5 hex digest, with "deep_android" as the third argument.
        UserReq.getInstance().getService(UserApi.class)
                .login(user, EncryptUtils.encryptMD5ToString(password), "deep_android")
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LoginBean> bean) {
                        reply = bean;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request fails the test instead of leaving reply null.
                        throw new AssertionError(e);
                    }
                }));
        // Delivers the pending reply so onSuccess has run before the check.
        AppDriver.replies();
        assertNotNull("no reply", reply);
    }

    @Test
    public void seededUserLogsInAndWrongPasswordIsRefused() {
        login("13800000002", "abc12345");
        assertEquals(200, reply.getStatus());
        assertEquals("13800000002", reply.getData().getUserName());
        assertNotNull(reply.getData().getGuid());

        login("13800000002", "wrong-password");
        // A wrong password gives status 201 with a message and no data.
        assertEquals(201, reply.getStatus());
        assertEquals("用户名或密码错误", reply.getMsg());
        assertNull(reply.getData());
    }
}
