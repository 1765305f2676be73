/*
 * Hosts the cloud-class search screen: butterknife binds the back button, title, search field and
 * result list from activity_yun_home_search. initData sets the title and hands the bound views to
 * a YunHomeSearchPresenter, which loads and shows the results.
 */
package com.elranix.nursingstaffs.main.home.yun.search;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class YunHomeSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_result)
    RecyclerView rv_result;

    YunHomeSearchPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_yun_home_search;
    }

    @Override
    public void initData() {
        tv_title.setText(getString(R.string.search_result));
        // setOnListener runs after setAdapter; it is the call that can pre-fill the search field
        // and so start the first search.
        mPresenter = new YunHomeSearchPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }
}
