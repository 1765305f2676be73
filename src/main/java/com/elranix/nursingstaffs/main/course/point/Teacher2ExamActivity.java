/*
 * Shows a first-level menu and, after a menu click, that entry's videos, with all logic in
 * Teacher2ExamPresenter. initData starts the menu request before the adapters exist, so the
 * response callback relies on setAdapter having run by the time the response arrives.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class Teacher2ExamActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.rv_video_lists)
    RecyclerView videoList;
    @BindView(R.id.tv_title)
    TextView title;

    private Teacher2ExamPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_teacher2_exam;
    }

    @Override
    public void initData() {
        mPresenter = new Teacher2ExamPresenter(mContext);
        mPresenter.getFirstMenu();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press goes to the presenter's back step and is consumed, so the activity
        // closes only when that step finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
