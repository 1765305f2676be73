/*
 * Shows one first-mock paper with its name, its test state and two buttons: one to take or view
 * the test, one to watch the review videos. Loading and click handling are delegated to
 * FirstMockPresenter, created in initData. The test state is requested in onResume rather than in
 * initData, so it is fetched again on every return to the screen.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.widget.ImageView;
import android.widget.TextView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

import butterknife.BindView;

/**
 * 一模练讲评 / 一模历年真题卷：一模试卷的测评状态，进入测评（答题卡 ymljp）或讲评视频
 */
public class FirstMockActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_paper)
    TextView paper;
    @BindView(R.id.tv_state)
    TextView state;
    @BindView(R.id.tv_test)
    TextView test;
    @BindView(R.id.tv_video)
    TextView video;

    private FirstMockPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_first_mock;
    }

    @Override
    public void initData() {
        mPresenter = new FirstMockPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从答题卡回来时刷新测评状态
        mPresenter.getTest();
    }
}
