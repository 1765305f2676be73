/*
 * Validates the password page's inputs and calls the user API, either changing the logged-in
 * user's password or resetting it by phone and SMS code. The code request and its 60-second button
 * countdown reuse QuickLoginPresenter's static helpers. Both branches share one observer. A 200
 * reply shows a toast and closes the page, a 401 restarts at login on a cleared task, and any
 * other status shows the server message.
 */
package com.elranix.nursingstaffs.forget;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.login.QuickLoginPresenter;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.elranix.nursingstaffs.utils.FormatUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdPresenter extends BasePresenter implements ForgetPwdContract.Presenter {
    private ForgetPwdActivity mContext;
    private CountDownTimer timer;

    public ForgetPwdPresenter(Activity activity) {
        super(activity);
        mContext = (ForgetPwdActivity) activity;
        // Created once per presenter and cancelled in onDestroy; the shared sendCode starts it
        // only after a 200 reply.
        timer = QuickLoginPresenter.codeTimer(mContext.sendCode());
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setOnListener() {

    }

    @Override
    public boolean isLogin() {
        // loginBean is inherited from BasePresenter; a non-null value means a logged-in user.
        return loginBean != null;
    }

    @Override
    public void sendCode() {
        // Only the length is checked, so any 11-character input passes here.
        if (mContext.account().length() != 11) {
            ToastUtil.centerToast(mContext, "请输入正确的手机号");
            return;
        }
        QuickLoginPresenter.sendCode(mContext, mContext.account(), mContext.sendCode(), timer);
    }

    @Override
    public void submit() {
        String pwd = mContext.pwd();
        // The format rule lives in FormatUtils; the confirm field is compared only after the new
        // password passes it.
        if (!FormatUtils.checkPassword(pwd)) {
            ToastUtil.centerToast(mContext, "密码需为6-16位，且同时包含字母和数字");
            return;
        }
        if (!pwd.equals(mContext.pwdAgain())) {
            ToastUtil.centerToast(mContext, "两次输入的密码不一致");
            return;
        }
        BaseObserver<BaseBean> observer = new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (response.getStatus() == 200) {
                    ToastUtil.centerToast(mContext, response.getMsg());
                    mContext.finish();
                } else if (response.getStatus() == 401) {
                    // On 401 the login page opens with NEW_TASK | CLEAR_TASK, which removes every
                    // activity in the task, this page included.
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    ToastUtil.centerToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Network errors are only logged; the user sees no toast.
                Log.e(TAG, "password error:" + e.toString());
            }
        };
        if (isLogin()) {
            //已登录：修改密码
            if (mContext.oldPwd().isEmpty()) {
                ToastUtil.centerToast(mContext, "请输入原密码");
                return;
            }
            // The old and new passwords are both sent as MD5 hex strings, together with the guid
            // from the stored login.
            UserReq.getInstance().getService(UserApi.class)
                    .setPassword(EncryptUtils.encryptMD5ToString(mContext.oldPwd()), EncryptUtils.encryptMD5ToString(pwd), loginBean.getGuid(), "deep_android")
                    .compose(UserReq.getInstance().applySchedulers(observer));
        } else {
            //未登录：验证码重置密码
            if (mContext.account().isEmpty() || mContext.code().isEmpty()) {
                ToastUtil.centerToast(mContext, "手机号/验证码不能为空");
                return;
            }
            // A reset sends the phone number as userName, and the server checks the code; only the
            // new password is hashed.
            Map<String, String> map = new HashMap<>();
            map.put("userName", mContext.account());
            map.put("code", mContext.code());
            map.put("newPassword", EncryptUtils.encryptMD5ToString(pwd));
            UserReq.getInstance().getService(UserApi.class).restorePwd(map)
                    .compose(UserReq.getInstance().applySchedulers(observer));
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown if the page closes mid-count.
        timer.cancel();
    }
}
