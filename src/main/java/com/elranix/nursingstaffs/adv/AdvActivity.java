/*
 * Shows a full-screen splash advertisement with a skip button and a per-second countdown, handing
 * the fetching, counting and navigation to AdvPresenter. initData creates the presenter, which
 * requests the ad and, once one arrives, posts the first message to handler. Each message then
 * shows the seconds left, advances the count and posts itself again a second later while counting
 * continues.
 */
package com.elranix.nursingstaffs.adv;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class AdvActivity extends BaseActivity implements AdvContract.View {
    @BindView(R.id.iv_advertising)
    ImageView ivAdv;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    private AdvPresenter mPresenter;
    @Override
    public void initWindows() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public int getLayId() {
        return R.layout.activity_adv;
    }

    @Override
    public void initView() {
    }

    public void updateSecond(int second) {
        if (tvSecond != null) {
            String secondStr = second + "";
            tvSecond.setText(secondStr);
        }
    }

    @Override
    public void initData() {
        mPresenter = new AdvPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The label is set before countNum advances the count, so with a start of five it
            // reads 5, 4, 3, 2, 1, and the fifth tick leaves the screen.
            updateSecond(mPresenter.getInitTimeCount() - mPresenter.getTimeCount());
            mPresenter.countNum();
            if (mPresenter.isContinueCount()) {
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            }
        }
    };

    public void toNextActivity(){
        // Result 1 is set on skip, on timeout and when the connection is lost.
        setResult(1);
        finish();
    }

    @OnClick({R.id.layout_skip})
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.layout_skip) {
            mPresenter.setContinueCount(false);
            toNextActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so no message reaches the presenter after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
