/*
 * Hosts the chapter-practice page and forwards everything to ChapterPresenter. initData sets up
 * the presenter in this order: adapter, listeners, springConfig, then the statistics request. The
 * back key and the back button both go through presenter.back(). onRestart refreshes the
 * statistics.
 */
package com.elranix.nursingstaffs.main.bank.chapter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.views.CircleProgress;

import butterknife.BindView;

/**
 * 章节练习：章节目录（逐层进入，返回键退一层）、总正确率、免费试题入口。逻辑在 ChapterPresenter。
 */
public class ChapterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_buy)
    TextView buy;
    @BindView(R.id.rv_source)
    RecyclerView cptList;
    @BindView(R.id.cl_chapter_hint)
    ConstraintLayout cptHint;
    @BindView(R.id.card_view_free)
    CardView cardViewFree;
    @BindView(R.id.tv_free_learn)
    TextView tvFreeLearn;
    /**
     * cp and the four count TextViews below are package-visible because ChapterModel writes the
     * overall rate and counts straight into them.
     */
    @BindView(R.id.cp_right)
    CircleProgress cp;
    @BindView(R.id.tv_correct_rate)
    TextView rightRate;
    @BindView(R.id.tv_answer_count)
    TextView answerCount;
    @BindView(R.id.tv_right)
    TextView rightCount;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;

    private ChapterPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_chapter;
    }

    @Override
    public void initData() {
        mPresenter = new ChapterPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.springConfig();
        mPresenter.userStatistics();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the presenter can step up one directory level instead
        // of the activity closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void backOnClick(View v) {
        mPresenter.back();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when returning from another activity, such as after answering, so the numbers
        // include the new answers.
        mPresenter.upDateStatistics();
    }
}
