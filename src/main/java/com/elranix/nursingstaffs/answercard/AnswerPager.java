/*
 * Shows one question of an answer card as a vertical list of section adapters (title, options or
 * text input, answer, analysis, note) and turns the user's taps into a stored answer that is sent
 * to the server. Every handler changes the shared cardDataBean, refreshes the affected adapters,
 * and may append the answer sections to both the adapters list and the delegate adapter. Calls
 * must come in order: initView finds the list and button, then initData builds the layout manager,
 * then setAdapter creates every adapter, and only then does setOnListener attach the handlers.
 * updateUserReply also writes into the cached question list held by the hosting
 * AnswerCardActivity's presenter model.
 */
package com.elranix.nursingstaffs.answercard;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.adapters.ExamOptionAdapter;
import com.elranix.nursingstaffs.answercard.adapters.QuestionAnalysisAdapter;
import com.elranix.nursingstaffs.answercard.adapters.QuestionAnswerAdapter;
import com.elranix.nursingstaffs.answercard.adapters.QuestionInputAdapter;
import com.elranix.nursingstaffs.answercard.adapters.QuestionOptionAdapter;
import com.elranix.nursingstaffs.answercard.adapters.QuestionTitleAdapter;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePager;
import com.elranix.nursingstaffs.entity.CardDataBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.AnsApi;
import com.elranix.nursingstaffs.network.net.AnsReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class AnswerPager extends BasePager {
    /**
     * isExercise starts true, so option taps count as answers; setModel(false) makes them show a
     * toast instead. isShow is set only by the first constructor and decides whether exam-style
     * pages show the answer sections right away.
     */
    private boolean isExercise = true, isShow = false;
    private CardDataBean cardDataBean;
    /**
     * Sent as cptID in the request map, while the cache lookup in updateUserReply uses
     * cardDataBean.getCptID() instead.
     */
    private int cptID;
    private int cursor;//位置
    private int total;//总数
    private RecyclerView recyclerView;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Holds the sections in display order. Each change removes all of them from delegateAdapter,
     * edits this list and adds them back, so the screen keeps the same order: title, options or
     * input, then answer, analysis and note.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private QuestionTitleAdapter titleAdapter;
    private QuestionOptionAdapter optionAdapter;
    private ExamOptionAdapter examOptionAdapter;
    private QuestionInputAdapter inputAdapter;
    private QuestionAnswerAdapter answerAdapter;
    private QuestionAnalysisAdapter analysisAdapter, noteAdapter;

    private Button viewAnswer;
    private String examType;

    /**
     * Full constructor for exam-style pages, which also take isShow and examType.
     */
    public AnswerPager(BaseActivity mContext, int cursor, int total, int cptID, CardDataBean cardDataBean, boolean isShow, String examType) {
        super(mContext);
        this.cursor = cursor;
        this.total = total;
        this.cptID = cptID;
        this.cardDataBean = cardDataBean;
        this.isShow = isShow;
        this.examType = examType;
    }

    /**
     * Leaves isShow false and examType null, so setAdapter takes the non-exam branch and
     * updateUserReply sends examType 0.
     */
    public AnswerPager(BaseActivity mContext, int cursor, int total, CardDataBean cardDataBean, int cptID) {
        super(mContext);
        this.cursor = cursor;
        this.total = total;
        this.cptID = cptID;
        this.cardDataBean = cardDataBean;
    }

    /**
     * Inflates the pager layout and keeps the list and the answer button, which setAdapter and
     * setOnListener need.
     */
    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.pager_answer_card, null);
        recyclerView = view.findViewById(R.id.rv_answer_card);
        viewAnswer = view.findViewById(R.id.btn_view_answer);
        return view;
    }

    /**
     * The layout manager and delegate adapter must exist before setAdapter uses them.
     * setOnListener comes after because it attaches handlers to adapters that setAdapter creates.
     */
    @Override
    public void initData() {
        super.initData();
        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);
        setAdapter();
        setOnListener();
    }

    /**
     * Creates every section adapter, even ones not shown yet, so the handlers can append them
     * later without rebuilding. Needs a non-null cardDataBean.
     */
    private void setAdapter() {
        adapters.clear();
        // For JDTEST the button gets a different label and stays hidden once an answer is stored,
        // because the answer sections are already shown.
        if (TextUtils.equals(cardDataBean.getType(), "JDTEST")) {
            viewAnswer.setText("提交答案");
            if (cardDataBean.getUserAnswer() != null) {
                viewAnswer.setVisibility(View.GONE);
            } else {
                viewAnswer.setVisibility(View.VISIBLE);
            }
        } else {
            viewAnswer.setText("查看答案");
        }
        titleAdapter = new QuestionTitleAdapter(new LinearLayoutHelper(), 1, cardDataBean, cursor, total, loginBean.getAppEName());
        optionAdapter = new QuestionOptionAdapter(new LinearLayoutHelper(), loginBean.getAppEName(), cardDataBean, isExercise);
        examOptionAdapter = new ExamOptionAdapter(new LinearLayoutHelper(), loginBean.getAppEName(), cardDataBean, isShow);
        inputAdapter = new QuestionInputAdapter(1, new LinearLayoutHelper(), cardDataBean);
        answerAdapter = new QuestionAnswerAdapter(new LinearLayoutHelper(), 1, cardDataBean.getType(), cardDataBean.getAnswer(), cardDataBean.getUserAnswer(), isExercise);
        analysisAdapter = new QuestionAnalysisAdapter(new LinearLayoutHelper(), 1, loginBean.getAppCName(), cardDataBean.getExplain());
        analysisAdapter.setTitle("解析");
        noteAdapter = new QuestionAnalysisAdapter(new LinearLayoutHelper(), 1, loginBean.getAppCName(), cardDataBean.getUserNote());
        noteAdapter.setTitle("笔记");
        // The title always comes first. The remaining sections depend on examType and on whether
        // an answer exists.
        adapters.add(titleAdapter);

        // sjmk and ymljp use the exam option adapter. With isShow set, the answer, analysis and
        // note follow at once; otherwise only the options are shown.
        if (TextUtils.equals(examType, "sjmk") || TextUtils.equals(examType, "ymljp") ) {
            if (isShow) {
                adapters.add(examOptionAdapter);
                adapters.add(answerAdapter);
                adapters.add(analysisAdapter);
                adapters.add(noteAdapter);
            } else {
                adapters.add(examOptionAdapter);
            }
        } else {
            if (TextUtils.equals(cardDataBean.getType(), "JDTEST")) {
                adapters.add(inputAdapter);
            } else {
                adapters.add(optionAdapter);
            }
            // Other types show the answer sections only when a non-empty answer is already stored.
            // kqmytfj leaves out the note.
            if (cardDataBean.getUserAnswer() != null && cardDataBean.getUserAnswer().length() > 0) {
                adapters.add(answerAdapter);
                adapters.add(analysisAdapter);
                if (!TextUtils.equals(examType, "kqmytfj")) {
                    adapters.add(noteAdapter);
                }
            }
        }
        delegateAdapter.addAdapters(adapters);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void setOnListener() {
        // optionAdapter handler. Multi-answer questions build the answer up and wait for the
        // button; single-answer questions are graded and submitted on the tap.
        optionAdapter.setListener(position -> {
            if (isExercise) {
                String userAnswer;
                // Starts from the stored answer if there is one, or else from the selection in
                // progress, so repeat taps extend the same string.
                if (!TextUtils.isEmpty(cardDataBean.getUserAnswer())) {
                    userAnswer = cardDataBean.getUserAnswer();
                } else {
                    userAnswer = cardDataBean.getNewSelAnswer();
                }
                // An answer key longer than one character is treated as multiple choice. Tapping
                // toggles the item and adds or removes its itemName. For example, "AC" plus a tap
                // on unselected B gives "ACB", and a tap on selected C gives "A". The string is
                // not sorted here; sorting happens when the button is pressed.
                if (cardDataBean.getAnswer().length() > 1) {
                    viewAnswer.setVisibility(View.VISIBLE);
                    cardDataBean.getSelectedItems().get(position).setSelect(!cardDataBean.getSelectedItems().get(position).isSelect());
                    if (cardDataBean.getSelectedItems().get(position).isSelect()) {
                        if (userAnswer == null) {
                            userAnswer = cardDataBean.getSelectedItems().get(position).getItemName();
                        } else {
                            userAnswer = userAnswer + cardDataBean.getSelectedItems().get(position).getItemName();
                        }
                    } else {
                        if (userAnswer != null) {
                            userAnswer = userAnswer.replace(cardDataBean.getSelectedItems().get(position).getItemName(), "");
                        } else {
                            // Deselecting with no earlier answer leaves an empty string, not null.
                            userAnswer = "";
                        }
                    }
                    // Both newSelAnswer and userAnswer get the same string. Nothing is submitted
                    // until the button is pressed, and the button is shown for this reason.
                    cardDataBean.setFirst(false);
                    cardDataBean.setNewSelAnswer(userAnswer);
                    cardDataBean.setUserAnswer(userAnswer);
                    optionAdapter.setNewData(cardDataBean);
                } else {
                    // Single choice: clear every selection first, so at most one item stays
                    // selected.
                    for (int i = 0; i < cardDataBean.getSelectedItems().size(); i++) {
                        cardDataBean.getSelectedItems().get(i).setSelect(false);
                    }
                    cardDataBean.getSelectedItems().get(position).setSelect(true);
                    // PDTEST compares the item's content, not its itemName, with the answer key.
                    if (TextUtils.equals(cardDataBean.getType(), "PDTEST")) {
                        userAnswer = cardDataBean.getSelectedItems().get(position).getContent();
                    } else {
                        userAnswer = cardDataBean.getSelectedItems().get(position).getItemName();
                    }
                    // isRight uses 0 for a match and 1 for a mismatch, as it does everywhere in
                    // this class.
                    if (TextUtils.equals(cardDataBean.getAnswer(), userAnswer)) {
                        cardDataBean.setIsRight(0);
                    } else {
                        cardDataBean.setIsRight(1);
                    }
                    cardDataBean.setUserAnswer(userAnswer);
                    cardDataBean.setFirst(false);
                    optionAdapter.setNewData(cardDataBean);
                    answerAdapter.setNewData(cardDataBean.getUserAnswer());

                    // Shows the answer sections after the first answer. zsmlsj and kqmytfj leave
                    // out the note. The contains check keeps repeat taps from adding the same
                    // adapters twice.
                    if (!TextUtils.isEmpty(examType)) {
                        if (examType.equalsIgnoreCase("zsmlsj") || examType.equalsIgnoreCase("kqmytfj")) {
                            if (!adapters.contains(answerAdapter)) {
                                delegateAdapter.removeAdapters(adapters);
                                adapters.add(answerAdapter);
                                adapters.add(analysisAdapter);
                                delegateAdapter.addAdapters(adapters);
                            }
                        } else {
                            if (!adapters.contains(answerAdapter)) {
                                delegateAdapter.removeAdapters(adapters);
                                adapters.add(answerAdapter);
                                adapters.add(analysisAdapter);
                                adapters.add(noteAdapter);
                                delegateAdapter.addAdapters(adapters);
                            }
                        }
                    } else {
                        if (!adapters.contains(answerAdapter)) {
                            delegateAdapter.removeAdapters(adapters);
                            adapters.add(answerAdapter);
                            adapters.add(analysisAdapter);
                            adapters.add(noteAdapter);
                            delegateAdapter.addAdapters(adapters);
                        }
                    }
                    // Single-choice answers are sent as soon as they are picked.
                    updateUserReply();
                }
            } else {
                ToastUtil.centerToast(mContext, "背题模式不能答题");
            }
        });

        // Exam option handler. It builds from newSelAnswer only, ignores any earlier userAnswer,
        // and does not check isExercise.
        examOptionAdapter.setListener((position, oldPosition) -> {
            String userAnswer = cardDataBean.getNewSelAnswer();
            if (cardDataBean.getAnswer().length() > 1) {
                cardDataBean.getSelectedItems().get(position).setSelect(!cardDataBean.getSelectedItems().get(position).isSelect());
                if (cardDataBean.getSelectedItems().get(position).isSelect()) {
                    if (userAnswer == null) {
                        userAnswer = cardDataBean.getSelectedItems().get(position).getItemName();
                    } else {
                        userAnswer = userAnswer + cardDataBean.getSelectedItems().get(position).getItemName();
                    }
                } else {
                    if (userAnswer != null) {
                        userAnswer = userAnswer.replace(cardDataBean.getSelectedItems().get(position).getItemName(), "");
                    } else {
                        userAnswer = "";
                    }
                }
                // Both branches above give a non-null string. Sorting its characters makes the
                // order of taps irrelevant, so tapping C then A gives "AC", which can then equal
                // the key "AC".
                char[] chars = userAnswer.toCharArray();
                Arrays.sort(chars);
                userAnswer = String.copyValueOf(chars);
                cardDataBean.setUserAnswer(userAnswer);
                cardDataBean.setNewSelAnswer(userAnswer);
                examOptionAdapter.setNewData(cardDataBean);
                answerAdapter.setNewData(cardDataBean.getUserAnswer());
                if (TextUtils.equals(cardDataBean.getAnswer(), userAnswer)) {
                    cardDataBean.setIsRight(0);
                } else {
                    cardDataBean.setIsRight(1);
                }
                // Unlike optionAdapter, each multi-choice toggle here is graded and submitted at
                // once.
                updateUserReply();
            } else {
                for (int i = 0; i < cardDataBean.getSelectedItems().size(); i++) {
                    cardDataBean.getSelectedItems().get(i).setSelect(false);
                }
                cardDataBean.getSelectedItems().get(position).setSelect(true);
                if (TextUtils.equals(cardDataBean.getType(), "PDTEST")) {
                    userAnswer = cardDataBean.getSelectedItems().get(position).getContent();
                } else {
                    userAnswer = cardDataBean.getSelectedItems().get(position).getItemName();
                }
                if (TextUtils.equals(cardDataBean.getAnswer(), userAnswer)) {
                    cardDataBean.setIsRight(0);
                } else {
                    cardDataBean.setIsRight(1);
                }
                cardDataBean.setUserAnswer(userAnswer);
                examOptionAdapter.setNewData(cardDataBean);
                answerAdapter.setNewData(cardDataBean.getUserAnswer());
                updateUserReply();
            }

            // Only single-answer questions move on to the next exam question. Multi-answer
            // questions stay on this page for more toggles.
            if (cardDataBean.getAnswer().length() == 1) {
                ((AnswerCardActivity) mContext).getPresenter().nextExamNum();
            }
        });

        // When the flag is true, the button is shown. When it is false, the button is hidden only
        // if the answer sections are already on screen and a non-empty answer is stored.
        inputAdapter.setListener(content -> {
            if (content) {
                viewAnswer.setVisibility(View.VISIBLE);
            } else {
                if (adapters.contains(answerAdapter)) {
                    if (!TextUtils.isEmpty(cardDataBean.getUserAnswer())) {
                        viewAnswer.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Button handler. For JDTEST it needs typed text and then reveals the answer sections. For
        // other types it finishes a multi-choice selection, grades it and submits it.
        viewAnswer.setOnClickListener(view -> {
            if (TextUtils.equals(cardDataBean.getType(), "JDTEST")) {
                if (cardDataBean.getUserAnswer() != null && cardDataBean.getUserAnswer().length() != 0) {
                    viewAnswer.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(examType) && examType.equalsIgnoreCase("kqmytfj")) {
                        // kqmytfj shows the answer and analysis without the note. Other types also
                        // get the note. The contains check stops the sections being added twice.
                        if (!adapters.contains(answerAdapter)) {
                            delegateAdapter.removeAdapters(adapters);
                            adapters.add(answerAdapter);
                            adapters.add(analysisAdapter);
                            delegateAdapter.addAdapters(adapters);
                        }
                    } else {
                        if (!adapters.contains(answerAdapter)) {
                            delegateAdapter.removeAdapters(adapters);
                            adapters.add(answerAdapter);
                            adapters.add(analysisAdapter);
                            adapters.add(noteAdapter);
                            delegateAdapter.addAdapters(adapters);
                        }
                    }
                } else {
                    ToastUtil.centerToast(mContext, "请输入答案");
                }
            } else {
                // newSelAnswer holds the selection in progress. It is cleared once read, so the
                // next round of selection starts fresh.
                if (cardDataBean.getNewSelAnswer().length() > 0) {
                    String userSel = cardDataBean.getNewSelAnswer();
                    cardDataBean.setNewSelAnswer(null);
                    // Adds any selected item whose name is missing from the string. For example,
                    // "CA" with A and B selected becomes "CAB", and sorting then gives "ABC".
                    for (int i = 0; i < cardDataBean.getSelectedItems().size(); i++) {
                        if (cardDataBean.getSelectedItems().get(i).isSelect()) {
                            if (!userSel.contains(cardDataBean.getSelectedItems().get(i).getItemName())) {
                                userSel = userSel + cardDataBean.getSelectedItems().get(i).getItemName();
                            }
                        }
                    }

                    char[] chars = userSel.toCharArray();
                    Arrays.sort(chars);
                    userSel = String.copyValueOf(chars);

                    cardDataBean.setUserAnswer(userSel);
                    // Graded by an exact, case-sensitive comparison with the answer key.
                    if (TextUtils.equals(cardDataBean.getUserAnswer(), cardDataBean.getAnswer())) {
                        cardDataBean.setIsRight(0);
                    } else {
                        cardDataBean.setIsRight(1);
                    }
                    optionAdapter.setNewData(cardDataBean);
                    answerAdapter.setNewData(cardDataBean.getUserAnswer());
                    if (!TextUtils.isEmpty(examType) && examType.equalsIgnoreCase("kqmytfj")) {
                        if (!adapters.contains(answerAdapter)) {
                            delegateAdapter.removeAdapters(adapters);
                            adapters.add(answerAdapter);
                            adapters.add(analysisAdapter);
                            delegateAdapter.addAdapters(adapters);
                        }
                    } else {
                        if (!adapters.contains(answerAdapter)) {
                            delegateAdapter.removeAdapters(adapters);
                            adapters.add(answerAdapter);
                            adapters.add(analysisAdapter);
                            adapters.add(noteAdapter);
                            delegateAdapter.addAdapters(adapters);
                        }
                    }
                    // The button is hidden once the answer is revealed, then the reply is sent.
                    viewAnswer.setVisibility(View.GONE);
                    updateUserReply();
                } else {
                    ToastUtil.centerToast(mContext, "请选择你的选项");
                }
            }
            // Reports the click to the Sensors Data analytics SDK for every path through this
            // handler.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 更新用户回答
     */
    protected void updateUserReply() {
        // The cached list is matched by sbjID, allTestID, cptID and srcID. Every entry gets a
        // fresh lastReplyTime, not just the match. isRight is set to 0 on a case-insensitive
        // match and to 1 otherwise.
        if (((AnswerCardActivity) mContext).mPresenter.mModel.yimoInfoBeans != null && ((AnswerCardActivity) mContext).mPresenter.mModel.yimoInfoBeans.size() != 0){
            // The cache lives on the hosting activity, so mContext must be an AnswerCardActivity.
            // The loop is skipped when the cache is null or empty.
            for (ExamTestBean.InfoBean yimoInfoBean : ((AnswerCardActivity) mContext).mPresenter.mModel.yimoInfoBeans) {
                if (yimoInfoBean.getSbjID() == cardDataBean.getSbjID() && yimoInfoBean.getAllTestID() == cardDataBean.getAllTestID()
                        && yimoInfoBean.getCptID() == cardDataBean.getCptID() && yimoInfoBean.getSrcID() == cardDataBean.getSrcID()) {
                    yimoInfoBean.setUserAnswer(cardDataBean.getUserAnswer());
                    yimoInfoBean.setLastReplyTime(System.currentTimeMillis() + "");
                    Log.e(TAG,"答案: "+cardDataBean.getUserAnswer());
                    // Needs a non-null userAnswer, which every caller in this class sets before
                    // calling.
                    if (cardDataBean.getUserAnswer().equalsIgnoreCase(cardDataBean.getAnswer())){
                        yimoInfoBean.setIsRight(0);
                    } else {
                        yimoInfoBean.setIsRight(1);
                    }
                } else {
                    yimoInfoBean.setLastReplyTime(System.currentTimeMillis() + "");
                }
            }
        }
        // Request body for the reply. cptID comes from this pager's field, and childTableName
        // carries the question type.
        Map<String, Object> map = new HashMap<>();
        map.put("examHistoryID", cardDataBean.getExamHistoryID());
        map.put("appID", loginBean.getAppID());
        map.put("userID", loginBean.getUserID());
        map.put("cptID", cptID);
        map.put("allTestID", cardDataBean.getAllTestID());
        map.put("childTableID", cardDataBean.getChildTableID());
        map.put("childTableName", cardDataBean.getType());
        map.put("srcID", cardDataBean.getSrcID());
        map.put("sbjID", cardDataBean.getSbjID());
        map.put("styleID", cardDataBean.getStyleID());
        map.put("lastUserReply", cardDataBean.getUserAnswer());
        map.put("score", cardDataBean.getScore());
        // Full score only when the answer matches the key exactly, including case, and 0.0F
        // otherwise.
        map.put("lastUserScore", TextUtils.equals(cardDataBean.getUserAnswer(), cardDataBean.getAnswer()) ? cardDataBean.getScore() : 0.0F);
        map.put("userName", loginBean.getUserName());
        map.put("guid", loginBean.getGuid());
        // spendTime is always sent as 1.
        map.put("spendTime", 1);
        map.put("testReply", cardDataBean.getAnswer());
        // zdbst adds 5 points. kqmytfj sends examType 31 with isYTMJ 2 and 2 points, and every
        // other type sends examType 0.
        if (TextUtils.equals(examType, "zdbst")) {
            map.put("points", 5);
        }
        if (TextUtils.equals(examType, "kqmytfj")) {
            map.put("examType", 31);
            map.put("isYTMJ", 2);
            map.put("points", 2);
        } else {
            map.put("examType", 0);
        }
        // The request goes through the AnsReq singleton's service, with its schedulers applied,
        // and the BaseObserver below handles the result.
        AnsReq.getInstance().getService(AnsApi.class).updateUserReply(map).compose(AnsReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // 200 is only logged. 401 opens the login screen and clears the task stack. Any
                // other status shows the server's message as a toast.
                if (baseBean.getStatus() == 200) {
                    Log.e(TAG, "提交答案成功");
                } else if (baseBean.getStatus() == 401) {
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    ToastUtil.centerToast(mContext, baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures are only logged. The local card and cache have already changed and are
                // not rolled back.
                Log.e(TAG, "updateUserReply is error:\n" + e.toString());
            }
        }));
    }

    /**
     * Switches between exercise mode and the mode where taps are refused. It has no effect for
     * sjmk and ymljp, whose exam adapter does not use this flag.
     */
    protected void setModel(boolean isExercise) {
        if (TextUtils.equals(examType, "sjmk") || TextUtils.equals(examType, "ymljp")) {
            return;
        }
        this.isExercise = isExercise;
        // Before setAdapter has filled the list, only the flag changes. It is then used when the
        // adapters are built.
        if (adapters.size() > 0) {
            optionAdapter.setExercise(isExercise);
            answerAdapter.setExercise(isExercise);
            delegateAdapter.removeAdapters(adapters);
            // Back in exercise mode, unanswered questions hide all three answer sections again,
            // and kqmytfj drops only the note.
            if (isExercise) {
                if (TextUtils.isEmpty(cardDataBean.getUserAnswer())) {
                    adapters.remove(answerAdapter);
                    adapters.remove(analysisAdapter);
                    adapters.remove(noteAdapter);
                } else {
                    if (!TextUtils.isEmpty(examType) && examType.equalsIgnoreCase("kqmytfj")) {
                        adapters.remove(noteAdapter);
                    }
                }
            } else {
                // Outside exercise mode, the answer, analysis and note are always shown, and added
                // only once.
                if (!adapters.contains(answerAdapter)) {
                    adapters.add(answerAdapter);
                    adapters.add(analysisAdapter);
                    adapters.add(noteAdapter);
                }
            }
            delegateAdapter.addAdapters(adapters);
        }
    }

    /**
     * Needs setAdapter to have run first so that noteAdapter exists. It passes the text to the
     * note section and redraws it.
     */
    protected void setNode(String node) {
        noteAdapter.setNode(node);
        noteAdapter.notifyDataSetChanged();
    }

    /**
     * Empty override: outside changes do not refresh this page.
     */
    @Override
    public void notifyDataChange() {}
}
