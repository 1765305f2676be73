/*
 * Sends the login requests for LoginActivity and routes the user onward once the server replies.
 * login() reads the trimmed fields from the activity, sends the account with an MD5 hash of the
 * password, and on status 200 may ask the user to change a weak password before goNextActivity
 * saves the user and opens the next screen. freeLogin() sends fixed arguments and always marks the
 * result as a visitor. Both replies are delivered through UserReq's applySchedulers wrapper to a
 * BaseObserver.
 */
package com.elranix.nursingstaffs.login;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.forget.ForgetPwdActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.elranix.nursingstaffs.subject.SubjectActivity;
import com.elranix.nursingstaffs.utils.FormatUtils;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {
    private LoginActivity mContext;

    /**
     * The cast means this presenter can only be built with a LoginActivity; any other Activity
     * throws ClassCastException here.
     */
    public LoginPresenter(Activity activity) {
        super(activity);
        mContext = (LoginActivity) activity;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setOnListener() {

    }

    @Override
    public void freeLogin() {
        // Takes no user input; both arguments are constants.
        UserReq.getInstance().getService(UserApi.class).freeFegist("300089-1","deep_android")
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LoginBean> response) {
                        // Any status other than 200 is ignored, and a network error is only
                        // logged, so the user stays on the login screen.
                        if (response.getStatus() == 200) {
                            loginBean = response.getData();
                            // The visitor flag is set before saving, so the stored "userInfo"
                            // record marks the session as a visitor.
                            loginBean.setVisitor(true);
                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                            mContext.nextActivity(SubjectActivity.class, true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "free learn user login error:" + e.toString());
                    }
                }));
    }

    @Override
    public void login() {
        String userName = mContext.account();
        String password = mContext.password();

        // Both fields are already trimmed, so blank input is caught here and no request is sent.
        if (!userName.isEmpty() && !password.isEmpty()) {
            // Only the MD5 hex string of the password goes to the server; the plain text stays
            // local for the strength check below.
            UserReq.getInstance().getService(UserApi.class)
                    .login(userName, EncryptUtils.encryptMD5ToString(password),"deep_android")
                    .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<LoginBean>>() {
                        @Override
                        public void onSuccess(BaseBean<LoginBean> response) {
                            if (response.getStatus() == 200) {
                                //判断改密码规则
                                if (!FormatUtils.checkPassword(password)) {
                                    SlipDialog.getInstance().btn2Hint2(mContext, "您当前的密码过于简单，为保证您\n的账户安全，建议立刻修改密码", "", "暂不修改", "修改密码",
                                            laterView -> {
                                                // Choosing "later" continues exactly like a strong
                                                // password; choosing "change" opens the
                                                // forgot-password screen without saving the login.
                                                goNextActivity(response, userName);
                                            },
                                            changeView -> {
                                                mContext.nextActivity(ForgetPwdActivity.class, false);
                                            });
                                } else {
                                    goNextActivity(response, userName);
                                }
                            } else if (response.getStatus() == 201) {
                                ToastUtil.centerToast(mContext, response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            Log.e(TAG, "user login error:" + e.toString());
                        }
                    }));
        } else {
            ToastUtil.centerToast(mContext, "用户名/密码不能为空");
        }
    }

    /**
     * Shared by the strong-password path and the "later" choice, so both save the same data and
     * pick the same destination.
     */
    private void goNextActivity(BaseBean<LoginBean> response, String userName) {
        loginBean = response.getData();
        // Stores the name the user typed, not a value from the response.
        loginBean.setUserName(userName);
        SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
        // Logged only here, so the "(成功)" analytics event fires only when the login is actually
        // carried through.
        SensersAnalyticsUntil.addButton(mContext.btn_login, mContext.btn_login.getText().toString().trim()+"(成功)");
        // A null app name sends the user to subject selection first; any other value goes straight
        // to the main screen.
        if (loginBean.getAppCName() == null) {
            mContext.nextActivity(SubjectActivity.class, true);
        } else {
            mContext.nextActivity(MainActivity.class, true);
        }
    }
}
