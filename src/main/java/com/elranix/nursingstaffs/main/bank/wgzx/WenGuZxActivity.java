/*
 * Menu screen for the review lists. Back finishes the screen, search opens SearchTestActivity, and
 * every other bound entry opens W_DetailActivity. Those entries pass their own displayed text as
 * the title extra.
 */
package com.elranix.nursingstaffs.main.bank.wgzx;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.main.bank.point.SearchTestActivity;
import com.elranix.nursingstaffs.main.bank.point.W_DetailActivity;

/**
 * 温故知新：错题、收藏、笔记、排行列表与试题搜索的入口。
 */
public class WenGuZxActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int getLayId() {
        return R.layout.activity_wen_gu_zx;
    }

    @Override
    public void initData() {
        title.setText("温故知新");
    }

    @OnClick({R.id.iv_back, R.id.tv_my_error, R.id.tv_my_fav, R.id.tv_my_note, R.id.tv_error_rank, R.id.tv_fav_rank, R.id.tv_search_test})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_search_test) {
            nextActivity(SearchTestActivity.class, false);
        } else {
            Intent intent = new Intent(mContext, W_DetailActivity.class);
            // The visible label becomes the title extra, which W_DetailPresenter matches against
            // exact strings, so editing a label in the layout changes which request is made.
            intent.putExtra("title", ((TextView) view).getText().toString());
            nextActivity(intent, false);
        }
    }
}
