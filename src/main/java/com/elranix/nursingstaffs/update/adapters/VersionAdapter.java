/*
 * Binds question-bank update records to rows that show a name and an update date. Tapping a row
 * passes its position to an optional ItemClickListener. The tap is also reported to the
 * SensorsDataAutoTrackHelper analytics call. The list is the caller's own and is indexed directly.
 */
package com.elranix.nursingstaffs.update.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.VersionBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 试题更新：更新内容与日期
 */
public class VersionAdapter extends RecyclerView.Adapter<VersionAdapter.ViewHolder> {
    private List<VersionBean> data;
    /**
     * Optional; stays null until setListener is called, and taps are then only reported to
     * analytics.
     */
    private ItemClickListener listener;

    public VersionAdapter(List<VersionBean> data) {
        this.data = data;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_log, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(data.get(position).getName());
        holder.date.setText(data.get(position).getUpdateDate());
        // A new click lambda is set on every bind, replacing the one from the row's previous
        // position on a recycled view.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the position captured when this row was bound, for example 2 for the
                // third record.
                listener.clickListener(position);
            }
            // Runs whether or not a listener is set, so every tap is tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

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
