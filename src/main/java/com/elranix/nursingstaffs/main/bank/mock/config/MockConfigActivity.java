/*
 * Random-mock settings screen that only exposes its views; MockConfigPresenter reads the bound
 * fields, fills the list and saves it. The presenter is a local in initData and stays reachable
 * only through the click listeners it registers.
 */
package com.elranix.nursingstaffs.main.bank.mock.config;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 随机模考设置：每种题型的分值。extras: userConfig（已保存的配置，可为 null）。
 */
public class MockConfigActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_points)
    RecyclerView pointList;
    @BindView(R.id.btn_save)
    Button save;

    @Override
    public int getLayId() {
        return R.layout.activity_mock_config;
    }

    @Override
    public void initData() {
        title.setText("考试设置");
        // setAdapter must come before getStyles, because the getStyles success callback calls
        // notifyDataSetChanged on the adapter that setAdapter creates.
        MockConfigPresenter mPresenter = new MockConfigPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.getStyles();
    }
}
