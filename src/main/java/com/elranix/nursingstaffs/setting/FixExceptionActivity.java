/*
 * After the user confirms in a dialog, clears the image cache and every SharedPreferences file in
 * the app's data directory. It then restarts at the login screen with the old activities removed.
 */
package com.elranix.nursingstaffs.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.utils.GlideCacheUtils;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * 修复异常：清除本地保存的数据与图片缓存，重新登录
 */
public class FixExceptionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int getLayId() {
        return R.layout.activity_fix_exception;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.fix_exception));
    }

    /**
     * @param view "修复异常"
     */
    @OnClick({R.id.iv_back, R.id.btn_fix})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            SlipDialog.getInstance().btn2Hint(mContext, "修复异常", "将清除本地数据并重新登录，确定要修复吗？", view1 -> {
                GlideCacheUtils.getInstance().clearImageAllCache(mContext);
                // listFiles returns null when the shared_prefs directory is absent or unreadable,
                // hence the null check below.
                File[] files = new File(getApplicationInfo().dataDir, "shared_prefs").listFiles();
                if (files != null) {
                    for (File file : files) {
                        // The preferences name is the file name with ".xml" removed; for example,
                        // a.xml becomes a.
                        SPUtils.getInstance().clearData(mContext, file.getName().replace(".xml", ""));
                    }
                }
                ToastUtil.centerToast(mContext, "修复完成，请重新登录");
                // NEW_TASK combined with CLEAR_TASK drops every existing activity, so no screen
                // holding the old data stays on the back stack.
                nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            });
        }
        // Runs for both buttons as soon as they are tapped, before and regardless of the dialog's
        // confirmation.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
