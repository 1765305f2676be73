/*
 * Shows the papers the user has opened from the mock-exam list. The title and empty-state text are
 * set in initView. initData builds the presenter, which binds the list, attaches the back, click
 * and long-press handlers, and then chooses between the list and the empty-state views.
 */
package com.elranix.nursingstaffs.exam.mytestpaper;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class MyTestPaperActivity extends BaseActivity {

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_mock)
    RecyclerView rv_mock;

    MyTestPaperPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_mock_mytest;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.my_test));
        tv_no_data.setText("你还没有参加过考试哦");
    }

    @Override
    public void initData() {
        mPresenter = new MyTestPaperPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        // Runs last, because it switches visibility and, when there are papers, pushes them into
        // the adapter that setAdapter created.
        mPresenter.initData();
    }
}
