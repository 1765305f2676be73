/*
 * Adapter for a flat video list. Each row shows the name (highlighted when selected), a studied
 * percentage and a lock icon. A row is playable only when videoPlayPermission is 1. Tapping a
 * locked row shows the not-VIP dialog and never reaches the listener, so the listener only
 * receives playable positions.
 */
package com.elranix.nursingstaffs.main.course.videoplay.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.elranix.nursingstaffs.views.SlipDialog;

import java.util.List;

/**
 * 视频列表（试听、一模讲评、双师）：选中的一行高亮，未开通的视频提示购买
 */
public class VideoRListAdapter extends RecyclerView.Adapter<RViewHolder> {
    private List<FreeVideoBean> mList;
    private ItemViewClickListener listener;

    public VideoRListAdapter(List<FreeVideoBean> list) {
        this.mList = list;
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<FreeVideoBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_video_r, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        FreeVideoBean bean = mList.get(position);
        TextView name = holder.getView(R.id.tv_video_name);
        name.setText(bean.getVideoName());
        name.setTextColor(name.getResources().getColor(bean.isSelect() ? R.color.color_55B : R.color.color_333));
        holder.setText(R.id.tv_progress, "已学习" + bean.getPercent() + "%");
        // Only a value of exactly 1 hides the lock; 0 or any other value shows it.
        holder.getView(R.id.iv_lock).setVisibility(bean.getVideoPlayPermission() == 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The bean captured at bind time is checked; after setNewData the check follows the
            // new list because notifyDataSetChanged rebinds every row.
            if (bean.getVideoPlayPermission() != 1) {
                SlipDialog.getInstance().doNotVip(v.getContext());
            } else if (listener != null) {
                // Unlike the other video adapters, the tapped row view is passed along with its
                // position.
                listener.viewClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
