/*
 * A one-row vlayout section that shows a fixed title string, placed in a DelegateAdapter next to
 * other sections.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;

/**
 * 学习页的分区标题（一行文字）
 */
public class CourseTitleAdapter extends DelegateAdapter.Adapter<RViewHolder> {
    private final LayoutHelper layoutHelper;
    private final String title;

    public CourseTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.layoutHelper = layoutHelper;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The LayoutHelper passed in decides how this row is laid out inside the virtual layout.
        return layoutHelper;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_course_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        holder.setText(R.id.tv_title, title);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row; the title is fixed at construction and cannot be changed later.
        return 1;
    }
}
