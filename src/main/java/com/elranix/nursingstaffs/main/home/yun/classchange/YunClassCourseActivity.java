/*
 * Shows a course-type picker with a left list, a right list and a hidden two-column grid, and
 * hands all loading, selection and back handling to a YunClassCoursePresenter. The presenter
 * reaches back into this screen for its three RecyclerViews, so the views must be bound before
 * initData runs.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange;

import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.main.home.yun.classchange.search.YunSearchActivity;

public class YunClassCourseActivity extends BaseActivity implements YunClassCourseContract.View {
    @BindView(R.id.rv_left)
    RecyclerView leftMenu;
    @BindView(R.id.rv_right)
    RecyclerView rightMenu;
    @BindView(R.id.rv_min)
    RecyclerView rv_min;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_search)
    TextView search;
    private String searchHint = "点击搜素课程类型名称";
    /**
     * Created in initData; onViewClick and onKeyDown both dereference it, so they rely on initData
     * having run first.
     */
    private YunClassCoursePresenter mPresenter;
    @Override
    public int getLayId() {
        return R.layout.activity_subject;
    }
    @Override
    public void initData() {
        title.setText(getString(R.string.course_select));
        SpannableString spanStr = new SpannableString(searchHint);
        search.setText(spanStr);
        mPresenter = new YunClassCoursePresenter(mContext);
        // Order matters: setOnListener attaches to adapters that setAdapter creates, and
        // leftRequest fills those adapters, so swapping these calls would hit null adapters.
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.leftRequest();
    }

    @Override
    public RecyclerView leftMenu() {
        return leftMenu;
    }

    @Override
    public RecyclerView rightMenu() {
        return rightMenu;
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                mPresenter.back();
                break;
            case R.id.tv_search:
                nextActivity(YunSearchActivity.class,true);
                break;
        }
    }

    /**
     * The back key press is consumed and routed to the presenter, which either leaves the grid,
     * refuses to leave, or restarts the course screen; this path never reaches the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
