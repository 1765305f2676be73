/*
 * Shows count identical rows, each with the title and text set on it; empty text is replaced by a
 * placeholder built from the title.
 */
package com.elranix.nursingstaffs.answercard.adapters;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;

/**
 * 标题 + 文字的一段（解析、笔记）
 */
public class QuestionAnalysisAdapter extends VAdapter {
    private final int count;
    private String title;
    private String text;

    public QuestionAnalysisAdapter(LayoutHelper layoutHelper, int count, String appCName, String text) {
        super(layoutHelper, R.layout.item_question_analysis);
        this.count = count;
        this.text = text;
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        holder.setText(R.id.tv_title, title);
        // title stays null until setTitle is called, and neither setter calls
        // notifyDataSetChanged, so a change appears only on the next bind.
        holder.setText(R.id.tv_content, TextUtils.isEmpty(text) ? "暂无" + title : text);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNode(String text) {
        this.text = text;
    }
}
