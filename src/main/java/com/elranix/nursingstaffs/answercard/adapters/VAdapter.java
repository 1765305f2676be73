/*
 * Base for the section adapters of one question page: it supplies the vlayout LayoutHelper and
 * inflates one fixed layout per row. It also holds the option helpers shared by the practice and
 * exam option adapters. bindOption fills one option row and colours both of its texts with
 * optionColor, and optionCount gives the row count, so positions passed to bindOption stay within
 * the option list.
 */
package com.elranix.nursingstaffs.answercard.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.CardDataBean;
import com.elranix.nursingstaffs.entity.SelectedItems;

/**
 * 答题页各段（题干、选项、答案、解析…）的 vlayout 适配器基类
 */
abstract class VAdapter extends DelegateAdapter.Adapter<RViewHolder> {
    private final LayoutHelper layoutHelper;
    private final int layoutId;

    VAdapter(LayoutHelper layoutHelper, int layoutId) {
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * 选项文字颜色：揭晓后正确选项为绿、选错的为红；未揭晓时选中的为蓝
     */
    static int optionColor(CardDataBean bean, SelectedItems item, boolean reveal) {
        if (reveal) {
            // A null key is treated as empty, so no option is marked correct and any selected
            // option turns red.
            String answer = bean.getAnswer() == null ? "" : bean.getAnswer();
            // Same matching as AnswerModel.isChosen, but against the key. With key BD, options B
            // and D are green, a selected A is red, and an unselected C keeps the default colour.
            boolean isAnswer = TextUtils.equals(bean.getType(), "PDTEST") ? answer.equals(item.getContent())
                    : answer.contains(item.getItemName());
            if (isAnswer) return R.color.color_05D;
            if (item.isSelect()) return R.color.color_EE0;
        } else if (item.isSelect()) {
            return R.color.colorPrimary;
        }
        return R.color.color_333;
    }

    static void bindOption(RViewHolder holder, CardDataBean bean, int position, boolean reveal) {
        SelectedItems item = bean.getSelectedItems().get(position);
        holder.setText(R.id.tv_option, item.getItemName());
        holder.setText(R.id.tv_content, item.getContent());
        int color = holder.itemView.getResources().getColor(optionColor(bean, item, reveal));
        holder.<TextView>getView(R.id.tv_option).setTextColor(color);
        holder.<TextView>getView(R.id.tv_content).setTextColor(color);
    }

    static int optionCount(CardDataBean bean) {
        return bean.getSelectedItems() == null ? 0 : bean.getSelectedItems().size();
    }
}
