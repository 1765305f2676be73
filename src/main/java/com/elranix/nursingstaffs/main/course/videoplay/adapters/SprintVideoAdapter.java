/*
 * RecyclerView adapter that lists sprint videos by name, tints the selected one, and reports taps
 * by position to an ItemClickListener. The list is held by reference, and setNewData swaps it and
 * redraws every row. Selection flags changed on the bean objects only show after a notify.
 */
package com.elranix.nursingstaffs.main.course.videoplay.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.SprintListBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;

import java.util.List;

/**
 * 播放页的冲刺加血包视频列表
 */
public class SprintVideoAdapter extends RecyclerView.Adapter<RViewHolder> {
    private List<SprintListBean.ResultBean> mList;
    private ItemClickListener listener;

    public SprintVideoAdapter(List<SprintListBean.ResultBean> list) {
        this.mList = list;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<SprintListBean.ResultBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_sprint_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        TextView videoName = holder.getView(R.id.tv_video_name);
        videoName.setText(mList.get(position).getVideoName());
        // isSelect is read from the bean at every bind; selected rows use color_55B, others
        // color_333.
        videoName.setTextColor(videoName.getResources().getColor(mList.get(position).isSelect() ? R.color.color_55B : R.color.color_333));
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, taps are ignored, so setListener may be called after the
            // adapter is attached.
            if (listener != null) {
                listener.clickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
