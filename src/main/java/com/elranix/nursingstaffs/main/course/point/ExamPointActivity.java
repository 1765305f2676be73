/*
 * Hosts the chapter-grouped video catalogue. initData sets the title from pageTitle and builds the
 * presenter, and the catalogue loads in onResume. pageType and pageTitle are hooks that subclasses
 * override; here type comes from the intent and the title from a shared constant.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.Constants;

import butterknife.BindView;

/**
 * 考点精讲课：按章节分组的视频目录，点视频进入播放页（type 1）
 */
public class ExamPointActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ev_point)
    ExpandableListView pointList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Created in initData and used in onResume, so each onResume relies on initData having already
     * run.
     */
    private ExamPointPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_exam_point;
    }

    @Override
    public void initData() {
        title.setText(pageTitle());
        mPresenter = new ExamPointPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    protected int pageType() {
        // Defaults to 1 when the intent carries no "type" extra.
        return getIntent().getIntExtra("type", 1);
    }

    protected String pageTitle() {
        return Constants.LOCATION_TITLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页都重新加载，带回播放进度
        mPresenter.videoCatalogue();
    }
}
