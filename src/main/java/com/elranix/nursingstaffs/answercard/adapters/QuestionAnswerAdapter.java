/*
 * Shows the key for one question and, in exercise mode, the user's answer coloured by whether it
 * equals the key; setNewData and setExercise change that state and rebind at once.
 */
package com.elranix.nursingstaffs.answercard.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;

/**
 * 正确答案与用户答案（背题模式或未作答时只显示正确答案）
 */
public class QuestionAnswerAdapter extends VAdapter {
    private final int count;
    private final String type;
    private final String answer;
    private String userAnswer;
    private boolean exercise;

    public QuestionAnswerAdapter(LayoutHelper layoutHelper, int count, String type, String answer, String userAnswer, boolean exercise) {
        super(layoutHelper, R.layout.item_question_answer);
        this.count = count;
        this.type = type;
        this.answer = answer;
        this.userAnswer = userAnswer;
        this.exercise = exercise;
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // Short-answer questions (JDTEST) label the key as a reference answer; all other types
        // label it as the correct answer.
        holder.setText(R.id.tv_answer, (TextUtils.equals(type, "JDTEST") ? "参考答案：" : "正确答案：") + answer);
        TextView user = holder.getView(R.id.tv_user_answer);
        // The user row is hidden outside exercise mode or when nothing is answered; its text and
        // colour are still set, so a later rebind only has to flip visibility.
        user.setVisibility(exercise && !TextUtils.isEmpty(userAnswer) ? View.VISIBLE : View.GONE);
        user.setText("你的答案：" + userAnswer);
        // Green only on an exact string match with the key, otherwise red.
        user.setTextColor(holder.itemView.getResources().getColor(TextUtils.equals(answer, userAnswer) ? R.color.color_05D : R.color.color_EE0));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setNewData(String userAnswer) {
        this.userAnswer = userAnswer;
        notifyDataSetChanged();
    }

    public void setExercise(boolean exercise) {
        this.exercise = exercise;
        notifyDataSetChanged();
    }
}
