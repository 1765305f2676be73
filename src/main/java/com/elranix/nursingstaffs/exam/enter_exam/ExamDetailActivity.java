/*
 * Hosts the mock-exam list screen: it supplies the layout, sets the title, then creates the
 * presenter and calls it in a fixed order, so the adapter exists before listeners are attached and
 * before the statistics request later fills the list.
 */
package com.elranix.nursingstaffs.exam.enter_exam;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class ExamDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.rv_mock)
    RecyclerView rv_mock;

    ExamDetailPresenter mPresenter;


    @Override
    public int getLayId() {
        return R.layout.activity_mock_enter_exam;
    }

    @Override
    public void initData() {
        tv_title.setText(getString(R.string.exam_subject));
        mPresenter =new ExamDetailPresenter(mContext);
        mPresenter.setAdapter();
        // Must follow setAdapter, because the presenter attaches the item click listener to the
        // adapter that setAdapter creates.
        mPresenter.setOnListener();
        mPresenter.userStatistics();
    }

}
