/*
 * Hosts the subject search screen by binding the title, back arrow, search box, clear button and
 * result list. It hands these views to a SearchPresenter, which builds the list, wires the
 * listeners and loads the user's VIP records.
 */
package com.elranix.nursingstaffs.search;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.subject.SubjectActivity;

/**
 * 搜索科目
 */
public class SearchActivity extends BaseActivity {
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

    @Override
    public int getLayId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.search));
        // The presenter is only a local here; it stays reachable through the listeners it
        // registers on this activity's views. setAdapter must run before setOnListener, which
        // attaches a listener to the adapter setAdapter creates.
        SearchPresenter mPresenter = new SearchPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.userVipApp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 科目页打开搜索时已关闭，返回时重新打开科目页
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Hardware back takes the same route as the on-screen back arrow in SearchPresenter.
            // Returning true keeps the default back handling from also running.
            nextActivity(SubjectActivity.class, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
