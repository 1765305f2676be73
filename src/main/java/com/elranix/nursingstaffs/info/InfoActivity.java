/*
 * Shows the news screen. It sets the title and gives its bound title row, list, back image and
 * refresh layout to an InfoPresenter, which sets up pull-to-refresh, both adapters and the click
 * listener before loading the titles. The presenter refreshes the data again on every resume.
 * Back, from the key or from backOnClick, either restarts the main screen as a fresh task when the
 * launching intent's type extra is "adv" in any letter case, or simply finishes.
 */
package com.elranix.nursingstaffs.info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Objects;

public class InfoActivity extends BaseActivity implements InfoContract.View {

    @BindView((R.id.rv_info_list))
    RecyclerView infoList;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.no_material)
    TextView noMaterial;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;

    private InfoPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_info;
    }

    @Override
    public void initData() {
        //给Tile赋值
        title.setText(getString(R.string.info_title_hint));

        // The refresh layout and the adapters are set up before setOnListener and getTitleInfo,
        // which rely on them.
        mPresenter = new InfoPresenter(mContext);
        mPresenter.initPullRefresh();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.setAdapterTitle();
        mPresenter.getTitleInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs each time the screen returns to the front, so the data reloads on every
        // return.
        mPresenter.refreshData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These getters are how the presenter reaches the bound views. setList returns the list and
     * sets nothing.
     */
    @Override
    public RecyclerView rvTitle() {
        return rvTitle;
    }

    @Override
    public RecyclerView setList() {
        return infoList;
    }

    @Override
    public ImageView back() {
        return back;
    }

    /**
     * 点击左边返回
     */
    public void backOnClick(View v) {
        onClickBack();
    }

    public void onClickBack() {

        // The isEmpty check rules out a null or empty extra first, so requireNonNull cannot throw
        // here. The match ignores letter case.
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("type"))
                && Objects.requireNonNull(mContext.getIntent().getStringExtra("type")).equalsIgnoreCase("adv")) {
            nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            finish();
        }

    }

    /**
     * This is not part of InfoContract.View, so it is only reachable through an InfoActivity
     * reference.
     */
    public SmartRefreshLayout refreshLayout() {
        return refreshLayout;
    }

}
