/*
 * Shows the signed-in account's nickname and user name, read from the userInfo entry stored
 * through SPUtils. It routes clicks on the back arrow, the fix-exception row and the
 * reset-password row; the last two open FixExceptionActivity and ForgetPwdActivity without
 * finishing this screen.
 */
package com.elranix.nursingstaffs.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.forget.ForgetPwdActivity;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.tv_nick)
    TextView nickName;

    @BindView(R.id.tv_user_phone)
    TextView userPhone;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initData() {
        // Read once in initData; the screen does not refresh if the stored userInfo changes while
        // it is open.
        LoginBean loginBean = SPUtils.getInstance().getData(mContext,"userInfo",LoginBean.class);
        nickName.setText(loginBean.getNickName());
        userPhone.setText(loginBean.getUserName());
        tvTitle.setText(getString(R.string.account_safe));
    }

    /**
     * @param view "账号与安全"
     */
    @OnClick({R.id.iv_back, R.id.rl_fix_exception, R.id.rl_reset_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_fix_exception:
                //修复异常界面
                nextActivity(FixExceptionActivity.class, false);
                break;
            case R.id.rl_reset_pwd:
                //重置密码页面
                nextActivity(ForgetPwdActivity.class, false);
                break;
        }
        // Runs after the switch for every bound id, including the back arrow that has already
        // called finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
