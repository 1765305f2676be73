/*
 * A screen that lists chapters above a summary of answered, correct and total counts, and hands
 * all of its logic to PreExamPresenter. The annotated view fields are filled by
 * PreExamActivity_ViewBinding. initData builds the presenter and then sets the adapter, listeners
 * and statistics, in that order. The back key and the back button both go to the presenter, and
 * onRestart refreshes the statistics.
 */
package com.elranix.nursingstaffs.main.bank.prexam;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.views.CircleProgress;

public class PreExamActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.rv_source)
    RecyclerView rvSource;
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
    @BindView(R.id.cl_chapter_hint)
    ConstraintLayout cptHint;
    @BindView(R.id.card_view_free)
    CardView cardViewFree;

    /**
     * Set only in initData; onKeyDown, backOnClick and onRestart all assume that it already
     * exists.
     */
    PreExamPresenter mPresenter;


    @Override
    public int getLayId() {
        return R.layout.activity_chapter;
    }

    @Override
    public void initData() {
        mPresenter = new PreExamPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.userStatistics();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is caught and consumed by returning true, so the default
        // finish is skipped and the presenter decides what to do. All other keys and actions fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes a View so that it matches a click callback, and does the same as the back key.
     */
    public void backOnClick(View v) {
        mPresenter.back();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the counts each time the screen comes back from the stopped state.
        mPresenter.upDateStatistics();
    }
}
