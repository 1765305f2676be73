/*
 * Shows the first subject-selection screen: a title, a search entry and two RecyclerViews that are
 * handed to a SubjectPresenter through the SubjectContract.View getters. initData creates the
 * presenter. It then has the presenter set adapters, wire listeners, request the left list and the
 * user's VIP apps, and logs a page view. A tap on the back icon and the hardware back key both go
 * to the presenter's back() rather than closing the activity here.
 */
package com.elranix.nursingstaffs.subject;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.search.SearchActivity;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;

/**
 * 科目列表页
 */

public class SubjectActivity extends BaseActivity implements SubjectContract.View {

  @BindView(R.id.rv_left)
  RecyclerView leftMeenu;
  @BindView(R.id.rv_right)
  RecyclerView rightMenu;
  @BindView(R.id.tv_title)
  TextView title;
  @BindView(R.id.tv_search)
  TextView search;

  private SubjectPresenter mPresenter;
  private String searchHint = "icon搜索科目或代码";

  @Override
  public int getLayId() {
    return R.layout.activity_subject;
  }

  @Override
  public void initData() {
    title.setText(getString(R.string.subject_change));
    // mPresenter is created only here, so onViewClick and onKeyDown depend on initData having run
    // first.
    mPresenter = new SubjectPresenter(mContext);
    mPresenter.setAdapter();
    mPresenter.setOnListener();
    mPresenter.leftRequest();
    mPresenter.userVipApp();
    SensersAnalyticsUntil.addPageView(mContext,"科目列表页-第一层级");
  }

  @Override
  public RecyclerView leftMenu() {
    return leftMeenu;
  }

  @Override
  public RecyclerView rightMenu() {
    return rightMenu;
  }

  @OnClick({R.id.iv_back, R.id.tv_search})
  @Override
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        mPresenter.back();
        break;
      case R.id.tv_search:
        nextActivity(SearchActivity.class,true);
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the press of the back key is consumed and routed to the presenter. Returning true stops
    // the default finish, and every other key falls through to the base handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      mPresenter.back();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
