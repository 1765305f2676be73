/*
 * Shows the video names of one course update, one per row from the item_video_log_name layout. The
 * row count comes from a number passed in, not from the list's size. Row i shows
 * data.get(i).getVideoName().
 */
package com.elranix.nursingstaffs.update.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.VideoLogNameBean;

import java.util.List;

/**
 * 某次课程更新的视频名称
 */
public class VideoLogNameAdapter extends RecyclerView.Adapter<VideoLogNameAdapter.ViewHolder> {
    /**
     * Fixes the number of rows; data must hold at least this many entries, since binding reads
     * data.get(position) for every position below count.
     */
    private int count;
    private List<VideoLogNameBean> data;

    public VideoLogNameAdapter(int count, List<VideoLogNameBean> data) {
        this.count = count;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_log_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(data.get(position).getVideoName());
    }

    @Override
    public int getItemCount() {
        // Returning count instead of data.size() shows only the first count entries, e.g. count 3
        // with 5 names shows three rows.
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_video_name);
        }
    }
}
