/*
 * One screen serves two flows: for a logged-in user it changes the password using the old one,
 * otherwise it resets it with a phone number and an SMS code. The activity only exposes trimmed
 * field values and the send-code button, while ForgetPwdPresenter reads them, validates them and
 * calls the server. The presenter is created in initData, and every click and onDestroy go through
 * it.
 */
package com.elranix.nursingstaffs.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 忘记密码 / 修改密码
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_code)
    EditText code;
    @BindView(R.id.btn_send_code)
    TextView sendCode;
    @BindView(R.id.et_old_pwd)
    EditText oldPwd;
    @BindView(R.id.et_pwd)
    EditText pwd;
    @BindView(R.id.et_pwd_again)
    EditText pwdAgain;
    private ForgetPwdPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {
        // The presenter's constructor wraps the send-code button in a countdown timer, so that
        // button must be available when this runs.
        mPresenter = new ForgetPwdPresenter(mContext);
        // Logged in hides the phone/code row and shows the old-password field, and logged out does
        // the reverse. submit() branches on the same isLogin() check, so the visible fields match
        // what it validates.
        boolean login = mPresenter.isLogin();
        title.setText(login ? "修改密码" : getString(R.string.forget_pwd));
        llPhone.setVisibility(login ? View.GONE : View.VISIBLE);
        oldPwd.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    public String account() {
        return account.getText().toString().trim();
    }

    @Override
    public String code() {
        return code.getText().toString().trim();
    }

    @Override
    public String oldPwd() {
        return oldPwd.getText().toString().trim();
    }

    @Override
    public String pwd() {
        return pwd.getText().toString().trim();
    }

    @Override
    public String pwdAgain() {
        return pwdAgain.getText().toString().trim();
    }

    @Override
    public TextView sendCode() {
        return sendCode;
    }

    /**
     * Back closes the page; the other two buttons hand off to the presenter, which does its own
     * validation.
     */
    @OnClick({R.id.iv_back, R.id.btn_send_code, R.id.btn_submit})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send_code:
                mPresenter.sendCode();
                break;
            case R.id.btn_submit:
                mPresenter.submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the code countdown so it stops updating the button of a page that is gone.
        mPresenter.onDestroy();
    }
}
