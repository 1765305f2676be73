/*
 * Shows count text inputs bound to one question. Every edit is written straight into the bean as
 * the user answer, and focus changes are passed to the listener. The watcher and the focus
 * listener are attached once per view holder in onCreateViewHolder, so rebinding does not stack
 * listeners.
 */
package com.elranix.nursingstaffs.answercard.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.CardDataBean;

/**
 * 简答题（JDTEST）的输入框：输入内容即为用户答案，获得/失去焦点时通知 AnswerPager
 */
public class QuestionInputAdapter extends VAdapter {
    public interface FocusListener {
        /**
         * Receives hasFocus: true when the input gains focus, false when it loses it.
         */
        void focusListener(boolean content);
    }

    private final int count;
    private final CardDataBean cardDataBean;
    private FocusListener listener;

    public QuestionInputAdapter(int count, LayoutHelper layoutHelper, CardDataBean cardDataBean) {
        super(layoutHelper, R.layout.item_question_input);
        this.count = count;
        this.cardDataBean = cardDataBean;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RViewHolder holder = super.onCreateViewHolder(parent, viewType);
        EditText input = holder.getView(R.id.et_answer);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including text set during bind, so the bean always holds
                // the current text; clearing the input stores an empty string, which the model
                // counts as unanswered.
                cardDataBean.setUserAnswer(s.toString());
            }
        });
        input.setOnFocusChangeListener((v, hasFocus) -> {
            // The listener is read when focus changes, so it may be set after the holder is
            // created.
            if (listener != null) listener.focusListener(hasFocus);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // A null answer leaves the input as inflated; any stored answer, even an empty one, is
        // written back, which fires the watcher with the same value.
        if (cardDataBean.getUserAnswer() != null) {
            holder.setText(R.id.et_answer, cardDataBean.getUserAnswer());
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setListener(FocusListener listener) {
        this.listener = listener;
    }
}
