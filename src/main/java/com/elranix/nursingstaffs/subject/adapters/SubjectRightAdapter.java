/*
 * Lists ClassInfoBean names and reports a tap through the nested OnItemListener with the view, its
 * current adapter position and the bean at that position. The item count is kept apart from the
 * list: the constructor takes both, and setNewData sets the count from the new list and redraws
 * everything.
 */
package com.elranix.nursingstaffs.subject.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ClassInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 可选科目列表（科目页右侧、第二层级网格、搜索结果），持有调用者的列表
 */
public class SubjectRightAdapter extends RecyclerView.Adapter<SubjectRightAdapter.ViewHolder> {
    public interface OnItemListener {
        void onItemClick(View view, int position, ClassInfoBean data);
    }

    /**
     * Must not exceed data.size(), because onBindViewHolder indexes data by position;
     * SearchPresenter, for example, starts it at 0 with an empty list.
     */
    private int count;
    private List<ClassInfoBean> data;
    private OnItemListener listener;

    public SubjectRightAdapter(int count, List<ClassInfoBean> data) {
        this.count = count;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(data.get(position).getName());
        holder.name.setOnClickListener(view -> {
            // Reading the holder's position at tap time keeps the reported bean in line with the
            // row even after list changes.
            int pos = holder.getAdapterPosition();
            if (listener != null) {
                // The listener receives the bean itself, so callers need not look it up in their
                // own list.
                listener.onItemClick(view, pos, data.get(pos));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<ClassInfoBean> data) {
        this.data = data;
        this.count = data.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
