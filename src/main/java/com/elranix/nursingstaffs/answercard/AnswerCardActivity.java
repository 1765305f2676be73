/*
 * Hosts the answer screen: it binds the views of the question pager, the card overlay and the
 * score overlay, and hands all behaviour to an AnswerCardPresenter built in initData. The mode
 * methods only toggle which toolbar items are visible, and they build on each other; for example,
 * yiMoTestUI runs yiMoUI, which runs sjmk. The back key, pause and destroy events are passed to
 * the presenter, so all three rely on initData having created it first.
 */
package com.elranix.nursingstaffs.answercard;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.views.CircleProgress;

import butterknife.BindView;

/**
 * 答题页：一题一页（mPager），题卡（card）与成绩页（clScore）盖在上面。逻辑在 AnswerCardPresenter。
 */
public class AnswerCardActivity extends BaseActivity {
    @BindView(R.id.cl_title)
    LinearLayout includeTitle;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_using_time)
    TextView usingTime;
    @BindView(R.id.ll_pager_detail)
    LinearLayout pagerDetail;
    @BindView(R.id.vp_answer)
    ViewPager mPager;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_collection)
    ImageView collection;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.iv_note)
    ImageView note;
    @BindView(R.id.ll_model)
    LinearLayout llModel;
    @BindView(R.id.ll_mark)
    LinearLayout llMark;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.ll_card)
    LinearLayout card;
    @BindView(R.id.cv_top_un)
    LinearLayout cvTopUn;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.tv_hint)
    TextView hint;
    @BindView(R.id.tv_answer_do)
    TextView answerDo;
    @BindView(R.id.tv_answer_right)
    TextView answerRight;
    @BindView(R.id.tv_card_title)
    TextView cardTitle;
    @BindView(R.id.rv_exam_num)
    RecyclerView examNumList;
    @BindView(R.id.ll_card_bottom)
    LinearLayout cardBottom;
    @BindView(R.id.tv_restart)
    TextView restart;
    @BindView(R.id.tv_continue)
    TextView continueExam;
    @BindView(R.id.tv_next_chapter)
    TextView nextChapter;
    @BindView(R.id.cl_score)
    LinearLayout clScore;
    @BindView(R.id.iv_score_back)
    ImageView scoreBack;
    @BindView(R.id.cp_score)
    CircleProgress right;
    @BindView(R.id.tv_right_rate)
    TextView rightRate;
    @BindView(R.id.tv_time_total)
    TextView timeTotal;
    @BindView(R.id.tv_score)
    TextView score;
    @BindView(R.id.tv_right_num)
    TextView rightNum;
    @BindView(R.id.rv_score_exam_num)
    RecyclerView scoreExamNum;
    @BindView(R.id.tv_look_detail)
    TextView lookDetail;
    @BindView(R.id.btn_restart)
    TextView btnRestart;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    /**
     * Public so the presenter's collaborators can reach it; it stays null until initData runs.
     */
    public AnswerCardPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_answer_card;
    }

    @Override
    public void initData() {
        // The field must be assigned before mPresenter.initData runs, so that code can already
        // call back into getPresenter or the mode methods.
        mPresenter = new AnswerCardPresenter(mContext);
        mPresenter.initData();
    }

    public AnswerCardPresenter getPresenter() {
        return mPresenter;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Applies one visibility value to every view passed in; the mode methods are built from these
     * calls, so a later call wins for the same view.
     */
    private static void visibility(int visibility, View... views) {
        for (View view : views) view.setVisibility(visibility);
    }

    /**
     * 练习：收藏、笔记、练习/背题、题卡、交卷
     */
    public void chapterUI() {
        visibility(View.VISIBLE, llCollection, llNote, llModel, llMark, llSubmit);
    }

    /**
     * 考试：交卷前不能收藏、记笔记、切换背题
     */
    public void sjmk() {
        visibility(View.GONE, llCollection, llNote, llModel);
        visibility(View.VISIBLE, llMark, llSubmit);
    }

    /**
     * 考前密押：没有笔记
     */
    public void kqmytfjUI() {
        chapterUI();
        llNote.setVisibility(View.GONE);
    }

    /**
     * 知识脉络速记：同考前密押，没有笔记
     */
    public void zsmlsjUI() {
        kqmytfjUI();
    }

    /**
     * 一模作答（也用于重新测评后回到作答）
     */
    public void yiMoUI() {
        sjmk();
        // On top of sjmk, this hides the restart button and the play item and shows the timer row;
        // initUI hides that row again after submitting.
        visibility(View.GONE, btnRestart, llPlay);
        llTime.setVisibility(View.VISIBLE);
    }

    /**
     * 一模重新测评：不提供解析视频
     */
    public void yiMoTestUI() {
        yiMoUI();
        llVideo.setVisibility(View.GONE);
    }

    /**
     * 交卷后：不再交卷、停止计时
     */
    public void initUI() {
        visibility(View.GONE, llSubmit, llTime);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed; returning true stops the default back
        // handling from finishing the activity, so leaving is up to the presenter.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.setBackListener();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.hintPopupSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.closeTime();
    }
}
