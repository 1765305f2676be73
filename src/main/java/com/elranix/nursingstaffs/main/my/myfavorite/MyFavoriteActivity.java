/*
 * Favorites screen with a tab bar for courses, material and news. Its presenter builds the tab
 * fragments and handles the back button and tab changes.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 我的收藏
 */
public class MyFavoriteActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tab_layout_my_favorite) TabLayout tabLayout;
    /**
     * Exposed through getmPersenter so every tab fragment shares this one presenter; it is null
     * until initData runs.
     */
    MyFavoritePresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_my_buy_favorite;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.my_favorite));
    }

    @Override
    public void initData() {
        // The presenter is created before setAdapter adds the fragments, which look it up from
        // this activity.
        mPresenter = new MyFavoritePresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    /**
     * 拿到p层的对象
     * @return
     */
    public MyFavoritePresenter getmPersenter(){
        return mPresenter;
    }
}
