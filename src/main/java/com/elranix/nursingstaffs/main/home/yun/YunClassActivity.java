/*
 * Cloud classroom screen that hands its work to YunClassPresenter. initData sets the title,
 * creates the presenter, then has it set up the adapter and listeners and request the banner.
 * onResume reloads the classroom list with type "3" every time the screen comes to the front. The
 * back key is passed to the presenter.
 */
package com.elranix.nursingstaffs.main.home.yun;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class YunClassActivity extends BaseActivity implements YunClassContract.View {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rv_home)
    RecyclerView home;
    @BindView(R.id.card_view)
    CardView titlLayout;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.et_search)
    EditText search;
    @BindView(R.id.tv_class_title)
    TextView tv_class_title;

    /**
     * Stays null until initData runs; onResume and onKeyDown both use it without a check.
     */
    private YunClassPresenter mPresenter = null;

    @Override
    public int getLayId() {
        return R.layout.activity_yun_class;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.yun_class));
        mPresenter = new YunClassPresenter(mContext);
        //设置adapter
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.getBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in initData refreshes the list each time the activity returns to
        // the foreground.
        mPresenter.getCloudClassrooms("3");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed; returning true skips the default finish, so
        // leaving the screen is up to the presenter. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.onClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
