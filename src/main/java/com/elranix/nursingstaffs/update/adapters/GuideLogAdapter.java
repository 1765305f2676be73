/*
 * Binds a list of guide-update records to RecyclerView rows. Each row inflates item_update_log and
 * shows one record's name and update date. The adapter has no click handling. It keeps the
 * caller's list by reference.
 */
package com.elranix.nursingstaffs.update.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.GuideLogBean;

import java.util.List;

/**
 * 指南更新：更新内容与日期
 */
public class GuideLogAdapter extends RecyclerView.Adapter<GuideLogAdapter.ViewHolder> {
    /**
     * The caller's list is held as-is, so edits to it only show after the caller notifies the
     * adapter.
     */
    private List<GuideLogBean> data;

    public GuideLogAdapter(List<GuideLogBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_log, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position indexes the list directly, so position must be below data.size(), which
        // getItemCount guarantees.
        holder.name.setText(data.get(position).getName());
        holder.date.setText(data.get(position).getUpdateDate());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up both TextViews once per inflated row so that rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            date = itemView.findViewById(R.id.tv_date);
        }
    }
}
