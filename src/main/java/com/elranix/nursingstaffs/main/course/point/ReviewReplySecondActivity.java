/*
 * Second-level review-reply list, reusing the first level's layout, which also has the exam row.
 * Nothing is fetched here. The presenter builds everything from the "bean", "beanAll", "type" and
 * "title" extras passed by the first level, then wires the clicks.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;

public class ReviewReplySecondActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_exam)
    LinearLayout llExam;
    @BindView(R.id.rv_chapter)
    RecyclerView rvChapter;
    @BindView(R.id.tv_exam)
    TextView tvExam;

    @Override
    public int getLayId() {
        return R.layout.activity_review_replay;
    }

    @Override
    public void initData() {
        ReviewReplySecondPresenter mPresenter = new ReviewReplySecondPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page view with addPageView under the title taken from the intent, on every
        // resume.
        SensersAnalyticsUntil.addPageView(mContext, tvTitle.getText().toString());
    }
}
