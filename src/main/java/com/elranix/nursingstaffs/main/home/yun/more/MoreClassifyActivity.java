/*
 * Screen that lists course classifications stored on the device. initData builds the presenter,
 * which reads the stored list, then calls setAdapter to fill the list or show the empty label. It
 * calls setOnListener last, because that method registers the item click on the adapter that
 * setAdapter creates.
 */
package com.elranix.nursingstaffs.main.home.yun.more;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 云课的更多分类
 */

public class MoreClassifyActivity extends BaseActivity {

    @BindView(R.id.rv_home)
    RecyclerView rv_home;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.no_material)
    TextView noMaterial;
    MoreClassifyPresenter mPresenter;




    @Override
    public int getLayId() {
        return R.layout.activity_yun_more_column;
    }


    @Override
    public void initData() {
        mPresenter = new MoreClassifyPresenter(mContext);
        // setAdapter runs before setOnListener because the item click listener is registered on
        // recommendAdapter, which is null until this call.
        mPresenter.setAdapter();
        mPresenter.setOnListener();

    }


}
