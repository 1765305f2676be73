/*
 * Hosts the first-mock video list. The presenter sets the title and adapter and wires the clicks,
 * then the screen reloads the list for the "bookName" intent extra each time it resumes. initData
 * runs before onResume, so mPresenter already exists when the fetch starts.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;

public class FirstMockVideoListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_video_lists)
    RecyclerView videoList;
    private FirstMockVideoListPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_first_mock_video_list;
    }

    @Override
    public void initData() {
        mPresenter = new FirstMockVideoListPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the list whenever the user comes back,
        // for example from the player this screen opens.
        mPresenter.videoLists(getIntent().getStringExtra("bookName"));
        SensersAnalyticsUntil.addPageViewUrl(mContext, tvTitle.getText().toString());
    }
}
