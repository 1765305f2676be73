/*
 * Shows the user's course watch history by binding the back button, title, list and empty-state
 * views, then letting a presenter build the list and handle clicks through those bound fields.
 * onResume uses the presenter created in initData, so it relies on initData having run first.
 */
package com.elranix.nursingstaffs.main.my.myhistory;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_home_my_history)
    RecyclerView rv_home_my_history;

    @BindView(R.id.iv_my_history)
    ImageView iv_my_history;

    @BindView(R.id.tv_my_history)
    TextView tv_my_history;

    MyHistoryPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_my_buy_history;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.my_history));
    }

    @Override
    public void initData() {
        mPresenter = new MyHistoryPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is rebuilt when the user comes back from a course
        // page.
        mPresenter.findWatchLog();
    }
}
