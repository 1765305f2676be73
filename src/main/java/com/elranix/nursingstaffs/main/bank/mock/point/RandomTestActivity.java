/*
 * Random mock-test entry screen: initData sets the title and copies it to a static field, then
 * builds a presenter that requests the chapter menu and the user's saved config and wires the
 * settings and start buttons. The requests finish asynchronously, so the click handlers read
 * whatever the model holds at tap time.
 */
package com.elranix.nursingstaffs.main.bank.mock.point;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.Constants;

public class RandomTestActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_setting)
    TextView settting;
    @BindView(R.id.btn_start_exam)
    Button startExam;

    @Override
    public int getLayId() {
        return R.layout.activity_random_test;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.random_test));
        // Copies the shown title into a static shared field, so later code reading it gets this
        // screen's title.
        Constants.LOCATION_TITLE=title.getText().toString();
        RandomTestPresenter mPresenter=new RandomTestPresenter(mContext);
        mPresenter.chapterMenu();
        mPresenter.userConfig();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    public void backOnClick(View v) {
        finish();
    }
}
