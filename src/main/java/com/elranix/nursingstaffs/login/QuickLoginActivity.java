/*
 * Runs the verification-code login screen and passes every action to QuickLoginPresenter. initData
 * creates the presenter and calls initCaptcha before any click can reach it, and onDestroy passes
 * teardown on to the presenter. The view side of QuickLoginContract gives the presenter the
 * trimmed account and code text, plus the send-code and auth TextViews so it can change them
 * directly. Three policy links each open WebShowActivity with a title and a URL, and every exit
 * path leads back to LoginActivity.
 */
package com.elranix.nursingstaffs.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.views.KeyBoardLayout;
import com.elranix.nursingstaffs.web.WebShowActivity;

public class QuickLoginActivity extends BaseActivity implements QuickLoginContract.View {
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_code)
    EditText code;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_send_code)
    TextView sendCode;
    @BindView(R.id.sv_login)
    ScrollView scrollView;
    @BindView(R.id.kbl_login)
    KeyBoardLayout keyBoardLayout;
    @BindView(R.id.tv_back)
    TextView back;
    @BindView(R.id.cb_bank_check)
    CheckBox cb_bank_check;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_auth)
    TextView auth;
    /**
     * Must exist before any click and before onDestroy, both of which call it without a null
     * check.
     */
    private QuickLoginPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_quick_login;
    }

    @Override
    public void initData() {
        // The back label is set in code, not in the layout.
        back.setText("账号密码登录");
        keyBordActive(keyBoardLayout, scrollView);
        mPresenter = new QuickLoginPresenter(mContext);
        // Called right after construction so the captcha is ready before the first send-code tap.
        mPresenter.initCaptcha();
    }

    @Override
    public String account() {
        return account.getText().toString().trim();
    }

    @Override
    public String code() {
        return code.getText().toString().trim();
    }

    /**
     * Returns the bound widget itself so the presenter can update its text or state, for example
     * during a countdown.
     */
    @Override
    public TextView sendCode() {
        return sendCode;
    }

    @Override
    public TextView auth() {
        return auth;
    }

    @OnClick({R.id.iv_back, R.id.btn_send_code, R.id.btn_login, R.id.carers_use_policy, R.id.privacy_policy, R.id.use_agreement,R.id.tv_auth})
    @Override
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                SensersAnalyticsUntil.addButton(iv_back, "返回账号密码登录");
                nextActivity(LoginActivity.class, true);
                break;
            case R.id.btn_send_code:
                //发送验证码
                mPresenter.isRegister();
                break;
            case R.id.btn_login:
                SensersAnalyticsUntil.addButton(btn_login, btn_login.getText().toString().trim());
                // Unlike LoginActivity, there is no isFastClick gate here; only the binding's
                // debouncing listener stands in front of it.
                mPresenter.login();
                break;
            case R.id.carers_use_policy:
                // The same intent variable is reused by the three policy cases, each with its own
                // title and URL extras.
                intent = new Intent(mContext, WebShowActivity.class);
                intent.putExtra("title", "护理人使用政策");
                intent.putExtra("url", "http://app.example/hl/#/agreement");
                nextActivity(intent, false);
                break;
            case R.id.privacy_policy:
                intent = new Intent(mContext, WebShowActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://app.example/hl/#/policy");
                nextActivity(intent, false);
                break;
            case R.id.use_agreement:
                intent = new Intent(mContext, WebShowActivity.class);
                intent.putExtra("title", "护理人使用协议");
                intent.putExtra("url", "http://app.example/hl/#/agreement");
                nextActivity(intent, false);
                break;
            case R.id.tv_auth:
                mPresenter.checkAuth();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's teardown, so the presenter can release whatever it holds
        // while the activity is being destroyed.
        mPresenter.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns to LoginActivity and consumes the event, so this screen never
        // finishes through the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            nextActivity(LoginActivity.class, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
