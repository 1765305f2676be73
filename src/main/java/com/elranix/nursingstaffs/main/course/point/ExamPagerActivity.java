/*
 * Hosts the paper list page: it holds the views the presenter fills and starts loading the chapter
 * tree after the listeners are set.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

import butterknife.BindView;

/**
 * 考前押题（临考点题卷）：题库目录中与课程同名的一节下的试卷，点开答题（msdtj）
 */
public class ExamPagerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_paper)
    RecyclerView paperList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    public int getLayId() {
        return R.layout.activity_exam_pager;
    }

    @Override
    public void initData() {
        // setAdapter must run before setOnListener, because setOnListener attaches the item
        // listener to the adapter that setAdapter creates.
        ExamPagerPresenter mPresenter = new ExamPagerPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.chapterData();
    }
}
