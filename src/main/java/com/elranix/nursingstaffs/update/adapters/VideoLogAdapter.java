/*
 * Lists course-update batches as rows showing only their update date, using the item_video_log
 * layout. Tapping a row gives the batch's position to an optional ItemClickListener so the caller
 * can open that batch's videos. Each tap is also reported through SensorsDataAutoTrackHelper.
 */
package com.elranix.nursingstaffs.update.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.VideoLogBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 课程更新：每次更新的日期，点击查看该次更新的视频
 */
public class VideoLogAdapter extends RecyclerView.Adapter<VideoLogAdapter.ViewHolder> {
    private List<VideoLogBean> data;
    /**
     * Null until setListener runs; taps before then are tracked but trigger nothing else.
     */
    private ItemClickListener listener;

    public VideoLogAdapter(List<VideoLogBean> data) {
        this.data = data;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_log, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.date.setText(data.get(position).getUpdateDate());
        // Rebinding a recycled row overwrites the earlier click lambda, so the position reported
        // is always the latest one bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
        }
    }
}
