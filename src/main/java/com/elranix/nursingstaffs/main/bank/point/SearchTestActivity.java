/*
 * Question-search screen: initData builds the presenter, which binds the result list and wires the
 * back, search and item clicks.
 */
package com.elranix.nursingstaffs.main.bank.point;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class SearchTestActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_search)
    ImageView search;
    @BindView(R.id.et_search)
    EditText keyWord;
    @BindView(R.id.rv_bank_search)
    RecyclerView bankList;

    @Override
    public int getLayId() {
        return R.layout.activity_search_test;
    }

    @Override
    public void initData() {
        // setAdapter must run before setOnListener, because the listener setup registers a click
        // callback on the adapter that setAdapter creates.
        SearchTestPresenter mPresenter=new SearchTestPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

}
