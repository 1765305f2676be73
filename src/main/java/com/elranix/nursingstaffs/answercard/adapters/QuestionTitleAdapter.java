/*
 * Shows count rows, each with the question's style, its position as cursor/total and its stem; all
 * values are fixed at construction, so a new question needs a new adapter.
 */
package com.elranix.nursingstaffs.answercard.adapters;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.CardDataBean;

/**
 * 题型、题号（cursor/total）与题干
 */
public class QuestionTitleAdapter extends VAdapter {
    private final int count;
    private final CardDataBean cardDataBean;
    private final int cursor;
    private final int total;

    public QuestionTitleAdapter(LayoutHelper layoutHelper, int count, CardDataBean cardDataBean, int cursor, int total, String appEName) {
        super(layoutHelper, R.layout.item_question_title);
        this.count = count;
        this.cardDataBean = cardDataBean;
        this.cursor = cursor;
        this.total = total;
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        holder.setText(R.id.tv_style, cardDataBean.getStyle());
        // Printed as given: cursor 3 and total 50 show 3/50, so the caller decides whether cursor
        // starts at 0 or 1.
        holder.setText(R.id.tv_num, cursor + "/" + total);
        holder.setText(R.id.tv_title, cardDataBean.getTitle());
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
