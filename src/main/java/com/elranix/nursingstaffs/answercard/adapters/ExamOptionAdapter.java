/*
 * Shows one question's options in exam mode through VAdapter.bindOption, and reveals answer
 * colours only when isShow is set. Each tap records the tapped position and reports it to the
 * listener together with the previous one.
 */
package com.elranix.nursingstaffs.answercard.adapters;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.CardDataBean;
import com.elranix.nursingstaffs.interfaces.ItemOldClickListener;

/**
 * 考试模式的选项：交卷前只显示选中，isShow（批阅）时标出正确与选错的选项
 */
public class ExamOptionAdapter extends VAdapter {
    private CardDataBean cardDataBean;
    private final boolean isShow;
    /**
     * -1 means nothing has been tapped yet, so the first tap reports -1 as the old position.
     */
    private int selPosition = -1;
    private ItemOldClickListener listener;

    public ExamOptionAdapter(LayoutHelper layoutHelper, String appEName, CardDataBean cardDataBean, boolean isShow) {
        super(layoutHelper, R.layout.item_question_option);
        this.cardDataBean = cardDataBean;
        this.isShow = isShow;
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        bindOption(holder, cardDataBean, position, isShow);
        holder.itemView.setOnClickListener(v -> {
            // Taps are ignored while marking (isShow) or before a listener is set; selPosition
            // only changes when the tap is actually reported.
            if (listener != null && !isShow) {
                int old = selPosition;
                selPosition = position;
                listener.clickListener(position, old);
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionCount(cardDataBean);
    }

    public void setListener(ItemOldClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(CardDataBean cardDataBean) {
        this.cardDataBean = cardDataBean;
        notifyDataSetChanged();
    }
}
