/*
 * Search screen for course categories that supplies the layout, binds its views and hands the work
 * to YunSearchPresenter, which reads those views directly. initData creates the presenter and sets
 * up the adapter before the listeners, because the result click listener is attached to that
 * adapter.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange.search;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.main.home.yun.classchange.YunClassCourseActivity;

public class YunSearchActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.et_search)
    EditText search;
    @BindView(R.id.iv_clear)
    ImageView clear;
    @BindView(R.id.rv_result)
    RecyclerView searchRes;

    YunSearchPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.search));
        mPresenter = new YunSearchPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On key down, the back key goes to YunClassCourseActivity, like the back icon does, and
        // returns true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            nextActivity(YunClassCourseActivity.class, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
