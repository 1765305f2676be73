/*
 * Shows one question's options in practice mode and forwards every tap position to the listener
 * without checks of its own. Whether answer colours show is decided on each bind from the mode and
 * the bean's answer state.
 */
package com.elranix.nursingstaffs.answercard.adapters;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.CardDataBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;

/**
 * 练习模式的选项：答题（多选题点“查看答案”）后或背题模式下标出正确与选错的选项
 */
public class QuestionOptionAdapter extends VAdapter {
    private CardDataBean cardDataBean;
    private boolean exercise;
    private ItemClickListener listener;

    public QuestionOptionAdapter(LayoutHelper layoutHelper, String appEName, CardDataBean cardDataBean, boolean exercise) {
        super(layoutHelper, R.layout.item_question_option);
        this.cardDataBean = cardDataBean;
        this.exercise = exercise;
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // 多选题在“查看答案”之前 newSelAnswer 非空，此时只显示选中状态
        boolean reveal = !exercise || (!TextUtils.isEmpty(cardDataBean.getUserAnswer())
                && TextUtils.isEmpty(cardDataBean.getNewSelAnswer()));
        // Trace: outside exercise mode the answer is always revealed. In exercise mode with user
        // answer AB and newSelAnswer AB, nothing is revealed yet; once newSelAnswer is emptied
        // while AB is kept, the colours show. No answer never reveals.
        bindOption(holder, cardDataBean, position, reveal);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.clickListener(position);
        });
    }

    @Override
    public int getItemCount() {
        return optionCount(cardDataBean);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(CardDataBean cardDataBean) {
        this.cardDataBean = cardDataBean;
        notifyDataSetChanged();
    }

    public void setExercise(boolean exercise) {
        this.exercise = exercise;
        notifyDataSetChanged();
    }
}
