/*
 * Hosts the live-course screen: a tab bar, a pull-to-refresh list and an empty-state text, all
 * bound through BindView. It hands these views to LivePlayPresenter, which loads the data and
 * fills the list. The back key and the back button both go through onClickBack.
 */
package com.elranix.nursingstaffs.main.home.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LivePlayActivity extends BaseActivity implements LivePlayContract.View {
    @BindView(R.id.rv_live)
    RecyclerView liveList;
    @BindView(R.id.tv_no_data)
    TextView noData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tablayout_zb)
    TabLayout tab;

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int getLayId() {
        return R.layout.activity_live_play;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.live_play));
        // The calls must keep this order: setOnListener registers the click listener on the
        // adapter that setAdapter creates, so it must follow setAdapter. initPullRefresh wires the
        // refresh callbacks and also starts the first request.
        LivePlayPresenter mPresenter= new LivePlayPresenter(mContext);
        mPresenter.initPullRefresh();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down part of a back press is consumed here. Other keys, and the key-up
        // event, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public SmartRefreshLayout refreshLayout() {
        // Gives the presenter the refresh container through the contract, so the presenter reaches
        // it through this method as well as through fields such as liveList and tab.
        return refreshLayout;
    }

    public void backOnClick(View v){
        onClickBack();
    }
    public void onClickBack(){
        // When opened with from "adv" there may be no screen behind this one. In that case the
        // main screen is started in a cleared task instead of just finishing.
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("from")) && mContext.getIntent().getStringExtra("from").equalsIgnoreCase("adv")) {
            nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            finish();
        }
    }
}
