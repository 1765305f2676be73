/*
 * Shows the mock-exam guide screen: binds its header views and list, sets the header labels, and
 * hands list setup, click handling and data loading to MockExamPresenter.
 */
package com.elranix.nursingstaffs.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class MockExamActivity extends BaseActivity {

    MockExamPresenter mPresenter;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rv_exam_guide)
    RecyclerView rv_exam_guide;

    @BindView(R.id.tv_my_exam)
    TextView tv_my_exam;

    /**
     * The view with id tv_buy is reused here as the share button and made visible in initView.
     */
    @BindView(R.id.tv_buy)
    TextView tv_share;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int getLayId() {
        return R.layout.activity_exam_guide;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.info_title_mock_exam));
        tv_my_exam.setText("我的试卷");
        tv_share.setVisibility(View.VISIBLE);
        tv_share.setText("分享");
    }

    @Override
    public void initData() {
        // Adapters are built first because setOnListener attaches to the title and banner adapters
        // created there, and initData fills those same adapters.
        mPresenter = new MockExamPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.initData();
    }
}
