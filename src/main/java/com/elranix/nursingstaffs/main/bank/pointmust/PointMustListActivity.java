/*
 * List screen for purchased papers that only exposes its views to PointMustListPresenter. The
 * papers are loaded in initData and loaded again in onRestart, each time the user returns from
 * another screen.
 */
package com.elranix.nursingstaffs.main.bank.pointmust;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 核心金题卷列表（已开通）：每卷的正确率与答题数，点"做题"进入答题卡。
 */
public class PointMustListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_point_must)
    RecyclerView pointList;

    /**
     * Created in initData; onRestart relies on it already existing.
     */
    private PointMustListPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_point_must_list;
    }

    @Override
    public void initData() {
        title.setText("核心金题卷");
        mPresenter = new PointMustListPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.pointMustData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.pointMustData();
    }
}
