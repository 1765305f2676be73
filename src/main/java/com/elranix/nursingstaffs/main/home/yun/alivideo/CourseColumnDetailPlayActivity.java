/*
 * Course column detail screen: it binds a back button, a title and a list, then hands all setup to
 * a presenter built from this activity.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;

public class CourseColumnDetailPlayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_root)
    RecyclerView rv_root;

    CourseColumnDetailPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_yun_coursecolumn_detail;
    }

    @Override
    public void initData() {
        // setAdapter must run before setOnListener, because the listeners are attached to the
        // adapters that setAdapter creates.
        mPresenter=new CourseColumnDetailPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();

    }
}
