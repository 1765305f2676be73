/*
 * Binds the sprint screen's views for SprintPresenter, which reaches them through these fields.
 * initData keeps the presenter's call order: init, then sprintMenu, then setAdapter, then
 * setOnListener.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class SprintActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_sprint_list)
    RecyclerView sprintList;
    @BindView(R.id.include_item)
    ConstraintLayout item;
    @BindView(R.id.iv_next)
    ImageView next;
    @BindView(R.id.tv_name)
    TextView itemName;
    @BindView(R.id.cl_show)
    ConstraintLayout show;
    /**
     * The view with id tv_buy is bound to the field downLoad, so search by the id when tracing how
     * the layout uses it.
     */
    @BindView(R.id.tv_buy)
    TextView downLoad;

    private SprintPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_sprint;
    }

    @Override
    public void initData() {
        mPresenter = new SprintPresenter(mContext);
        mPresenter.init();
        mPresenter.sprintMenu();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }
}
