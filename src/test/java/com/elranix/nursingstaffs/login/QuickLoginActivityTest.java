/*
 * Tests SMS-code login. A bad phone number is refused. Sending disables the button for a countdown
 * and re-enables it when the countdown ends. Login needs the agreement ticked and rejects a wrong
 * code. The right code registers a new phone, stores it as the logged-in user and opens subject
 * choice.
 */
package com.elranix.nursingstaffs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.SplashActivity;
import com.elranix.nursingstaffs.subject.SubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginActivityTest {
    @Test
    public void newPhoneLogsInWithTheIssuedCode() {
        String phone = "13900000009";
        AppDriver d = AppDriver.launch(SplashActivity.class).tap(R.id.btn_right).pass(Duration.ofSeconds(6))
                .tap(R.id.tv_quick_sign);
        d.top(QuickLoginActivity.class);
        d.type(R.id.et_account, phone).tap(R.id.btn_send_code);
        assertEquals("验证码已发送", AppDriver.lastToast());
        TextView send = d.find(R.id.btn_send_code);
        assertFalse(send.isEnabled());
        // During the countdown the label ends with the seconds-left suffix.
        assertTrue(send.getText().toString(), send.getText().toString().endsWith("s后重新获取"));
        Store st = AppDriver.server().store();
        // The issued code is read from the Store after the send.
        String code = st.smsCode(phone);

        d.type(R.id.et_code, code).tap(R.id.btn_login);
        assertEquals("请先阅读并同意使用协议和隐私政策", AppDriver.lastToast());
        // Tapping tv_auth ticks the agreement; the wrong code is any value unlike the issued one:
        // "111111" if the issued code is "000000", else "000000".
        d.tap(R.id.tv_auth).type(R.id.et_code, "000000".equals(code) ? "111111" : "000000").tap(R.id.btn_login);
        assertEquals("验证码错误", AppDriver.lastToast());
        d.type(R.id.et_code, code).tap(R.id.btn_login).top(SubjectActivity.class);
        assertEquals("注册成功", AppDriver.lastToast());
        assertNotNull(st.user(phone));
        assertEquals(phone, LoginActivityTest.stored().getUserName());
    }

    @Test
    public void sendCodeButtonCountsDownAndWantsAPhone() {
        AppDriver d = AppDriver.launch(QuickLoginActivity.class).type(R.id.et_account, "1380000").tap(R.id.btn_send_code);
        assertEquals("请输入正确的手机号", AppDriver.lastToast());
        // Sixty-one seconds on the app's clock outlasts the countdown, so the button is enabled
        // again with its original label.
        d.type(R.id.et_account, "13800000001").tap(R.id.btn_send_code).pass(Duration.ofSeconds(61));
        TextView send = d.find(R.id.btn_send_code);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }
}
