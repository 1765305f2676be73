/*
 * Runs the account-and-password login screen and hands the real work to LoginPresenter, which
 * reads the typed credentials back through the account() and password() methods of
 * LoginContract.View. initData must run before any click, because it creates the presenter that
 * the click handlers use. The screen also offers a free-learning login, a forgot-password screen
 * and the quick-login screen, and it uses a two-press back gesture to close every activity.
 */
package com.elranix.nursingstaffs.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.forget.ForgetPwdActivity;
import com.elranix.nursingstaffs.utils.ActivityStackManager;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.views.KeyBoardLayout;
import com.elranix.nursingstaffs.views.SlipDialog;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pwd)
    EditText pwd;
    @BindView(R.id.sv_login)
    ScrollView scrollView;
    @BindView(R.id.kbl_login)
    KeyBoardLayout keyBoardLayout;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.tv_quick_sign)
    TextView tv_quick_sign;
    /**
     * Created in initData, so onViewClick depends on initData having run first.
     */
    private LoginPresenter mPresenter;
    /**
     * Holds the time of the last back press that showed the exit toast; it starts at 0, so the
     * first press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public int getLayId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // Hands the keyboard-aware layout and the scroll view to the base class together.
        keyBordActive(keyBoardLayout, scrollView);
        mPresenter = new LoginPresenter(mContext);

        Intent intent = mContext.getIntent();
        // Defaults to 0 when the launching intent has no "status" extra, so an ordinary launch
        // shows no dialog.
        int status = intent.getIntExtra("status", 0);
        // Any other status value falls through silently; the dialog's confirm handler is empty and
        // only dismisses.
        if (status == 401) {
            //当前账号已在其他设备登录时
            SlipDialog.getInstance().btn1HintBlue(mContext, "提示信息", "当前账号在其他设备登录，请重新登录", "确定",
                    view -> {
                    });
        }
    }

    @Override
    public String account() {
        // Trimmed so that a field holding only spaces reaches the presenter as an empty string and
        // fails its non-empty check.
        return account.getText().toString().trim();
    }

    @Override
    public String password() {
        return pwd.getText().toString().trim();
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_free_learn, R.id.tv_quick_sign})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //登录
                SensersAnalyticsUntil.addButton(btn_login, btn_login.getText().toString().trim());
                // The presenter is called only when Utils.isFastClick() returns true; otherwise
                // the tap is logged for analytics but does nothing else.
                if (Utils.isFastClick()) {
                    mPresenter.login();
                }
                break;
            case R.id.tv_forget_pwd:
                //忘记密码
                SensersAnalyticsUntil.addButton(tv_forget_pwd, getString(R.string.forget_pwd));
                nextActivity(ForgetPwdActivity.class, false);
                break;
            case R.id.tv_free_learn:
                //免费学习
                if (Utils.isFastClick()) {
                    mPresenter.freeLogin();
                }
                break;
            case R.id.tv_quick_sign:
                //快捷登录
                SensersAnalyticsUntil.addButton(tv_quick_sign, getString(R.string.quick_sign));
                nextActivity(QuickLoginActivity.class, true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a first press at 10,000 ms shows the toast and stores 10,000. A second
            // press at 11,500 gives 1,500, which is not over 2,000, so the app exits. A press at
            // 12,500 instead gives 2,500, which shows the toast again and resets the timer. A gap
            // of exactly 2,000 ms counts as a second press.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                //弹出提示
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityStackManager.getInstance().finishAllActivities();
            }
            // Returning true consumes every back key-down, so the default finish of this activity
            // never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
