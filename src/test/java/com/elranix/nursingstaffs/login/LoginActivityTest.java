/*
 * Tests password login, refused logins and visitor login. A successful login stores user info
 * under "userInfo" and sends the password in the body. A refusal leaves nothing stored, and
 * visitor login creates a user in the Store. stored() reads the saved LoginBean back, and a null
 * result means no login was saved.
 */
package com.elranix.nursingstaffs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.SplashActivity;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.subject.SubjectActivity;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static LoginBean stored() {
        return SPUtils.getInstance().getData(RuntimeEnvironment.getApplication(), "userInfo", LoginBean.class);
    }

    /** The login button ignores taps within a second of the last one (Utils.isFastClick). */
    private static void waitASecond() {
        // Zeroing lastClickTime makes the next tap count as more than a second after the last, so
        // it is not swallowed.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
    }

    @Test
    public void passwordLoginWithoutSubjectOpensSubjectChoice() {
        String log = AppDriver.serverLog(() -> AppDriver.signIn("13800000001", "abc12345").top(SubjectActivity.class));
        // The logged query carries only the username and client type.
        assertTrue(log, log.contains("POST user/userlogin?username=13800000001&clientType=deep_android -> 200")); // the password goes in the body
        assertEquals("13800000001", stored().getUserName());
        assertEquals(AppDriver.server().store().user("13800000001").guid, stored().getGuid());
    }

    @Test
    public void refusedLoginsShowTheirMessage() {
        // The status extra 401 makes the screen open with the signed-in-elsewhere dialog.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("status", 401);
        AppDriver d = AppDriver.start(i);
        assertTrue(d.screen(), d.shows("当前账号在其他设备登录，请重新登录"));
        d.tap("确定").type(R.id.et_account, "13800000002").tap(R.id.btn_login);
        assertEquals("用户名/密码不能为空", AppDriver.lastToast());
        // Needed because the empty-field tap just updated the click time.
        waitASecond();
        d.type(R.id.et_pwd, "wrong-pass1").tap(R.id.btn_login).top(LoginActivity.class);
        assertEquals("用户名或密码错误", AppDriver.lastToast());
        assertEquals(null, stored());
    }

    @Test
    public void visitorLoginGoesToSubjectChoice() {
        // Agrees, then waits out the 6-second ad to reach the login screen.
        AppDriver d = AppDriver.launch(SplashActivity.class).tap(R.id.btn_right).pass(Duration.ofSeconds(6));
        waitASecond();
        d.tap(R.id.tv_free_learn).top(SubjectActivity.class);
        assertTrue(stored().isVisitor());
        assertNotNull(AppDriver.server().store().user(stored().getUserID()));
    }
}
