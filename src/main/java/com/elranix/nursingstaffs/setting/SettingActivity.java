/*
 * Settings screen that links to four sub-pages and has a bottom button whose role depends on
 * whether the stored user is a visitor. The LoginBean saved under "userInfo" is read once in
 * initData and reused by the click handler.
 */
package com.elranix.nursingstaffs.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.login.QuickLoginActivity;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.btn_logout)
    Button logout;

    /**
     * Loaded from "userInfo" in initData; both the label change and onClick rely on it being
     * non-null.
     */
    private LoginBean loginBean;

    @Override
    public int getLayId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.setting));
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        //游客在这里注册
        if (loginBean.isVisitor()) {
            logout.setText("注册/登录");
        }
    }

    /**
     * @param view "设置"
     */
    @OnClick({R.id.iv_back, R.id.rl_account_safe, R.id.rl_current, R.id.rl_feed_back, R.id.rl_about_us, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_account_safe:
                nextActivity(AccountSafeActivity.class, false);
                break;
            case R.id.rl_current:
                nextActivity(CurrentActivity.class, false);
                break;
            case R.id.rl_feed_back:
                nextActivity(FeedBackActivity.class, false);
                break;
            case R.id.rl_about_us:
                nextActivity(AboutUsActivity.class, false);
                break;
            case R.id.btn_logout:
                // Visitors go straight to quick login with no confirmation and no stored data
                // cleared; signed-in users must confirm first.
                if (loginBean.isVisitor()) {
                    nextActivity(QuickLoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    SlipDialog.getInstance().btn2Hint(mContext, "退出登录", "确定要退出当前账号吗？", view1 -> {
                        // Only the "userInfo" store is cleared here, unlike the repair screen,
                        // which clears every preferences file. The task is then reset to the login
                        // screen so back cannot return to signed-in pages.
                        SensersAnalyticsUntil.logout();
                        SPUtils.getInstance().clearData(mContext, "userInfo");
                        nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    });
                }
                break;
        }
        // Tracking runs for every handled view, including the logout tap before its dialog is
        // confirmed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
