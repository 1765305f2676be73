/*
 * Adapter for the high-frequency lost-point videos. Each row shows the video name, highlighted
 * when selected, the course name given at construction and a studied percentage. Taps report the
 * row position. setNewData swaps the list but keeps name, so the same course label appears on
 * every row.
 */
package com.elranix.nursingstaffs.main.course.videoplay.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.MissProblemVideoBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;

import java.util.List;

/**
 * 播放页的失分高频问题视频列表，name 为课程名
 */
public class VideoMissAdapter extends RecyclerView.Adapter<RViewHolder> {
    private List<MissProblemVideoBean.TestBean.StyleItemsBean> mList;
    private String name;
    private ItemClickListener listener;

    public VideoMissAdapter(List<MissProblemVideoBean.TestBean.StyleItemsBean> list, String name) {
        this.mList = list;
        this.name = name;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<MissProblemVideoBean.TestBean.StyleItemsBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_video_miss, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        MissProblemVideoBean.TestBean.StyleItemsBean bean = mList.get(position);
        TextView videoName = holder.getView(R.id.tv_video_name);
        videoName.setText(bean.getVideoName());
        videoName.setTextColor(videoName.getResources().getColor(bean.isSelect() ? R.color.color_55B : R.color.color_333));
        // Every row gets the same course name, not a per-video value.
        holder.setText(R.id.tv_name, name);
        // A percent of 40 shows "已学习40%".
        holder.setText(R.id.tv_progress, "已学习" + bean.getPercent() + "%");
        holder.itemView.setOnClickListener(v -> {
            // Taps are dropped while no listener is set.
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
