/*
 * Reuses QuestionCardAdapter with index -1, so no cell is highlighted, and with a null exam type,
 * so answers show as right or wrong.
 */
package com.elranix.nursingstaffs.answercard.adapters;

import com.elranix.nursingstaffs.entity.CardDataBean;

import java.util.List;

/**
 * 成绩页的题号格：答对绿、答错红、未答灰
 */
public class ScoreCardAdapter extends QuestionCardAdapter {
    public ScoreCardAdapter(List<CardDataBean> data) {
        super(-1, data, null);
    }
}
