/*
 * Hosts the past-paper directory screen and hands all behaviour to LNZTPresenter, which reads the
 * bound views below directly. initData fills the title and buy label, then creates the presenter
 * and calls setAdapter, setOnListener and userStatistics in that order. Afterwards the back key
 * and onRestart both go through the same presenter.
 */
package com.elranix.nursingstaffs.main.bank.lnzt;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 历年真题：逐层展开的试卷目录，逻辑在 LNZTPresenter。
 */
public class LNZTActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_buy)
    TextView buy;
    @BindView(R.id.rv_mock)
    RecyclerView mockList;
    @BindView(R.id.tv_hint)
    TextView hint;

    /**
     * Null until initData runs, and both onKeyDown and onRestart dereference it.
     */
    private LNZTPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_lnzt;
    }

    @Override
    public void initData() {
        title.setText("历年真题");
        buy.setText("购买");
        mPresenter = new LNZTPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.userStatistics();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter decides what back does here; returning true stops the default handling
        // that would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart fires when the user returns to this stopped screen, so statistics are
        // refreshed after leaving to answer questions.
        mPresenter.upDateStatistics();
    }
}
