/*
 * Shows the data-bank search screen with views bound by ButterKnife and passed to a
 * DataBankSearchPresenter, which reads and changes them directly. The screen opens in the empty
 * state: the no-data text is shown and both category rows and the result grid stay hidden until a
 * search succeeds.
 */
package com.elranix.nursingstaffs.databank.banksearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class DataBankSearchActivity extends BaseActivity implements DataBankSearchContract.View {

    /**
     * These views are package-private because the presenter reads and updates them directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_clear)
    ImageView clear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_title_small)
    RecyclerView rvTitleSmall;
    @BindView(R.id.rv_data_bank)
    RecyclerView dataBankList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private DataBankSearchPresenter mPresenter;


    @Override
    public int getLayId() {
        return R.layout.activity_data_bank;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.search_result));
        etSearch.setHint("请输入资料名称或资料分类");
        mPresenter = new DataBankSearchPresenter(mContext);
        // setAdapter must come first, because setOnListener attaches a click listener to the grid
        // adapter that setAdapter creates.
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        tvNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("搜索不到您要查找的内容");
        rvTitle.setVisibility(View.GONE);
        rvTitleSmall.setVisibility(View.GONE);
        dataBankList.setVisibility(View.GONE);
    }
}
