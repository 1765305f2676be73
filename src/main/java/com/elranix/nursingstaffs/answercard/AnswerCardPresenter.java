/*
 * Runs the question-answering screen of AnswerCardActivity. initData reads the launch intent and
 * uses the examType string to pick one fetch method. Each fetch answered with status 200 stores
 * the questions in AnswerModel and calls setAdapter, which builds one AnswerPager per question,
 * the answer-card and score-card grids, the timer and the click listeners. The fields index,
 * basePagers, examType, cptID, yimoState and elapsedSeconds are shared state that page changes,
 * dialogs and network callbacks all read and rewrite. Submitting goes through submitTest, which
 * shows the score panel and rebuilds the pages; for ymljp it then chains updateUserReplys,
 * updateChapterHistory and saveAnswer. Restart and exit actions first clear records on the server,
 * then either refetch or finish the activity.
 */
package com.elranix.nursingstaffs.answercard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.adapters.QuestionCardAdapter;
import com.elranix.nursingstaffs.answercard.adapters.ScoreCardAdapter;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePager;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.base.VpAdapter;
import com.elranix.nursingstaffs.entity.CardDataBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;
import com.elranix.nursingstaffs.entity.YimoBean;
import com.elranix.nursingstaffs.entity.YimoReplsysBean;
import com.elranix.nursingstaffs.main.course.point.FirstMockVideoListActivity;
import com.elranix.nursingstaffs.network.api.AnsApi;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.AnsReq;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.network.net.VideoReq;
import com.elranix.nursingstaffs.utils.LogoutUtil;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.views.PopupSwitchClass;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 决定app行为的类 判题卡的展示
 */
public class AnswerCardPresenter extends BasePresenter {
    /**
     * Number of columns in both question grids, and the modulus the score grid's span lookup uses
     * to pad each style group out to a full row.
     */
    private static final int SPAN_COUNT = 5;

    /**
     * The constructor casts its Activity argument to this type, so building the presenter from any
     * other activity throws ClassCastException.
     */
    private AnswerCardActivity mContext;

    /**
     * Holds the current question list and answer statistics; every fetch replaces its contents
     * through setData before setAdapter reads them.
     */
    public AnswerModel mModel;

    /**
     * One AnswerPager per question, in the same order as mModel.getData(), so the same index
     * selects both the page and its CardDataBean. It is replaced whenever the pages are rebuilt
     * after a fetch, a submit or the opening of the score view.
     */
    private List<BasePager> basePagers;

    /**
     * deleteAnswer moves state 1 to 0 and state 3 to 2; chapterTest's success callback switches on
     * this value to choose which ymljp layout to show.
     */
    private int yimoState = 0;//0暂时未做一模 1一模第一次做 2一模重新做 3 一以上次测评

    /**
     * Only the ymljp exit dialog in setBackListener sets this to 1. clearChapterReply reads it to
     * decide whether a ymljp clear ends the screen or reloads the chapter.
     */
    private int isExit = 0;

    /**
     * Created once in setAdapter and reused afterwards; later rebuilds swap its page list with
     * setNewData and reattach it to the pager.
     */
    private VpAdapter adapter;

    /**
     * Grid of question numbers on the answer card. markTest fills it with the full list and
     * showUnAnswer with only the unanswered subset.
     */
    private QuestionCardAdapter cardAdapter;

    /**
     * Grid on the score panel. Its span lookup ends each style group on a full row.
     */
    private ScoreCardAdapter scoreCardAdapter;

    /**
     * Non-null only while the practice/recite popup is open, because hintPopupSwitch dismisses it
     * and sets it back to null.
     */
    private PopupSwitchClass popupSwitch;

    /**
     * Zero-based position of the current question, shared by the pager, the favourite and note
     * actions and the handler. setAdapter and submitTest move it to the last answered question;
     * the page listener updates it on every swipe.
     */
    private int index = 0;

    /**
     * True for practice mode and false for recite mode. It is pushed to a page only when that page
     * is selected or the mode is switched, so pages keep the mode they were last given.
     */
    private boolean isExercise = true;

    /**
     * Cache for the score grid's span lookup. The key is the last position of a style group, and
     * the value is the total number of extra columns that padding has used up to and including
     * that group.
     */
    private SparseIntArray groupSpanSizeOffset = new SparseIntArray();

    /**
     * Read from the intent with a default of 0. A value of 1 makes submitTest report the result
     * through setChapterTest, and makes back navigation ask before clearing records and finishing.
     */
    private int chapterType = 0;

    /**
     * Sent only by getKnowledgeTest, for the testSite type.
     */
    private int KnowledgeID = 0;

    /**
     * Filled only for ymljp when the screen opens, as text in yyyy-MM-dd HH:mm:ss form, and sent
     * later as replyStartTime.
     */
    private String currentTime = "";

    /**
     * Flipped by each deleteAnswer call; chapterTest's ymljp branches read it to decide whether to
     * apply the test layout a second time.
     */
    private boolean isYimoReplay = false;

    /**
     * Subscription of the one-second timer. closeTime and the submit button dispose it, which
     * freezes the clock text that the score panel then copies.
     */
    private Disposable disposable;

    /**
     * Sent only when examType is zxzl.
     */
    private String specialBookID = "";

    /**
     * Count of timer ticks, used as the answering time in setChapterTest, saveAnswer and
     * updateChapterHistory. Nothing here resets it, so a refetch that calls setAdapter again keeps
     * counting from the running total.
     */
    int elapsedSeconds = 0;
    /**
     * Seconds part of the clock text, padded to two digits.
     */
    String seconds;
    /**
     * Minutes part of the clock text, padded to two digits; past 99 minutes it simply grows to
     * three digits.
     */
    String Minute;
    /**
     * Passed unchanged to getTests for the random-exam fetch.
     */
    private String simulationExamJson;

    /**
     * 题卡章节列表
     */
    private ArrayList<Integer> mChapterIdList = new ArrayList<>();
    /**
     * Parallel to mChapterIdList: the same position gives the title that the next-chapter action
     * shows.
     */
    private ArrayList<String> mChapterTitleList = new ArrayList<>();
    /**
     * 所在题卡位置
     */
    private int mPositionChapterId = 0;
    /**
     * Chooses the branch in nearly every method. It comes straight from the intent, and most
     * checks go through TextUtils.equals, which also handles a null value.
     */
    private String examType;
    /**
     * Kept from initData so that setAdapter can read the wgzx start index and the restart button
     * can read the location extra later on.
     */
    private Intent intent;
    /**
     * Chapter id sent by most requests. The next-chapter action overwrites it before fetching
     * again, so later submits and clears refer to the new chapter.
     */
    private int cptID;
    /**
     * Passed to FirstMockVideoListActivity by the play and video buttons.
     */
    private String bookName;
    /**
     * 是否正在添加笔记
     */
    boolean isNote = false;
    /**
     * 延时切换到下一题
     */
    public Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates the presenter.
        // Every message, whatever its what value, moves forward one page.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            index++;
            mContext.mPager.setCurrentItem(index);
        }
    };
    /**
     * Read from the intent only for mock, lnzt, chapter and msdtj, and sent by chapterTest for
     * every type except ymljp and zdbst.
     */
    private int lock;//(1:查看解析,2:不显示解析)

    /**
     * Builds the model from the same activity; initData must be called afterwards, before any
     * fetch or click.
     */
    public AnswerCardPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (AnswerCardActivity) mContext;
        mModel = new AnswerModel(this.mContext);
    }

    /**
     * If the model has no questions, shows a toast, finishes, and returns before the grids, timer
     * and listeners exist, so no later code runs against an empty list. Otherwise it creates the
     * pages, chooses the start index, sets up both grids and the pager, then refreshes the icons,
     * restarts the timer and attaches the listeners, in that order.
     */
    @Override
    public void setAdapter() {
        basePagers = new ArrayList<>();
        if (mModel.getData() == null || mModel.getData().size() == 0) {
            ToastUtil.centerToast(mContext, "未查询到试题！");
            mContext.finish();
            return;
        }

        // These five types build pages with the seven-argument AnswerPager constructor and a false
        // flag. The start index moves to the last answered question: with answers on questions 0,
        // 1 and 3 it ends at 3.
        if (TextUtils.equals(examType, "sjmk") || TextUtils.equals(examType, "zdbst")
                || TextUtils.equals(examType, "ymljp") || TextUtils.equals(examType, "zsmlsj") ||
                TextUtils.equals(examType, "kqmytfj")) {
            for (int i = 0; i < mModel.getData().size(); i++) {
                CardDataBean cardDataBean = mModel.getData().get(i);
                AnswerPager pager = new AnswerPager(mContext, i + 1, mModel.getData().size(), cptID, cardDataBean, false, examType);
                basePagers.add(pager);
                if (!TextUtils.isEmpty(cardDataBean.getUserAnswer())) {
                    index = i;
                }
            }
        } else {
            // All other types use the five-argument constructor. While a note save is pending, the
            // last-answered rule is skipped, so reloading after a note keeps the current question.
            for (int i = 0; i < mModel.getData().size(); i++) {
                CardDataBean cardDataBean = mModel.getData().get(i);
                AnswerPager pager = new AnswerPager(mContext, i + 1, mModel.getData().size(), cardDataBean, cptID);
                basePagers.add(pager);
                //正在添加笔记时不改变当前位置
                if (!TextUtils.isEmpty(cardDataBean.getUserAnswer())) {
                    if (!isNote) {
                        index = i;
                    }
                }
            }
        }
        // For wgzx the caller's index extra overrides the position found above; it defaults to 0.
        if (TextUtils.equals(examType, "wgzx")) {
            index = intent.getIntExtra("index", 0);
        }
        // The answer card receives the start index, presumably so it can mark the current
        // question.
        cardAdapter = new QuestionCardAdapter(index, mModel.getData(), examType);
        scoreCardAdapter = new ScoreCardAdapter(mModel.getData());
        // Gives a question one column unless it ends a run of equal styles; the last question of a
        // run fills the rest of its row. Worked case with styles A,A,A,B,B and 5 columns:
        // positions 0 and 1 take 1 column each; position 2 starts at column 2 and takes 3, caching
        // 2→2; position 3 takes 1; position 4 starts at column (4+2)%5=1 and takes 4, caching 4→5.
        // So the rows are {0,1,2} and {3,4}.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The local index declared below is a slot in groupSpanSizeOffset and has nothing
                // to do with the field of the same name.
                int spanSize = 0;
                String tempCurrent = mModel.getData().get(position).getStyle();
                String tempNext = null;
                // The last question has no next style, so tempNext stays null and the last
                // question always counts as the end of a group.
                if ((position + 1) < mModel.getData().size()) {
                    tempNext = mModel.getData().get(position + 1).getStyle();
                }
                // Same style as the next question: not a group end, so it takes one cell.
                if (TextUtils.equals(tempCurrent, tempNext)) {
                    spanSize = 1;
                } else {
                    // The offset to use is the cached total from the group before this one. A
                    // position already cached uses the entry before its own, and a new position
                    // uses the last entry, because lookups come in ascending order as the grid
                    // lays out.
                    int positionOffSet = 0;
                    // indexOfKey gives a negative value when this group end has not been cached
                    // yet.
                    int index = groupSpanSizeOffset.indexOfKey(position);
                    int groupSizeOffset = groupSpanSizeOffset.size();
                    // With an empty cache, or for the first cached group, the offset stays 0.
                    if (groupSizeOffset > 0) {
                        if (index >= 0) {
                            if (index != 0)
                                positionOffSet = groupSpanSizeOffset.valueAt(index - 1);
                        } else
                            positionOffSet = groupSpanSizeOffset.valueAt(groupSizeOffset - 1);

                    }

                    // Column where this item starts: the position plus all padding used so far,
                    // modulo the column count.
                    int spanOffset = (position + positionOffSet) % SPAN_COUNT;

                    // Fills the rest of the row. An item that starts at column 0 takes all 5
                    // columns, because its group only had one item on that row.
                    spanSize = SPAN_COUNT - spanOffset;
                    // Only new group ends are cached. The extra columns used are spanSize-1, added
                    // to the running total.
                    if (index < 0)
                        groupSpanSizeOffset.put(position, positionOffSet + spanSize - 1);
                }
                return spanSize;
            }
        };
        // Only the score grid gets the grouping lookup; the answer-card grid below uses plain
        // one-cell items.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        mContext.scoreExamNum.setLayoutManager(layoutManager);
        mContext.scoreExamNum.setAdapter(scoreCardAdapter);
        mContext.examNumList.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        mContext.examNumList.setAdapter(cardAdapter);

        // The pager shows the current basePagers list; later rebuilds go through setNewData on
        // this same adapter.
        adapter = new VpAdapter(basePagers);
        mContext.mPager.setAdapter(adapter);
        // Shows the chosen start question before the icons are refreshed, because
        // collectionNoteIcon reads the field index.
        mContext.mPager.setCurrentItem(index);
        collectionNoteIcon();
        // Restarting the timer here means every successful reload starts a new subscription;
        // closeTime drops the old one first.
        usingTime();
        setOnListener();

        // versionTest starts in recite mode, and only the page that is showing gets the mode at
        // once; other pages get it when they are selected.
        if (TextUtils.equals(examType, "versionTest")) {
            isExercise = false;
            ((AnswerPager) basePagers.get(index)).setModel(isExercise);
        }

    }

    /**
     * Ticks once a second on the main thread from the moment of subscribing. The first tick fires
     * immediately, so the clock shows 00:01 right away. elapsedSeconds holds whole elapsed
     * seconds, and that value is reported as the duration on submit.
     */
    private void usingTime() {
        closeTime();
        disposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    elapsedSeconds++;
                    int second = elapsedSeconds % 60;
                    int minute = elapsedSeconds / 60;

                    if (second < 10) {
                        seconds = "0" + second;
                    } else {
                        seconds = String.valueOf(second);
                    }
                    if (minute < 10) {
                        Minute = "0" + minute;
                    } else {
                        Minute = String.valueOf(minute);
                    }
                    if (mContext.usingTime != null) {
                        mContext.usingTime.setText(Minute + ":" + seconds);
                    }
                })
                .subscribe();
    }

    /**
     * Safe to call more than once: disposing an already disposed subscription has no effect.
     */
    public void closeTime() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Switches the favourite and note icons to match the question at index: isFav 1 means
     * favourited, and any non-empty note turns on the note icon.
     */
    private void collectionNoteIcon() {
        if (mModel.getData() == null || mModel.getData().size() == 0)
            return;
        if (mModel.getData().get(index).getIsFav() == 1) {
            mContext.collection.setImageResource(R.mipmap.iscollection);
        } else {
            mContext.collection.setImageResource(R.mipmap.nocollection);
        }
        if (!TextUtils.isEmpty(mModel.getData().get(index).getUserNote())) {
            mContext.note.setImageResource(R.mipmap.isnote);
        } else {
            mContext.note.setImageResource(R.mipmap.nonote);
        }
    }

    /**
     * Must run first, because it stores the intent, examType, ids and lists that every fetch and
     * listener reads. It reports the page view, where the location "历年真题精选" is reported as "历年真题"
     * and any other location is passed through. It then starts the fetch that matches examType;
     * unknown types start nothing.
     */
    public void initData() {
        intent = mContext.getIntent();
        mContext.setTitle(intent.getStringExtra("title"));
        if (TextUtils.equals(intent.getStringExtra("location"), "历年真题精选")) {
            SensersAnalyticsUntil.addPageViewLocationUrl(mContext, "答题页", "历年真题");
        } else {
            SensersAnalyticsUntil.addPageViewLocationUrl(mContext, "答题页", intent.getStringExtra("location"));
        }
        examType = intent.getStringExtra("examType");
        specialBookID = intent.getStringExtra("specialBookID");
        chapterType = intent.getIntExtra("chapterType", 0);
        KnowledgeID = intent.getIntExtra("KnowledgeID", 0);

        //免费体验
        if (TextUtils.equals(examType, "freeExam")) {
            // The chapter layout is applied before the fetch, so the views exist before the
            // asynchronous setAdapter call.
            mContext.chapterUI();
            freeExam();
        } else if (TextUtils.equals(examType, "wgzx")) {//未过专项

            // wgzx questions arrive in the intent rather than from the network, so setAdapter runs
            // right away here, and its index override reads the same intent.
            mModel.setData((ExamTestBean) intent.getSerializableExtra("data"), examType);
            cptID = intent.getIntExtra("cptID", 0);
            setAdapter();
            mContext.restart.setVisibility(View.GONE);
            mContext.chapterUI();
        } else if (TextUtils.equals(examType, "course")) {//课程
            cptID = intent.getIntExtra("cptID", 0);
            bookName = intent.getStringExtra("bookName");
            //章节
            mContext.chapterUI();
            chapterTest();
        } else if (TextUtils.equals(examType, "ymljp")) {//一模 部分7
            // ymljp applies none of the layout methods here; chapterTest's success callback
            // chooses the layout from yimoState.
            cptID = intent.getIntExtra("cptID", 0);
            yimoState = intent.getIntExtra("yimoState", 0);
            bookName = intent.getStringExtra("bookName");
            //当前时间
            currentTime = Utils.LongToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            chapterTest();
        } else if (TextUtils.equals(examType, "mock") || TextUtils.equals(examType, "lnzt") || TextUtils.equals(examType, "chapter") || TextUtils.equals(examType, "msdtj")
                || TextUtils.equals(examType, "zdbst")) {//模考、历年真题、章节---
            // zdbst leaves lock at 0; chapterTest does not send lock for zdbst anyway.
            if (!TextUtils.equals(examType, "zdbst")) {
                lock = intent.getIntExtra("lock", 0);
            }
            cptID = intent.getIntExtra("cptID", 0);
            // These lists are null if the caller did not supply them; markTest checks for null
            // before it shows the next-chapter button.
            mChapterIdList = intent.getIntegerArrayListExtra("chapterIDList");
            mChapterTitleList = intent.getStringArrayListExtra("titleList");
            mPositionChapterId = intent.getIntExtra("position", 0);
            //章节
            mContext.chapterUI();
            chapterTest();
            //模考和模拟答题隐藏收藏和笔记
            if (TextUtils.equals(examType, "msdtj") || TextUtils.equals(examType, "zdbst")) {
                mContext.llCollection.setVisibility(View.GONE);
                mContext.llNote.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(examType, "sjmk")) {//随机
            // chapterType 1 fetches one chapter through getChapterTest, which adds isEvaluation
            // for sjmk; otherwise the random exam is built from the JSON the caller passed.
            if (chapterType == 1) {//章节

                cptID = intent.getIntExtra("cptID", 0);
                //随机模考
                mContext.sjmk();
                getChapterTest();
            } else {//随机
                mContext.sjmk();
                simulationExamJson = intent.getStringExtra("simulationExamJson");
                tests();
            }
        } else if ((TextUtils.equals(examType, "zxzl")) || (TextUtils.equals(examType, "zdaljjk"))
                || (TextUtils.equals(examType, "SpeakError"))) {//专项自测
            //章节
            mContext.chapterUI();
            getSpecialTest();
        } else if (TextUtils.equals(examType, "testSite")) {//知识点练习
            mContext.chapterUI();
            getKnowledgeTest();
        } else if (TextUtils.equals(examType, "ccbk")) {//模拟考
            // Both ids default to 0 when missing and are sent as they are to testData.
            int subjectID = intent.getIntExtra("subjectID", 0);
            int pid = intent.getIntExtra("pid", 0);

            testData(pid, subjectID);

            // Only ccbk shows the answer-card button here; other types rely on the layout method
            // they call.
            mContext.llMark.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(examType, "versionTest")) {//历年真题考试
            versionTest();
        } else if (TextUtils.equals(examType, "zsmlsj")) {//助记
            cptID = intent.getIntExtra("cptID", 0);
            mContext.zsmlsjUI();
            getKnowTest();
        } else if (TextUtils.equals(examType, "kqmytfj")) {
            cptID = intent.getIntExtra("cptID", 0);
            // kqmytfj keeps chapter lists like the chapter types, so that nextChapter and markTest
            // can move between its chapters.
            mChapterIdList = intent.getIntegerArrayListExtra("chapterIDList");
            mChapterTitleList = intent.getStringArrayListExtra("titleList");
            mPositionChapterId = intent.getIntExtra("position", 0);
            mContext.kqmytfjUI();
            getChapterTestKQ();
        }

    }

    /**
     * Handles back in layers: an open answer card closes first, then an open score panel, and only
     * after that does back leave the screen. Exit may need a confirmation dialog, a clear on the
     * server, or a setTestPre call that finishes the screen only when the server answers 200.
     */
    public void setBackListener() {

        if (mContext.card.getVisibility() == View.VISIBLE) {
            //卡试图
            isExit = 0;
            mContext.card.setVisibility(View.GONE);
            mContext.pagerDetail.setVisibility(View.VISIBLE);

        } else if (mContext.clScore.getVisibility() == View.VISIBLE) {
            //批阅页的试图
            mContext.clScore.setVisibility(View.GONE);
            // After the first ymljp attempt, closing the score panel rebuilds the pages with the
            // true flag and returns to the first question.
            if (yimoState == 1) {
                mContext.llPlay.setVisibility(View.VISIBLE);
                mContext.llScore.setVisibility(View.VISIBLE);
                basePagers = new ArrayList<>();
                for (int i = 0; i < mModel.getData().size(); i++) {
                    CardDataBean cardDataBean = mModel.getData().get(i);
                    AnswerPager pager = new AnswerPager(mContext, i + 1, mModel.getData().size(),
                            cptID, cardDataBean, true, examType);
                    basePagers.add(pager);
                    // Set on each pass of the loop, so it is 0 after the loop whenever there is at
                    // least one question.
                    index = 0;
                }
                // Removes the old page views before the adapter is attached again, so pages built
                // from the previous list do not stay inside the pager.
                mContext.mPager.removeAllViews();
                adapter.setNewData(basePagers);
                mContext.mPager.setAdapter(adapter);
            }
        } else {
            // For ymljp and chapter-type screens, confirming exit clears the chapter records.
            // isExit=1 makes clearChapterReply finish a ymljp screen instead of reloading;
            // chapterType 1 finishes in either case.
            if (TextUtils.equals(examType, "ymljp") || chapterType == 1) {
                isExit = 1;
                String title = "确定退出吗？";
                String hint = "退出后将不保留您的答题记录\n但是您的错题、收藏、笔记仍然保留";
                if (TextUtils.equals(examType, "ymljp")) {//一模退出
                    title = "确定退出一模练评吗？";
                    hint = "";
                }
                SlipDialog.getInstance().btn2Hint2(mContext, title, hint, "退出", "取消",
                        view -> clearChapterReply(), view -> {
                        });
            } else {

                // Screens whose title is one of the listed wrong-answer, favourite or note titles
                // ask for confirmation before closing; any other title closes at once. The
                // comparison ignores case and uses the title text currently shown.
                if (!mContext.title.getText().toString().equalsIgnoreCase("错题重做")
                        && !mContext.title.getText().toString().equalsIgnoreCase("我的错题")
                        && !mContext.title.getText().toString().equalsIgnoreCase("我的收藏")
                        && !mContext.title.getText().toString().equalsIgnoreCase("收藏")
                        && !mContext.title.getText().toString().equalsIgnoreCase("我的笔记")
                        && !mContext.title.getText().toString().equalsIgnoreCase("笔记")) {
                    // kqmytfj reports progress through setTestPre before closing, and setTestPre
                    // finishes the screen only on status 200.
                    if (TextUtils.equals(examType, "kqmytfj")) {
                        setTestPre();
                        return;
                    }
                    isExit = 0;
                    mContext.finish();
                } else {
                    String title = "确定退出吗？";
                    String hint = "退出后将不保留您的答题记录\n但是您的错题、收藏、笔记仍然保留";
                    // The two wrong-answer titles keep the same title but show a different hint.
                    if (mContext.title.getText().toString().equalsIgnoreCase("错题重做")
                            || mContext.title.getText().toString().equalsIgnoreCase("我的错题")) {
                        title = "确定退出吗？";
                        hint = "退出后将不保留您的答题记录\n答对试题将会从错题中移除";
                    }
                    SlipDialog.getInstance().btn2Hint2(mContext, title, hint, "退出", "取消",
                            view -> mContext.finish(), view -> {
                            });
                }
            }

        }

    }

    /**
     * Attaches all click and page listeners. setAdapter calls it after the grids and pager exist,
     * because several of them read cardAdapter, scoreCardAdapter and basePagers.
     */
    @Override
    public void setOnListener() {
        //返回
        mContext.back.setOnClickListener(view -> {
            setBackListener();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });//返回

        mContext.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any swipe closes the mode popup, so the popup never stays open over a page it no
                // longer controls.
                if (popupSwitch != null && popupSwitch.isShowing()) {
                    hintPopupSwitch();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps index in step with the pager, and then sends the current mode to the newly
                // shown page, because the mode is stored per page.
                index = position;
                ((AnswerPager) basePagers.get(index)).setModel(isExercise);
                collectionNoteIcon();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The action depends on the question's isFav value: 0 adds a favourite, and any other
        // value removes it.
        mContext.llCollection.setOnClickListener(view -> {
            if (mModel.getData().get(index).getIsFav() == 0) {
                //添加收藏
                addUserFav();
            } else {
                deleteUserFav();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mContext.llNote.setOnClickListener(view -> {

            // The dialog gets the current question so it can show the existing note; saving sends
            // the text through addUserNote.
            SlipDialog.getInstance().inputNote(mContext, mModel.getData().get(index), (view1, str) -> addUserNote(str));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.llMark.setOnClickListener(view -> {
            markTest();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        if (cardAdapter != null) {
            // Jumping to a question closes the answer card and returns to the pager; the page
            // listener then updates index and the icons.
            cardAdapter.setListener(position -> {
                Log.e(TAG, "setOnListener: 题卡点击");
                mContext.pagerDetail.setVisibility(View.VISIBLE);
                mContext.includeTitle.setVisibility(View.VISIBLE);

                mContext.card.setVisibility(View.GONE);
                mContext.mPager.setCurrentItem(position);
            });
        }

        if (scoreCardAdapter != null) {
            // Only ymljp and sjmk react. The pages are rebuilt with the true flag, the score card
            // marks the chosen question, and the pager opens at that position after the new
            // adapter is attached.
            scoreCardAdapter.setListener((position) -> {
                if (TextUtils.equals(examType, "ymljp") || TextUtils.equals(examType, "sjmk")) {
                    mContext.clScore.setVisibility(View.GONE);
                    if (TextUtils.equals(examType, "ymljp")) {
                        mContext.llPlay.setVisibility(View.VISIBLE);
                    } else {
                        // The video button is shown only for ymljp; sjmk hides it.
                        mContext.llPlay.setVisibility(View.GONE);
                    }
                    mContext.llScore.setVisibility(View.VISIBLE);
                    scoreCardAdapter.setNewData(position, mModel.getData());
                    basePagers = new ArrayList<>();
                    for (int i = 0; i < mModel.getData().size(); i++) {
                        CardDataBean cardDataBean = mModel.getData().get(i);
                        AnswerPager pager = new AnswerPager(mContext, i + 1, mModel.getData().size(), cptID,
                                cardDataBean, true, examType);
                        basePagers.add(pager);
                        index = 0;
                    }
                    mContext.mPager.removeAllViews();
                    adapter.setNewData(basePagers);
                    mContext.mPager.setAdapter(adapter);
                    mContext.pagerDetail.setVisibility(View.VISIBLE);
                    mContext.mPager.setCurrentItem(position);
                }
            });
        }

        mContext.restart.setOnClickListener(view -> {
            SensersAnalyticsUntil.addButton(view, mContext.getString(R.string.restart_chapter));
            // zdbst and msdtj always clear through clearChapterReply, and the dialog hint leaves
            // out the note about favourites and notes.
            if (TextUtils.equals(examType, "zdbst") || TextUtils.equals(examType, "msdtj")) {
                SlipDialog.getInstance().btn2HintRestart(mContext, "重新答题将会清除您的答题记录", "本章错题也将被清除", view1 -> {
                    SensersAnalyticsUntil.addButton(view, "确定", mContext.getString(R.string.restart_chapter));
                    index = 0;
                    clearChapterReply();
                    mContext.card.setVisibility(View.GONE);
                    mContext.pagerDetail.setVisibility(View.VISIBLE);

                });
            } else {
                SlipDialog.getInstance().btn2HintRestart(mContext, "重新答题将会清除您的答题记录", "本章错题也将被清除，但是收藏、笔记依旧保留", view1 -> {
                    SensersAnalyticsUntil.addButton(view, "确定", mContext.getString(R.string.restart_chapter));
                    // index is reset before the clear, so when the refetch calls setAdapter it
                    // starts from the first question unless answers remain on the server.
                    index = 0;
                    // Each exam family has its own clear call, and each of them refetches the same
                    // family after a 200 answer.
                    if (TextUtils.equals(examType, "freeExam")) {
                        clearFreeExam();
                    } else if ((TextUtils.equals(examType, "zxzl")) || (TextUtils.equals(examType, "zdaljjk"))
                            || (TextUtils.equals(examType, "SpeakError"))) {//专项自测
                        clearSpecialTest();
                    } else if (TextUtils.equals(examType, "kqmytfj")) {
                        clearChapterReplyKQ();
                    } else {
                        clearChapterReply();
                    }

                    mContext.card.setVisibility(View.GONE);
                    mContext.pagerDetail.setVisibility(View.VISIBLE);
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mContext.continueExam.setOnClickListener(view -> {
            mContext.card.setVisibility(View.GONE);
            mContext.pagerDetail.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


        // Tapping the mode button toggles the popup: it closes when open, and a new one is built
        // when closed.
        mContext.llModel.setOnClickListener(view -> {
            //练习和背题的选择
            if (popupSwitch != null && popupSwitch.isShowing()) {
                hintPopupSwitch();
            } else {
                selectModel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mContext.llSubmit.setOnClickListener(v -> {
            //交卷

            if (!mModel.isDone()) {
                ToastUtil.centerToast(mContext, "请您先答题，再批阅！");

            } else {
                // The timer stops before the dialog opens, whichever button is chosen later, so
                // the time shown on the score panel is the time at this tap.
                if (disposable != null) {
                    disposable.dispose();
                }

                // When the model counts fewer answers than questions, the user can still submit or
                // go to the unanswered list; with everything answered, the test is submitted at
                // once.
                if (mModel.getAnswerDoNum() < mModel.getData().size()) {
                    SlipDialog.getInstance().btn2Hint2(mContext, "确定交卷吗", "检测到您还有未答试题", "交卷", "去查看未答试题",
                            view1 -> {
                                Log.e(TAG, "交卷");
                                submitTest();
                            }, view1 -> showUnAnswer());
                } else {
                    submitTest();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mContext.llPlay.setOnClickListener(v -> {
            //播放
            if (moduleInfoX.getYMLJPVideo().getIsVip()) {
                Intent intent = new Intent(mContext, FirstMockVideoListActivity.class);
                intent.putExtra("bookName", bookName);
                mContext.nextActivity(intent, false);
            } else {
                SlipDialog.getInstance().doNotVip(mContext);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mContext.llVideo.setOnClickListener(view -> {
            //解析
            if (moduleInfoX.getYMLJPVideo().getIsVip()) {
                Intent intent = new Intent(mContext, FirstMockVideoListActivity.class);
                intent.putExtra("bookName", bookName);
                mContext.nextActivity(intent, false);
            } else {
                SlipDialog.getInstance().doNotVip(mContext);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mContext.btnRestart.setOnClickListener(view -> {
            // Confirming calls deleteAnswer, which removes the saved exam answers, updates
            // yimoState and then clears the chapter records through clearChapterReply.
            SlipDialog.getInstance().btn2Hint2(mContext, "重新答题将会清除您的答题记录", "本章错题也将被清除，但是收藏、笔记依旧保留", "重新测试", "取消",
                    view1 -> {
                        SensersAnalyticsUntil.addButton(view, mContext.getString(R.string.restart_chapter), intent.getStringExtra("location"));
                        index = 0;
                        deleteAnswer();
                        mContext.card.setVisibility(View.GONE);
                        mContext.pagerDetail.setVisibility(View.VISIBLE);
                    }, view1 -> {
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The score panel can be reopened at any time after a submit without recomputing anything.
        mContext.llScore.setOnClickListener(v -> {
            mContext.clScore.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mContext.scoreBack.setOnClickListener(v -> {
            mContext.clScore.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mContext.lookDetail.setOnClickListener(view -> {
            //查看答题情况
            Log.e(TAG, "setOnListener: 查看答题情况点击");
            mContext.clScore.setVisibility(View.GONE);
            // For ymljp the pages are rebuilt with the true flag from the first question; states 2
            // and 3 hide the play button.
            if (TextUtils.equals(examType, "ymljp")) {
                if (yimoState == 2 || yimoState == 3) {
                    mContext.llPlay.setVisibility(View.GONE);
                } else {
                    mContext.llPlay.setVisibility(View.VISIBLE);
                }
                mContext.llScore.setVisibility(View.VISIBLE);
                basePagers = new ArrayList<>();
                for (int i = 0; i < mModel.getData().size(); i++) {
                    CardDataBean cardDataBean = mModel.getData().get(i);
                    AnswerPager pager = new AnswerPager(mContext, i + 1, mModel.getData().size(), cptID, cardDataBean, true, examType);
                    basePagers.add(pager);
                    index = 0;
                }
                mContext.mPager.removeAllViews();
                adapter.setNewData(basePagers);
                mContext.mPager.setAdapter(adapter);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mContext.nextChapter.setOnClickListener(view -> {
            // Moving on is offered only when every question has an answer; otherwise the dialog
            // offers the unanswered list.
            if (mModel.getAnswerDoNum() < mModel.getData().size()) {
                SlipDialog.getInstance().btn2Hint2(mContext, "检测到您还有未答试题", "是否查看未答试题", "查看未答试题", "取消", view1 -> {
                    showUnAnswer();
                }, view2 -> {
                });
            } else {
                SlipDialog.getInstance().btn2Hint2(mContext, "已经是本章节的最后一题了", "是否切换至下一章节", "下一章节", "取消", view1 -> {
                    // Advances to the next chapter id and title in the lists passed in the intent.
                    // markTest shows this button only when the position is not the last in the
                    // list.
                    mPositionChapterId++;
                    cptID = mChapterIdList.get(mPositionChapterId);
                    index = 0;
                    // kqmytfj reloads through its own request; the other chapter types use
                    // chapterTest.
                    if (TextUtils.equals(examType, "kqmytfj")) {
                        getChapterTestKQ();
                    } else {
                        chapterTest();
                    }
                    mContext.card.setVisibility(View.GONE);
                    mContext.pagerDetail.setVisibility(View.VISIBLE);
                    // Uses the title that matches the new chapter position, from the list passed
                    // in the intent.
                    mContext.setTitle(mChapterTitleList.get(mPositionChapterId));

                }, view2 -> {
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Undoes showUnAnswer: hides the unanswered header and the card, and brings back the title
        // bar, the pager and the card's title and bottom areas.
        mContext.ivBack2.setOnClickListener(view -> {
            mContext.cvTopUn.setVisibility(View.GONE);
            mContext.card.setVisibility(View.GONE);
            mContext.rlCard.setVisibility(View.GONE);
            mContext.includeTitle.setVisibility(View.VISIBLE);
            mContext.pagerDetail.setVisibility(View.VISIBLE);
            mContext.cardTitle.setVisibility(View.VISIBLE);
            mContext.cardBottom.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    /**
     * Asks the model to collect the unanswered questions and shows only those in the answer card,
     * hiding the pager, the title bar and the statistics parts.
     */
    private void showUnAnswer() {
        mModel.saveDataNoAnswer();
        cardAdapter.setNewData(mModel.getDataNoAnswer());

        mContext.cvTopUn.setVisibility(View.VISIBLE);
        mContext.pagerDetail.setVisibility(View.GONE);
        mContext.card.setVisibility(View.VISIBLE);
        mContext.rlCard.setVisibility(View.GONE);
        mContext.cardTitle.setVisibility(View.GONE);
        mContext.cardBottom.setVisibility(View.GONE);
        mContext.includeTitle.setVisibility(View.GONE);
    }

    /**
     * Opens the answer card over the pager. It decides whether the next-chapter button appears,
     * fills the statistics for types that show them, and marks the current question in the grid.
     */
    private void markTest() {
        //展示题卡和答题统计
        mContext.includeTitle.setVisibility(View.VISIBLE);
        mContext.cvTopUn.setVisibility(View.GONE);
        if (popupSwitch != null && popupSwitch.isShowing()) {
            hintPopupSwitch();
        }

        if (TextUtils.equals(examType, "chapter") || TextUtils.equals(examType, "mock")
                || TextUtils.equals(examType, "lnzt") || TextUtils.equals(examType, "msdtj")
                || TextUtils.equals(examType, "zdbst") || TextUtils.equals(examType, "kqmytfj")) {
            // Shown only when a later chapter exists: with 3 chapter ids, positions 0 and 1 show
            // the button and position 2 hides it.
            if (mChapterIdList != null && mPositionChapterId < mChapterIdList.size() - 1)
                mContext.nextChapter.setVisibility(View.VISIBLE);
            else
                mContext.nextChapter.setVisibility(View.GONE);
        } else {
            mContext.nextChapter.setVisibility(View.GONE);
        }

        // sjmk and ymljp show only the grid, without statistics or the restart area.
        if (TextUtils.equals(examType, "sjmk") || TextUtils.equals(examType, "ymljp")) {//随机模考
            mContext.cardTitle.setVisibility(View.GONE);
            mContext.cardBottom.setVisibility(View.GONE);
            mContext.cvTopUn.setVisibility(View.GONE);
            mContext.rlCard.setVisibility(View.GONE);
        } else {
            // testSite hides the restart button; every other type shows it.
            if (examType.equalsIgnoreCase("testSite")) {
                mContext.restart.setVisibility(View.GONE);
            } else {
                mContext.restart.setVisibility(View.VISIBLE);
            }
            // The answered count is out of all questions, but the correct count is out of answered
            // questions: 8 answered of 10 with 6 right shows 已答：8/10 and 答对:6/8.
            mContext.answerDo.setText(String.format("已答：%d/%d", mModel.getAnswerDoNum(), mModel.getData().size()));
            mContext.answerRight.setText(String.format("答对:%d/%d", mModel.getAnswerRightNum(), mModel.getAnswerDoNum()));
            // getRightRate is compared against 60: values below 60 get the fail icon and message,
            // and 60 or more get the pass icon.
            if (mModel.getRightRate() < 60) {
                mContext.ivHint.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bujige));
                mContext.hint.setText("很遗憾您本次正确率为" + mModel.getRightRate() + "%\n继续加油");
            } else {
                mContext.ivHint.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_jige));
                mContext.hint.setText("不错哦，您本次正确率为" + mModel.getRightRate() + "%\n再接再厉");
            }
            mContext.rlCard.setVisibility(View.VISIBLE);
            mContext.cardTitle.setVisibility(View.VISIBLE);
            mContext.cardBottom.setVisibility(View.VISIBLE);
        }


        // Passes the full list again, because showUnAnswer may have left the card showing only the
        // unanswered subset.
        cardAdapter.setNewData(index, mModel.getData());

        mContext.pagerDetail.setVisibility(View.GONE);
        mContext.card.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the score panel, rebuilds every page with the true flag, and sends results when the
     * type needs it. Listeners exist only for non-empty lists, so the percentage division below
     * never divides by zero.
     */
    private void submitTest() {
        if (TextUtils.equals(examType, "sjmk")) {
            mContext.initUI();
            mContext.llCollection.setVisibility(View.VISIBLE);
            mContext.llNote.setVisibility(View.VISIBLE);
            mContext.llScore.setVisibility(View.VISIBLE);
        } else {
            mContext.initUI();
            mContext.llScore.setVisibility(View.VISIBLE);
            mContext.llPlay.setVisibility(View.VISIBLE);
        }
        mContext.right.setMaxProgress(mModel.getData().size());
        mContext.right.setCurrProgress(mModel.getAnswerRightNum());
        // Copies the clock text, which stopped changing when the submit button disposed the timer.
        mContext.timeTotal.setText("用时：" + mContext.usingTime.getText().toString());
        mContext.score.setText(String.format("共得%d分", mModel.score()));
        mContext.rightNum.setText(String.format("答对：%d/%d", mModel.getAnswerRightNum(), mModel.getData().size()));
        // Integer percentage, rounded down: 7 right of 9 gives 700/9 = 77, shown as 77%.
        mContext.rightRate.setText((mModel.getAnswerRightNum() * 100 / mModel.getData().size()) + "%");
        mContext.clScore.setVisibility(View.VISIBLE);
        // Clears the existing list in place, which is the same list object the adapter already
        // holds, before refilling it.
        basePagers.clear();
        for (int i = 0; i < mModel.getData().size(); i++) {
            CardDataBean cardDataBean = mModel.getData().get(i);
            AnswerPager pager = new AnswerPager(mContext, i + 1, mModel.getData().size(), cptID, cardDataBean, true, examType);
            basePagers.add(pager);
            // index ends on the last answered question, and the score card marks that question.
            if (!TextUtils.isEmpty(cardDataBean.getUserAnswer())) {
                index = i;
            }
        }
        scoreCardAdapter.setNewData(index, mModel.getData());
        mContext.mPager.removeAllViews();
        adapter.setNewData(basePagers);
        mContext.mPager.setAdapter(adapter);
        if (chapterType == 1) {
            int score = mModel.score();
            int rightCount = mModel.getAnswerRightNum();
            // Counted from answered questions, so unanswered ones are neither right nor wrong: 15
            // answered with 12 right reports 3 errors.
            int errorCount = mModel.getAnswerDoNum() - mModel.getAnswerRightNum();
            Log.e("用时", "" + elapsedSeconds);
            setChapterTest(score, rightCount, errorCount, elapsedSeconds + "");
        }
        // ymljp starts the chain updateUserReplys, then updateChapterHistory, then saveAnswer, and
        // shows the ymljp score layout.
        if (TextUtils.equals(examType, "ymljp")) {//一模
            updateUserReplys();
            intiYimoScoreUi();
        }
    }

    /**
     * Fetches the free trial questions. The loading dialog is dismissed after a 200 response or a
     * failure; a 401 response logs the user out, and any other status shows the server message.
     */
    private void freeExam() {
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);

        ExaReq.getInstance().getService(ExaApi.class).freeExam(loginBean.getAppID(), 1, 1
                , 0, loginBean.getGuid())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {

                        if (examTestBeanBaseBean.getStatus() == 200) {
                            mModel.setData(examTestBeanBaseBean.getData(), examType);
                            setAdapter();

                            dialog.dismiss();
                        } else {
                            if (examTestBeanBaseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get free exam is error:\n" + e.toString());
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Clears the free-trial records on the server, and on a 200 answer fetches the questions again
     * through freeExam.
     */
    private void clearFreeExam() {
        ExaReq.getInstance().getService(ExaApi.class).clearFreeExam(loginBean.getAppID(),
                loginBean.getGuid())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                        if (baseBean.getStatus() == 200) {
                            freeExam();
                        } else {
                            if (baseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Builds a new popup on every call, with a transparent background, anchored to the bottom end
     * of the window 16 pixels in and the mode button's height plus 24 pixels up. Both choices send
     * the new mode to the current page only and then close the popup.
     */
    protected void selectModel() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_model_sel, null, false);
        popupSwitch = new PopupSwitchClass(mContext);
        popupSwitch.setContentView(view);
        popupSwitch.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupSwitch.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupSwitch.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupSwitch.setOutsideTouchable(false);
        popupSwitch.showAtLocation(mContext.llModel, Gravity.END | Gravity.BOTTOM, 16
                , mContext.llModel.getHeight() + 24);

        TextView practice = view.findViewById(R.id.tv_practice);
        TextView recite = view.findViewById(R.id.tv_recite);
        // The two labels show selection from isExercise, so exactly one of them looks selected
        // when the popup opens.
        practice.setSelected(isExercise);
        recite.setSelected(!isExercise);

        practice.setOnClickListener(view1 -> {
            isExercise = true;
            practice.setSelected(true);
            recite.setSelected(!isExercise);
            ((AnswerPager) basePagers.get(index)).setModel(isExercise);
            hintPopupSwitch();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        recite.setOnClickListener(view1 -> {
            isExercise = false;
            practice.setSelected(false);
            recite.setSelected(!isExercise);
            ((AnswerPager) basePagers.get(index)).setModel(isExercise);
            hintPopupSwitch();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

    }

    /**
     * 添加笔记
     */

    private void addUserNote(String strNote) {
        // Sends the note for the question at index. isNote stays true until a 200 answer, which
        // keeps setAdapter from moving the position. After that the model and the page get the new
        // text, and an empty text turns the note icon off.
        isNote = true;
        CardDataBean cardData = mModel.getData().get(index);

        Map<String, Object> map = new HashMap<>();

        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("allTestID", cardData.getAllTestID());
        map.put("childTableID", cardData.getChildTableID());
        map.put("cptID", cardData.getCptID());
        map.put("childTableName", cardData.getType());
        map.put("srcID", cardData.getSrcID());
        map.put("sbjID", cardData.getSbjID());
        map.put("styleID", cardData.getStyleID());
        map.put("noteContent", strNote);

        ExaReq.getInstance().getService(ExaApi.class).addNote(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            mModel.getData().get(index).setUserNote(strNote);
                            ((AnswerPager) basePagers.get(index)).setNode(strNote);
                            isNote = false;
                            if (!TextUtils.isEmpty(strNote)) {
                                mContext.note.setImageResource(R.mipmap.isnote);
                            } else {
                                mContext.note.setImageResource(R.mipmap.nonote);
                            }

                        } else {
                            if (baseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Add user note is error:\n" + e.toString());
                    }
                }));

    }

    /**
     * 取消收藏
     */

    private void deleteUserFav() {

        // Removes the favourite for the current question using only its allTestID and
        // childTableID. On 200 the model's isFav is set to 0, so the next tap adds the favourite
        // again.
        CardDataBean cardData = mModel.getData().get(index);

        Map<String, Object> map = new HashMap<>();

        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("allTestID", cardData.getAllTestID());
        map.put("childTableID", cardData.getChildTableID());


        AnsReq.getInstance().getService(AnsApi.class).deleteUserFav(map)
                .compose(AnsReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            mModel.getData().get(index).setIsFav(0);
                            // The icon and toast are updated only while the activity and its view
                            // are still present.
                            if (mContext != null && mContext.collection != null) {
                                mContext.collection.setImageResource(R.mipmap.nocollection);
                                ToastUtil.centerToast(mContext, "已取消收藏");
                            }
                        } else {
                            if (baseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "cancel user fav is error:\n" + e.toString());
                    }
                }));


    }

    /**
     * Setting the field to null lets the mode button tell that no popup is open and build a new
     * one on the next tap.
     */
    public void hintPopupSwitch() {
        if (popupSwitch != null && popupSwitch.isShowing()) {
            popupSwitch.dismiss();
            popupSwitch = null;
        }
    }

    /**
     * 添加收藏
     */
    private void addUserFav() {
        // Adds the current question as a favourite with its full set of ids. On 200 the model's
        // isFav is set to 1, so the favourite button then removes it.
        CardDataBean cardData = mModel.getData().get(index);

        Map<String, Object> map = new HashMap<>();

        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("allTestID", cardData.getAllTestID());
        map.put("childTableID", cardData.getChildTableID());
        map.put("cptID", cardData.getCptID());
        map.put("childTableName", cardData.getType());
        map.put("srcID", cardData.getSrcID());
        map.put("sbjID", cardData.getSbjID());
        map.put("styleID", cardData.getStyleID());

        AnsReq.getInstance().getService(AnsApi.class).addUserFav(map)
                .compose(AnsReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            mModel.getData().get(index).setIsFav(1);
                            if (mContext != null && mContext.collection != null) {
                                mContext.collection.setImageResource(R.mipmap.iscollection);
                                ToastUtil.centerToast(mContext, "已收藏");
                            }
                        } else {
                            if (baseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "add user fav is error:\n" + e.toString());
                    }
                }));


    }

    /**
     * 章节测试（模考，章节，历年真题）
     */
    protected void chapterTest() {
        // Fetches a chapter's questions with history and test info, for ymljp, the chapter-list
        // types and course. The examHistoryID from the response is stored for the later ymljp
        // reports. For ymljp, yimoState 1 and 3 open the score panel at once, 2 shows the test
        // layout, and any other value shows the first-attempt layout.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("cptID", cptID);
        map.put("queryHistory", 1);
        map.put("queryTestInfo", 1);
        map.put("queryKnowledge", 0);
        map.put("guid", loginBean.getGuid());
        map.put("isMobile", 1);
        map.put("agentCode", "300089-1");

        // ymljp sends isyimo instead of lock; zdbst sends neither.
        if (TextUtils.equals(examType, "ymljp")) {//一模
            map.put("isyimo", 1);
        } else {//模考和历年真题
            if (!TextUtils.equals(examType, "zdbst")) {
                map.put("lock", lock);
            }
        }

        ExaReq.getInstance().getService(ExaApi.class).chapterTest(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {

                        if (examTestBeanBaseBean.getStatus() == 200) {

                            mModel.setData(examTestBeanBaseBean.getData(), examType);
                            mModel.saveExamHistoryID(examTestBeanBaseBean.getData().getExamHistoryID());
                            setAdapter();
                            dialog.dismiss();

                            //一模
                            if (TextUtils.equals(examType, "ymljp")) {
                                switch (yimoState) {
                                    case 1:
                                        intiYimoScoreUi();
                                        break;
                                    case 2:
                                        mContext.clScore.setVisibility(View.GONE);
                                        mContext.llScore.setVisibility(View.GONE);
                                        mContext.yiMoTestUI();
                                        // When isYimoReplay is true, the same hide-and-layout
                                        // steps run a second time.
                                        if (isYimoReplay) {
                                            Log.e(TAG, "onSuccess: 重新测评");
                                            mContext.clScore.setVisibility(View.GONE);
                                            mContext.llScore.setVisibility(View.GONE);
                                            mContext.yiMoTestUI();
                                        }
                                        break;
                                    case 3:
                                        intiYimoScoreUi();
                                        break;
                                    default:
                                        mContext.clScore.setVisibility(View.GONE);
                                        mContext.llScore.setVisibility(View.GONE);
                                        mContext.yiMoUI();
                                        if (isYimoReplay) {
                                            Log.e(TAG, "onSuccess: 重新测评");
                                            mContext.clScore.setVisibility(View.GONE);
                                            mContext.llScore.setVisibility(View.GONE);
                                            mContext.yiMoUI();
                                        }
                                        break;

                                }
                            }

                        } else {
                            if (examTestBeanBaseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取试题错误：" + e.toString());
                        dialog.dismiss();
                    }
                }));

    }

    /**
     * 助记考试获取
     */
    private void getKnowTest() {
        // Fetches the questions for zsmlsj by cptID, with module KshorthandTest. Status handling
        // matches the other fetches: a 401 logs out, and any other non-200 status shows a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("ID", cptID);
        map.put("module", "KshorthandTest");
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExaReq.getInstance().getService(ExaApi.class).getKnowTest(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                        if (examTestBeanBaseBean.getStatus() == 200) {
                            mModel.setData(examTestBeanBaseBean.getData(), examType);
                            setAdapter();
                            dialog.dismiss();
                        } else {
                            if (examTestBeanBaseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get free exam is error:\n" + e.toString());
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * 历年真题
     */

    protected void versionTest() {
        // Fetches one versionID's questions. The response carries a single TestBean, so it is
        // wrapped in a new ExamTestBean before the model stores it. The read count is recorded
        // only when data is present, but setAdapter runs on any 200 answer, and its empty check
        // decides whether the screen closes.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("versionID", mContext.getIntent().getIntExtra("versionID", 0));
        map.put("guid", loginBean.getGuid());


        ExaReq.getInstance().getService(ExaApi.class).versionTest(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean.TestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean.TestBean> examTestBeanBaseBean) {

                        if (examTestBeanBaseBean.getStatus() == 200) {
                            if (examTestBeanBaseBean.getData() != null) {
                                ExamTestBean examTestBean = new ExamTestBean();
                                examTestBean.setTest(examTestBeanBaseBean.getData());
                                mModel.setData(examTestBean, examType);
                                versionTestRed();
                            }
                            setAdapter();
                            dialog.dismiss();

                        } else {
                            if (examTestBeanBaseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取试题错误：" + e.toString());
                        dialog.dismiss();
                    }
                }));

    }

    /**
     * 记录历年真题使用阅读次数
     */
    protected void versionTestRed() {

        // Records one read of the versionID. Both callbacks are empty, so the result of this call
        // never affects the screen.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("versionID", mContext.getIntent().getIntExtra("versionID", 0));
        map.put("guid", loginBean.getGuid());


        ExaReq.getInstance().getService(ExaApi.class).versionTestRed(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean examTestBeanBaseBean) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));

    }

    /**
     * 一以上次测评
     */

    private void intiYimoScoreUi() {
        // Shows the ymljp score panel and hides the answering controls. The video button is shown
        // only for states other than 2 and 3. The figures are computed the same way as in
        // submitTest, including the percentage rounded down.
        if (yimoState == 3 || yimoState == 2) {
            mContext.llVideo.setVisibility(View.GONE);
        } else {
            mContext.llVideo.setVisibility(View.VISIBLE);
        }
        mContext.clScore.setVisibility(View.VISIBLE);
        mContext.llScore.setVisibility(View.VISIBLE);
        mContext.btnRestart.setVisibility(View.VISIBLE);
        mContext.llMark.setVisibility(View.GONE);
        mContext.llSubmit.setVisibility(View.GONE);
        mContext.llPlay.setVisibility(View.GONE);
        mContext.llTime.setVisibility(View.GONE);
        mModel.getAnswerDoNum();
        mContext.right.setMaxProgress(mModel.getData().size());
        mContext.right.setCurrProgress(mModel.getAnswerRightNum());
        mContext.timeTotal.setText("用时：" + mContext.usingTime.getText().toString());
        mContext.score.setText(String.format("共得%d分", mModel.score()));
        mContext.rightNum.setText(String.format("答对：%d/%d", mModel.getAnswerRightNum(), mModel.getData().size()));
        mContext.rightRate.setText((mModel.getAnswerRightNum() * 100 / mModel.getData().size()) + "%");
    }

    /**
     * 清除练习记录
     */

    private void clearChapterReply() {
        // Clears the chapter's records for cptID. On 200 it finishes the screen when leaving ymljp
        // (isExit 1) or on any chapterType 1 screen; otherwise it reloads the chapter through
        // chapterTest. Failures are ignored.
        ExaReq.getInstance().getService(ExaApi.class).clearChapterReply(loginBean.getAppID(), cptID
                , loginBean.getGuid(), 1)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            if ((TextUtils.equals(examType, "ymljp") && isExit == 1) || chapterType == 1) {
                                mContext.finish();
                            } else {
                                chapterTest();
                            }
                        } else {
                            if (baseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));

    }

    /**
     * Clears kqmytfj records with module kqmytfTest and on 200 reloads through getChapterTestKQ.
     * Failures are ignored.
     */
    private void clearChapterReplyKQ() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("cptID", cptID);
        map.put("guid", loginBean.getGuid());
        map.put("module", "kqmytfTest");
        ExaReq.getInstance().getService(ExaApi.class).clearChapterReplyKQ(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                                getChapterTestKQ();
                        } else {
                            if (baseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));

    }

    /**
     * 随机模考
     */

    protected void tests() {
        // Fetches a random exam, sending simulationExamJson together with the user's app, guid and
        // user ids, and builds the pages from the response.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExaReq.getInstance().getService(ExaApi.class).getTests(loginBean.getAppID(),
                simulationExamJson, loginBean.getGuid(), loginBean.getUserID())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                        if (examTestBeanBaseBean.getStatus() == 200) {
                            mModel.setData(examTestBeanBaseBean.getData(), examType);
                            setAdapter();
                            dialog.dismiss();
                        } else {
                            if (examTestBeanBaseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取随机模拟考数据失败：" + e.toString());
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * 获取章节考试
     */

    protected void getChapterTest() {
        // Fetches a chapter for the sjmk chapter path. sjmk adds isEvaluation=1, and kqmytfj would
        // add agentCode and module BetExam.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("cptID", cptID);
        map.put("guid", loginBean.getGuid());
        map.put("queryHistory", 1);
        map.put("queryTestInfo", 1);
        map.put("queryKnowledge", 0);
        map.put("isMobile", 1);
        if (TextUtils.equals(examType, "sjmk")) {//随机模考 批阅变化
            map.put("isEvaluation", 1);
        }
        if (TextUtils.equals(examType, "kqmytfj")) {
            map.put("agentCode", "300089-1");
            map.put("module", "BetExam");
        }
        ExaReq.getInstance().getService(ExaApi.class).getChapterTest(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> data) {

                        if (data.getStatus() == 200) {
                            mModel.setData(data.getData(), examType);
                            setAdapter();
                            dialog.dismiss();
                        } else {
                            if (data.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, data.getMsg());
                            }

                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                        Log.e(TAG, "Get feedbackList is error:\n" + e.toString());
                        dialog.dismiss();
                    }

                }));

    }

    /**
     * 获取kqmytfj章节试题
     */
    protected void getChapterTestKQ() {
        // Fetches kqmytfj chapter questions with module kqmytfTest. It is used on first open,
        // after a clear, and when moving to the next chapter.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("cptID", cptID);
        map.put("guid", loginBean.getGuid());
        map.put("queryHistory", 1);
        map.put("queryTestInfo", 1);
        map.put("queryKnowledge", 0);
        map.put("module", "kqmytfTest");

        ExaReq.getInstance().getService(ExaApi.class).chapterTestKQ(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> data) {

                        if (data.getStatus() == 200) {
                            mModel.setData(data.getData(), examType);
                            setAdapter();
                            dialog.dismiss();
                        } else {
                            if (data.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, data.getMsg());
                            }

                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                        Log.e(TAG, "Get feedbackList is error:\n" + e.toString());
                        dialog.dismiss();
                    }

                }));

    }

    /**
     * 章节测试提交
     *
     * @param score           分数
     * @param rightReplyCount 正确数量
     * @param errorReplyCount 错误数
     * @param duration        用时（秒）
     */
    protected void setChapterTest(int score, int rightReplyCount, int errorReplyCount, String duration) {

        // Reports a chapter result. score and duration are sent as strings and the counts as
        // numbers; anwerCount is always the fixed value 20, whatever the number of questions. The
        // response is only logged.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("cptID", cptID);
        map.put("guid", loginBean.getGuid());
        map.put("type", 1);
        map.put("score", String.valueOf(score));
        map.put("rightReplyCount", rightReplyCount);
        map.put("errorReplyCount", errorReplyCount);
        map.put("anwerCount", 20);
        map.put("duration", duration);

        ExaReq.getInstance().getService(ExaApi.class).setChapterTest(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {

                        Gson gson = new Gson();

                        Log.e("添加章节测评成绩", gson.toJson(data));
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        Log.e(TAG, "Get feedbackList is error:\n" + e.toString());
                    }

                }));
    }

    /**
     * 考试批阅提交
     */
    protected void saveAnswer() {
        // Sends the ymljp answers in one batch, with type 2, elapsedSeconds as text, and the
        // model's yimoInfoBeans. This is the last step of the submit chain, and its result is only
        // logged.
        YimoBean yimoBean = new YimoBean();
        yimoBean.setUserTime("" + elapsedSeconds);
        yimoBean.setArrInfo(mModel.yimoInfoBeans);


        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("type", 2);
        map.put("answer", yimoBean);

        ExaReq.getInstance().getService(ExaApi.class).saveAnswer(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {

                        Gson gson = new Gson();

                        Log.e("批量提交答案", gson.toJson(data));
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        Log.e(TAG, "Get feedbackList is error:\n" + e.toString());
                    }

                }));
    }

    /**
     * 添加考试答题记录
     */

    protected void updateUserReplys() {
        // Builds one reply record for each answered ymljp item; unanswered items are skipped. Each
        // record is scored 1 when the answer matches ignoring case ("B" and "b" match) and 0
        // otherwise. Any onSuccess call moves on to updateChapterHistory, whatever the status.
        List<YimoReplsysBean> mList = new ArrayList<>();
        for (ExamTestBean.InfoBean yimoBean : mModel.yimoInfoBeans) {
            if (!TextUtils.isEmpty(yimoBean.getUserAnswer())) {
                YimoReplsysBean replsysBean = new YimoReplsysBean();
                replsysBean.setAllTestID(yimoBean.getAllTestID());
                replsysBean.setAppID(yimoBean.getAppID());
                replsysBean.setChildTableID(yimoBean.getChildTableID());
                replsysBean.setCptID(yimoBean.getCptID());
                replsysBean.setSbjID(yimoBean.getSbjID());
                replsysBean.setSrcID(yimoBean.getSrcID());
                replsysBean.setExamHistoryID(mModel.getExamHistoryID());
                replsysBean.setLastUserReply(yimoBean.getUserAnswer());
                replsysBean.setTestReply(yimoBean.getAnswer());
                replsysBean.setLastUserScore(yimoBean.getAnswer().equalsIgnoreCase(yimoBean.getUserAnswer()) ? 1 : 0);
                replsysBean.setChildTableName(yimoBean.getChildTableName());
                replsysBean.setUserName(loginBean.getUserName());
                mList.add(replsysBean);
            }
        }


        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("cptID", cptID);
        map.put("replsysJson", mList);

        AnsReq.getInstance().getService(ExaApi.class).updateUserReplys(map)
                .compose(AnsReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {

                        Gson gson = new Gson();

                        Log.e("批零提交答案", gson.toJson(data));

                        updateChapterHistory();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        Log.e(TAG, "Get feedbackList is error:\n" + e.toString());
                    }

                }));
    }

    /**
     * 添加考试记录
     */

    protected void updateChapterHistory() {
        // Reports the ymljp attempt. score is the sum of each question's getScore, so 3 questions
        // worth 2 each give 6, while userScore is the model's computed score. Subject and source
        // ids come from the first question. Any onSuccess call moves on to saveAnswer.
        int score = 0;
        for (CardDataBean dataBean : mModel.getData()) {
            score += dataBean.getScore();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("cptID", cptID);
        map.put("userID", loginBean.getUserID());
        map.put("examHistoryID", mModel.getExamHistoryID());
        map.put("sbjID", mModel.getData().get(0).getSbjID());
        map.put("srcID", mModel.getData().get(0).getSrcID());
        map.put("totalNum", mModel.getData().size());
        // examType is sent as the fixed number 7 for this report.
        map.put("examType", 7);
        map.put("userScore", mModel.score());
        map.put("score", score);
        map.put("testNum", mModel.getAnswerDoNum());
        map.put("rightTestNum", mModel.getAnswerRightNum());
        map.put("viewCount", 0);
        map.put("replyStartTime", currentTime);
        map.put("replySpendTime", elapsedSeconds);
        map.put("caption", "");
        ExaReq.getInstance().getService(ExaApi.class).updateChapterHistory(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {

                        saveAnswer();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        Log.e(TAG, "Get feedbackList is error:\n" + e.toString());
                    }

                }));
    }

    /**
     * 删除考试记录
     */

    protected void deleteAnswer() {
        // Flips isYimoReplay before the request is sent. On success, state 1 becomes 0 and state 3
        // becomes 2, so the refetch that clearChapterReply triggers shows the test layout instead
        // of the score panel.
        isYimoReplay = !isYimoReplay;
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("cptID", cptID);
        ExaReq.getInstance().getService(ExaApi.class).deleteAnswer(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        if (yimoState == 1) {
                            yimoState = 0;
                        } else if (yimoState == 3) {
                            yimoState = 2;
                        }

                        clearChapterReply();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        Log.e(TAG, "Get feedbackList is error:\n" + e.toString());
                    }

                }));
    }

    /**
     * 专项自测
     */

    protected void getSpecialTest() {
        // Fetches the questions for zxzl, zdaljjk and SpeakError by appEName. type is 2 only for
        // zdaljjk and 1 otherwise, and specialBookID is added only for zxzl.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("appEName", loginBean.getAppEName());
        map.put("type", examType.equalsIgnoreCase("zdaljjk") ? 2 : 1);
        map.put("guid", loginBean.getGuid());
        if (examType.equalsIgnoreCase("zxzl")) {
            map.put("specialBookID", specialBookID);
        }

        ExaReq.getInstance().getService(ExaApi.class).getSpecialTest(map).
                compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                        if (examTestBeanBaseBean.getStatus() == 200) {
                            mModel.setData(examTestBeanBaseBean.getData(), examType);
                            setAdapter();
                            dialog.dismiss();
                        } else {
                            if (examTestBeanBaseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get feedbackList is error:\n" + e.toString());
                        dialog.dismiss();
                    }
                }));


    }

    /**
     * 知识点配套接口
     */
    protected void getKnowledgeTest() {
        // Fetches the questions for testSite by KnowledgeID. This request goes through VideoReq,
        // while most other requests use ExaReq.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("KnowledgeID", KnowledgeID);
        map.put("appEName", loginBean.getAppEName());
        map.put("guid", loginBean.getGuid());
        VideoReq.getInstance().getService(ExaApi.class).getKnowledgeTest(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                        if (examTestBeanBaseBean.getStatus() == 200) {
                            mModel.setData(examTestBeanBaseBean.getData(), examType);
                            setAdapter();
                            dialog.dismiss();
                        } else {
                            if (examTestBeanBaseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get feedbackList is error:\n" + e.toString());
                        dialog.dismiss();
                    }
                }));


    }

    /**
     * 删除专项自测练习
     */

    private void clearSpecialTest() {

        // Clears the records for the same type value that getSpecialTest sends, and on 200 fetches
        // the questions again. Failures are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("appEName", loginBean.getAppEName());
        map.put("type", examType.equalsIgnoreCase("zdaljjk") ? 2 : 1);
        map.put("guid", loginBean.getGuid());

        ExaReq.getInstance().getService(ExaApi.class).clearSpecialTest(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            getSpecialTest();
                        } else {
                            if (baseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * 模拟考试
     */

    protected void testData(int pid, int subjectId) {
        // Fetches the ccbk questions for pid and subjectID, and stores the examHistoryID from the
        // response as chapterTest does.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("pid", pid);
        map.put("subjectID", subjectId);


        ExaReq.getInstance().getService(ExaApi.class).testData(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {

                        if (examTestBeanBaseBean.getStatus() == 200) {
                            mModel.setData(examTestBeanBaseBean.getData(), examType);
                            mModel.saveExamHistoryID(examTestBeanBaseBean.getData().getExamHistoryID());

                            setAdapter();
                            dialog.dismiss();

                        } else {
                            if (examTestBeanBaseBean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取试题错误：" + e.toString());
                        dialog.dismiss();
                    }
                }));

    }

    /**
     * Called when leaving kqmytfj. It sends cptID with SiginType 2 and finishes the screen only on
     * status 200, so after a failure or another status the screen stays open.
     */
    public void setTestPre() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("SiginType", 2);
        map.put("guid", loginBean.getGuid());
        map.put("ID", cptID);

        ExaReq.getInstance().getService(ExaApi.class).setTestPre(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getStatus() == 200) {
                            mContext.finish();
                        } else {
                            if (bean.getStatus() == 401) {
                                LogoutUtil.getInstant().logout(mContext);
                            } else {
                                ToastUtil.centerToast(mContext, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取章节目录数据" + e.toString());
                    }
                }));

    }

    /**
     * Moves to the next question after 500 ms through the handler, which adds one to index and
     * shows that page.
     */
    protected void nextExamNum() {
        handler.sendEmptyMessageDelayed(1, 500);
    }
}
