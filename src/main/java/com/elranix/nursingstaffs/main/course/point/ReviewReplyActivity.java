/*
 * Shows the first level of the review-reply catalogue. initData must call setAdapter before
 * videoCatalogue, because setAdapter reads the type from the "data" extra that the request then
 * sends. The -1 asks for the top level, hierarchy 0, with no bookID.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;

public class ReviewReplyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_chapter)
    RecyclerView rvChapter;

    @Override
    public int getLayId() {
        return R.layout.activity_review_replay;
    }

    @Override
    public void initData() {
        ReviewReplyPresenter mPresenter = new ReviewReplyPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.videoCatalogue(-1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so a page view is recorded every time the screen returns to the
        // foreground.
        SensersAnalyticsUntil.addPageViewUrl(mContext, tvTitle.getText().toString());
    }
}
