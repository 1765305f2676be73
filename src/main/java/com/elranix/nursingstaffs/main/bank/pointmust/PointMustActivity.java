/*
 * Intro screen for the paper set before it is purchased. Back finishes the screen. The buy button
 * sends visitors to a login prompt and signed-in users to BuyClassActivity.
 */
package com.elranix.nursingstaffs.main.bank.pointmust;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.login.QuickLoginActivity;
import com.elranix.nursingstaffs.pays.BuyClassActivity;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.views.SlipDialog;

/**
 * 核心金题卷介绍页（未开通时）：开通入口。
 */
public class PointMustActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int getLayId() {
        return R.layout.activity_point_must;
    }

    @Override
    public void initData() {
        title.setText("核心金题卷");
    }

    @OnClick({R.id.iv_back, R.id.btn_buy})
    public void onClick(View view) {
        // Only two ids are bound, so any click past this check is the buy button.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // The stored user is read at click time, so a login completed since the screen opened is
        // taken into account.
        LoginBean loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        if (loginBean.isVisitor()) {
            // Confirming the visitor dialog opens QuickLoginActivity with the task cleared.
            SlipDialog.getInstance().visitorHint(mContext, view1 -> nextActivity(QuickLoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            nextActivity(BuyClassActivity.class, false);
        }
    }
}
