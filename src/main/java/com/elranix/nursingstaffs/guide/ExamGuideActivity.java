/*
 * Hosts the exam guide screen: it sets the title, builds an ExamGuidePresenter on its own context
 * and lets the presenter fill the bound list and fetch the menu. Back presses, from the key or
 * from backOnClick, go to the presenter, which either climbs one list level or closes the screen.
 */
package com.elranix.nursingstaffs.guide;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

/**
 * 考试指南
 */
public class ExamGuideActivity extends BaseActivity implements ExamGuideContract.View {

    @BindView(R.id.rv_exam_guide)
    RecyclerView examGuid_list;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView back;

    private ExamGuidePresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_exam_guide;
    }

    @Override
    public void initData() {
        //给Tile赋值
        title.setText(getString(R.string.exam_guide));

        // The adapter must exist before setOnListener attaches to it and before the menu response
        // pushes data into it, so this order matters.
        mPresenter = new ExamGuidePresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.getGuideMenu();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed so the presenter alone decides between going up a level and
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void backOnClick(View v) {
        mPresenter.back();
    }
}
