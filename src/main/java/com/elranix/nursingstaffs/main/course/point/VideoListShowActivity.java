/*
 * A video list screen with an empty view and an exam area, driven by VideoListShowPresenter.
 * initData records the page view, creates the presenter, then sets up its adapters and listeners.
 * onResume asks the presenter to refresh what is shown each time the activity returns to the
 * front.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;

public class VideoListShowActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.rv_video_lists)
    RecyclerView videoLists;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    @BindView(R.id.ll_exam)
    LinearLayout llExam;


    private VideoListShowPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_video_list_show;
    }

    @Override
    public void initData() {
        SensersAnalyticsUntil.addPageViewUrl(mContext, Constants.LOCATION_TITLE);
        mPresenter = new VideoListShowPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    /**
     * Has the public single-View signature that a layout's onClick attribute requires, and shares
     * the presenter's back step with the back key.
     */
    public void backOnClick(View view) {
        mPresenter.back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and relies on initData having already set mPresenter.
        mPresenter.initShow();
    }
}
