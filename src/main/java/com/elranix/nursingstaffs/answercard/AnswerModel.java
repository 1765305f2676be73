/*
 * Holds the flattened question list for one answer session and derives from it the counts shown on
 * the card and score pages. setData replaces the list from a server result and marks each option
 * as chosen from the stored user answer. The counting methods (done, right, rate, score) rescan
 * the list on every call, so they reflect answers changed since. saveDataNoAnswer takes a snapshot
 * of the unanswered questions, which getDataNoAnswer returns until the next snapshot.
 */
package com.elranix.nursingstaffs.answercard;

import android.app.Activity;
import android.text.TextUtils;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.CardDataBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;
import com.elranix.nursingstaffs.entity.SelectedItems;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡数据：按 styleItems 的顺序、每组 testItems 的顺序展开成一题一个 CardDataBean。
 * 答对 = 用户答案与答案完全相同（与 AnswerPager 的判定一致）。
 */
public class AnswerModel extends BaseModel<ExamTestBean> {
    private List<CardDataBean> data = new ArrayList<>();
    /**
     * Empty until saveDataNoAnswer is called; setData does not update it.
     */
    private List<CardDataBean> dataNoAnswer = new ArrayList<>();
    private String examHistoryID;
    /**
     * 一模答题记录，AnswerPager 答题时更新，交卷时上传
     */
    public List<ExamTestBean.InfoBean> yimoInfoBeans;

    public AnswerModel(Activity mContext) {
        super(mContext);
    }

    public void setData(ExamTestBean result, String examType) {
        data = new ArrayList<>();
        // Stored even when the test part is missing, so the info list can be present while data
        // stays empty.
        yimoInfoBeans = result == null ? null : result.getInfo();
        if (result == null || result.getTest() == null || result.getTest().getStyleItems() == null) {
            return;
        }
        for (ExamTestBean.TestBean.StyleItemsBean style : result.getTest().getStyleItems()) {
            if (style.getTestItems() == null) continue;
            for (ExamTestBean.TestBean.StyleItemsBean.TestItemsBean test : style.getTestItems()) {
                CardDataBean bean = new CardDataBean(result.getExamHistoryID(), style, test);
                // 已答的题：选项按上次的答案标记为选中
                if (bean.getSelectedItems() != null) {
                    for (SelectedItems item : bean.getSelectedItems()) {
                        item.setSelect(isChosen(bean, item));
                    }
                }
                data.add(bean);
            }
        }
    }

    /**
     * 该选项是否在用户答案里（判断题比较选项内容，其余比较选项字母）
     */
    public static boolean isChosen(CardDataBean bean, SelectedItems item) {
        String userAnswer = bean.getUserAnswer();
        if (TextUtils.isEmpty(userAnswer)) return false;
        // For types other than PDTEST, the item name is searched for inside the answer string, so
        // an answer of AC marks both A and C as chosen; PDTEST must match the option content
        // exactly.
        return TextUtils.equals(bean.getType(), "PDTEST") ? userAnswer.equals(item.getContent())
                : userAnswer.contains(item.getItemName());
    }

    public static boolean isRight(CardDataBean bean) {
        // Exact string match: an empty answer is never right, and a multiple-choice answer counts
        // only if its letters appear in the same order as the key.
        return !TextUtils.isEmpty(bean.getUserAnswer()) && TextUtils.equals(bean.getUserAnswer(), bean.getAnswer());
    }

    public List<CardDataBean> getData() {
        return data;
    }

    public void saveExamHistoryID(String examHistoryID) {
        this.examHistoryID = examHistoryID;
    }

    public String getExamHistoryID() {
        return examHistoryID;
    }

    public boolean isDone() {
        return getAnswerDoNum() > 0;
    }

    public int getAnswerDoNum() {
        int num = 0;
        for (CardDataBean bean : data) {
            if (!TextUtils.isEmpty(bean.getUserAnswer())) num++;
        }
        return num;
    }

    public int getAnswerRightNum() {
        int num = 0;
        for (CardDataBean bean : data) {
            if (isRight(bean)) num++;
        }
        return num;
    }

    /**
     * 正确率（%）：答对数 / 已答数
     */
    public int getRightRate() {
        int done = getAnswerDoNum();
        // Integer division truncates: 7 right out of 9 done gives 700 / 9 = 77. Zero done returns
        // 0 instead of dividing by zero.
        return done == 0 ? 0 : getAnswerRightNum() * 100 / done;
    }

    public int score() {
        int score = 0;
        for (CardDataBean bean : data) {
            if (isRight(bean)) score += bean.getScore();
        }
        return score;
    }

    public void saveDataNoAnswer() {
        dataNoAnswer = new ArrayList<>();
        for (CardDataBean bean : data) {
            if (TextUtils.isEmpty(bean.getUserAnswer())) dataNoAnswer.add(bean);
        }
    }

    public List<CardDataBean> getDataNoAnswer() {
        return dataNoAnswer;
    }
}
