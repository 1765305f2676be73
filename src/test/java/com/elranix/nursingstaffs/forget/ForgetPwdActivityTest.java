/*
 * Tests both password paths of ForgetPwdActivity. A user with a weak password resets it with an
 * SMS code read from the Store, passing the strength and match checks. A signed-in user changes it
 * with the old password. Both end by comparing the Store's password with the MD5 hex of the new
 * one.
 */
package com.elranix.nursingstaffs.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.EncryptUtils;
import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @Test
    public void weakPasswordIsResetWithTheSmsCode() {
        String phone = "13800000003";
        // Signing in with "123456" brings up the weak-password prompt offering to change it or
        // keep it.
        AppDriver d = AppDriver.signIn(phone, "123456");
        assertTrue(d.screen(), d.shows("暂不修改"));
        d.tap("修改密码").top(ForgetPwdActivity.class);
        assertTrue(d.shows("忘记密码"));
        d.type(R.id.et_account, phone).tap(R.id.btn_send_code);
        Store st = AppDriver.server().store();
        // The code exists in the Store only after btn_send_code, so it must be read after that
        // tap.
        d.type(R.id.et_code, st.smsCode(phone)).type(R.id.et_pwd, "abcdefg").type(R.id.et_pwd_again, "abcdefg").tap(R.id.btn_submit);
        // "abcdefg" has no digit, so the strength rule rejects it before the two entries are
        // compared.
        assertEquals("密码需为6-16位，且同时包含字母和数字", AppDriver.lastToast());
        d.type(R.id.et_pwd, "newpass88").type(R.id.et_pwd_again, "newpass89").tap(R.id.btn_submit);
        assertEquals("两次输入的密码不一致", AppDriver.lastToast());
        d.type(R.id.et_pwd_again, "newpass88").tap(R.id.btn_submit).top(LoginActivity.class);
        assertEquals("密码重置成功", AppDriver.lastToast());
        assertEquals(EncryptUtils.encryptMD5ToString("newpass88"), st.user(phone).password);
    }

    @Test
    public void signedInUserChangesThePasswordWithTheOldOne() {
        AppDriver d = SettingActivityTest.my("设置").tap("账号与安全").tap(R.id.rl_reset_pwd);
        d.top(ForgetPwdActivity.class);
        d.type(R.id.et_old_pwd, "abc12345").type(R.id.et_pwd, "newpass88").type(R.id.et_pwd_again, "newpass88");
        // serverLog captures the requests made during the submit only, so the assertion below sees
        // just that call.
        String log = AppDriver.serverLog(() -> d.tap(R.id.btn_submit));
        assertEquals("密码修改成功", AppDriver.lastToast());
        assertEquals(EncryptUtils.encryptMD5ToString("newpass88"), AppDriver.server().store().user("13800000002").password);
        assertFalse(log, log.contains("Password=")); // old and new password go in the body
    }
}
