/*
 * Shows the second subject level: the chosen category's name as the title and a grid of its
 * subjects. The views are package-private so that SubjectItemPresenter, which casts its activity
 * to this class, can reach them directly. The presenter is only a local here and is kept reachable
 * through its listeners and callbacks.
 */
package com.elranix.nursingstaffs.subject;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.shehuan.niv.NiceImageView;

/**
 * 科目列表页第二层级
 */

public class SubjectItemActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.rl_search)
  RelativeLayout rlSearch;

  @BindView(R.id.iv_share)
  ImageView ivShare;

  @BindView(R.id.tv_share)
  TextView tvShare;

  @BindView(R.id.niv_collected)
  NiceImageView nivCollected;

  @BindView(R.id.tv_class_title)
  TextView tvClassTitle;

  @BindView(R.id.tv_search)
  TextView tvSearch;

  @BindView(R.id.rv_subject)
  RecyclerView rvSubject;

  @Override
  public int getLayId() {
    return R.layout.activity_subject_item;
  }

  @Override
  public void initData() {
    // The name and id extras come from whichever screen starts this one. A missing id falls back
    // to 0 and is still requested.
    tvTitle.setText(getIntent().getStringExtra("name"));
    SensersAnalyticsUntil.addPageView(mContext,"科目列表页-第二层级");
    SubjectItemPresenter mPresenter = new SubjectItemPresenter(mContext);
    // setAdapter must come first. setOnListener attaches a listener to the adapter it creates, and
    // rightRequest's success callback fills that adapter.
    mPresenter.setAdapter();
    mPresenter.setOnListener();
    mPresenter.userVipApp();
    mPresenter.rightRequest(getIntent().getIntExtra("id",0));
  }
}
