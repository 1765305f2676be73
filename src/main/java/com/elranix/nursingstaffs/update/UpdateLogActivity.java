/*
 * Hosts the update log screen: a title, a back icon, a tab bar and a pager that does not swipe.
 * initData sets the title and hands setup to UpdateLogPresenter, which reads the bound tabLayout
 * and updateLog fields directly, so binding must be done before initData runs.
 */
package com.elranix.nursingstaffs.update;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.views.NoScrollViewPager;

public class UpdateLogActivity extends BaseActivity implements UpdateLogContract.View {

    @BindView(R.id.tl_title)
    TabLayout tabLayout;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.vp_update_log)
    NoScrollViewPager updateLog;
    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int getLayId() {
        return R.layout.activity_update_log;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.update_log));

        UpdateLogPresenter mPresenter = new UpdateLogPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }
}
