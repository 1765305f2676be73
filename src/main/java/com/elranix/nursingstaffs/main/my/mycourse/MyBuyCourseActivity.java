/*
 * Screen for purchased courses that shows a fixed placeholder image under the my-course title.
 * initData creates MyBuyCoursePresenter, then asks it to set the adapter and then the listeners,
 * in that order.
 */
package com.elranix.nursingstaffs.main.my.mycourse;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 我的课程activity
 */
public class MyBuyCourseActivity extends BaseActivity {

    /**
     * Package-private so the presenter in this package can reach iv_back directly.
     */
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.iv_my_course) ImageView iv_my_course;
    MyBuyCoursePresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_my_buy_course;
    }

    @Override
    public void initView() {
        Glide.with(mContext).load(R.mipmap.icon_no_buy_course).into(iv_my_course);
        tv_title.setText(getString(R.string.my_course));
    }

    @Override
    public void initData() {
        mPresenter = new MyBuyCoursePresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }
}
