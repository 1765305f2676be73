/*
 * Drives phone-number login by SMS code. isRegister records whether the number is registered and
 * then sends a code. login then posts the code and stores the returned user. initCaptcha must run
 * before sending or destroying, because it creates the countdown timer both rely on. codeTimer and
 * the static sendCode keep no presenter state, and ForgetPwdPresenter also uses them.
 */
package com.elranix.nursingstaffs.login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.elranix.nursingstaffs.subject.SubjectActivity;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class QuickLoginPresenter extends BasePresenter implements QuickLoginContract.Presenter {
    private QuickLoginActivity mContext;
    private CountDownTimer timer;
    /**
     * checkUser 的结果：200 已注册，201 未注册（验证码登录时自动注册）
     */
    private int registerStatus;

    public QuickLoginPresenter(Activity activity) {
        super(activity);
        mContext = (QuickLoginActivity) activity;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setOnListener() {

    }

    @Override
    public void initCaptcha() {
        // Wraps the activity's send-code button; the timer is created once and restarted on each
        // successful send.
        timer = codeTimer(mContext.sendCode());
    }

    /**
     * 先判断手机号是否注册，再发送验证码
     */
    public void isRegister() {
        // The same 11-character length check as the password page; the content itself is not
        // checked.
        if (mContext.account().length() != 11) {
            ToastUtil.centerToast(mContext, "请输入正确的手机号");
            return;
        }
        UserReq.getInstance().getService(UserApi.class).isRegister(mContext.account(), "300089-1", "deep_android")
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        setRegisterStatus(response.getStatus());
                        // A code is requested whatever status came back; the status matters only
                        // later, in login.
                        sendCode();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "check user error:" + e.toString());
                    }
                }));
    }

    @Override
    public void sendCode() {
        sendCode(mContext, mContext.account(), mContext.sendCode(), timer);
    }

    /**
     * 验证码按钮倒计时 60 秒（找回密码页共用）
     */
    public static CountDownTimer codeTimer(TextView button) {
        // Runs 60 000 ms in total with a tick every 1 000 ms. onTick divides by 1000 and
        // truncates, so 45 800 ms left shows 45s.
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that sendCode disabled.
                button.setEnabled(true);
                button.setText("获取验证码");
            }
        };
    }

    /**
     * 发送验证码，成功后按钮倒计时（找回密码页共用）
     */
    public static void sendCode(Activity context, String phone, TextView button, CountDownTimer timer) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", phone);
        map.put("agentCode", "300089-1");
        map.put("clientType", "deep_android");
        UserReq.getInstance().getService(UserApi.class).sendCode(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        // The button is disabled and the countdown started only on 200; the
                        // server's message is shown for every reply.
                        if (response.getStatus() == 200) {
                            button.setEnabled(false);
                            timer.start();
                        }
                        ToastUtil.centerToast(context, response.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("QuickLoginPresenter", "send code error:" + e.toString());
                    }
                }));
    }

    @Override
    public void login() {
        String userName = mContext.account();
        String code = mContext.code();
        if (userName.isEmpty() || code.isEmpty()) {
            ToastUtil.centerToast(mContext, "手机号/验证码不能为空");
            return;
        }
        // Login is refused until cb_bank_check is ticked; checkAuth can also toggle it.
        if (!mContext.cb_bank_check.isChecked()) {
            ToastUtil.centerToast(mContext, "请先阅读并同意使用协议和隐私政策");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("code", code);
        map.put("agentCode", "300089-1");
        map.put("clientType", "deep_android");
        UserReq.getInstance().getService(UserApi.class).codeLogin(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LoginBean> response) {
                        if (response.getStatus() == 200) {
                            // A 201 from the earlier check means the number was new and this login
                            // created the account.
                            if (getRegisterStatus() == 201) {
                                ToastUtil.centerToast(mContext, "注册成功");
                            }
                            // Sets the inherited loginBean. The typed username is added before
                            // saving, because it is not in the response. The bean is saved under
                            // userInfo, the key other screens read back.
                            loginBean = response.getData();
                            loginBean.setUserName(userName);
                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                            SensersAnalyticsUntil.addButton(mContext.btn_login, mContext.btn_login.getText().toString().trim() + "(成功)");
                            // With no appCName the user goes to SubjectActivity first; otherwise
                            // straight to MainActivity.
                            if (loginBean.getAppCName() == null) {
                                mContext.nextActivity(SubjectActivity.class, true);
                            } else {
                                mContext.nextActivity(MainActivity.class, true);
                            }
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged.
                        Log.e(TAG, "code login error:" + e.toString());
                    }
                }));
    }

    /**
     * 点击协议文字同样勾选/取消协议
     */
    @Override
    public void checkAuth() {
        mContext.cb_bank_check.setChecked(!mContext.cb_bank_check.isChecked());
    }

    @Override
    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    @Override
    public int getRegisterStatus() {
        return registerStatus;
    }

    @Override
    public void onDestroy() {
        // timer is set by initCaptcha, so that must have run before the activity is destroyed.
        timer.cancel();
    }
}
