/*
 * Hosts the page for the pre-exam question course when it hasn't been bought. The presenter fills
 * the views bound here.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.widget.ImageView;
import android.widget.TextView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

import butterknife.BindView;

/**
 * 临考点题课（未购买）：课程介绍、已购买的人数与用户，去购买
 */
public class BetExamVideoUnPayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_count)
    TextView count;
    @BindView(R.id.tv_users)
    TextView users;
    @BindView(R.id.tv_buy)
    TextView buy;

    @Override
    public int getLayId() {
        return R.layout.activity_bet_exam_video_un_pay;
    }

    @Override
    public void initData() {
        // The order matters: setAdapter sets the title, setOnListener wires back and buy, and then
        // the buyer request fills the count and user texts once it returns.
        BetExamVideoUnPayPresenter mPresenter = new BetExamVideoUnPayPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.hasBetExamVideoUser();
    }
}
