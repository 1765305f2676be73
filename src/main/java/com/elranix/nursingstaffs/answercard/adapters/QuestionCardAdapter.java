/*
 * Draws the grid of question numbers for the card and, through ScoreCardAdapter, for the score
 * page. all is fixed at construction and is the reference for numbering. list is what is shown,
 * and setNewData can swap it, for example for only the unanswered questions. Each cell reports the
 * question's position in all, not its position in list.
 */
package com.elranix.nursingstaffs.answercard.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerModel;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.CardDataBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;

import java.util.List;

/**
 * 题卡：每题一个题号格。练习时答对绿、答错红、未答灰；考试（sjmk、ymljp）交卷前只分已答/未答。
 * 显示的列表可以只是未答题，题号和点击回调的位置都按全部试题（构造时的列表）计算。
 */
public class QuestionCardAdapter extends RecyclerView.Adapter<RViewHolder> {
    private final List<CardDataBean> all;
    private List<CardDataBean> list;
    private int index;
    private final boolean exam;
    private ItemClickListener listener;

    public QuestionCardAdapter(int index, List<CardDataBean> data, String examType) {
        this.index = index;
        this.all = data;
        this.list = data;
        // Exam mode is true only for the examType values sjmk and ymljp; a null type, as
        // ScoreCardAdapter passes, gives the graded colours.
        exam = TextUtils.equals(examType, "sjmk") || TextUtils.equals(examType, "ymljp");
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        CardDataBean bean = list.get(position);
        // Linear search on each bind. If list holds the beans at positions 2 and 6 of all, the
        // cells read 3 and 7 and taps report 2 and 6. A bean not found in all gives -1, which is
        // shown as 0.
        int number = all.indexOf(bean);
        TextView num = holder.getView(R.id.tv_num);
        num.setText(String.valueOf(number + 1));
        // Unanswered stays gray; an answered question gets one colour in exam mode, otherwise
        // green when isRight and red when not.
        int color = R.color.color_999;
        if (!TextUtils.isEmpty(bean.getUserAnswer())) {
            color = exam ? R.color.colorPrimary : AnswerModel.isRight(bean) ? R.color.color_05D : R.color.color_EE0;
        }
        num.setBackgroundColor(num.getResources().getColor(color));
        // 当前题的题号用黄色
        num.setTextColor(num.getResources().getColor(number == index ? R.color.color_FFA : R.color.color_white));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.clickListener(number);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<CardDataBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    public void setNewData(int index, List<CardDataBean> data) {
        this.index = index;
        setNewData(data);
    }
}
