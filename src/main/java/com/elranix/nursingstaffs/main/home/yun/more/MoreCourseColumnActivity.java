/*
 * Screen for the course column list. initData builds the presenter, asks it to fetch courses of
 * type "3", and then sets the title and back button. The hardware back key goes through the
 * presenter's onClickBack, so it behaves like the on-screen back arrow.
 */
package com.elranix.nursingstaffs.main.home.yun.more;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 课程专栏的更多界面
 */

public class MoreCourseColumnActivity extends BaseActivity {


    @BindView(R.id.rv_home)
    RecyclerView rv_home;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    MoreCourseColumnPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_yun_more_column;
    }


    @Override
    public void initData() {
        mPresenter = new MoreCourseColumnPresenter(mContext);
        // The request is sent before the title and listeners are set up; the list is bound later,
        // when the response reaches the presenter's observer.
        mPresenter.getCloudClassrooms("3");
        mPresenter.setAdapter();
        mPresenter.setOnListener();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is consumed by returning true; every other key or action
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            mPresenter.onClickBack();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


}
