/*
 * Shows the mock computer-test screen and leaves all behaviour to a ComputerTestPresenter, which
 * initData creates and then uses to fill the title and attach listeners, in that order.
 */
package com.elranix.nursingstaffs.answercardcomputer.computertest;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

import butterknife.BindView;

/**
 * 机考攻略：机考模拟（开始 → 答题卡 SpeakError → 提交得出各题型结果）与机考攻略解析课入口
 */
public class ComputerTestActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_status)
    TextView status;
    @BindView(R.id.tv_start)
    TextView start;
    @BindView(R.id.tv_result)
    TextView result;
    @BindView(R.id.c_layout_video)
    ConstraintLayout video;

    private ComputerTestPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_computer_test;
    }

    @Override
    public void initData() {
        mPresenter = new ComputerTestPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is reloaded each time the screen returns to the foreground, so the button text is
        // current after coming back from the answer page.
        mPresenter.computerStatus();
    }
}
