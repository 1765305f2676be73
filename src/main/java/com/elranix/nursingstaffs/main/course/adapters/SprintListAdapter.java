/*
 * Lists the videos of one chapter by name in a plain RecyclerView and forwards each tap with its
 * view and position. The row count is stored separately from the list: the constructor takes it as
 * given, and setNewData resets it to the new list's size.
 */
package com.elranix.nursingstaffs.main.course.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.SprintListBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;

import java.util.List;

/**
 * 冲刺加血包某一章的视频
 */
public class SprintListAdapter extends RecyclerView.Adapter<RViewHolder> {
    /**
     * Must not exceed mList's size, or binding a row past the end throws
     * IndexOutOfBoundsException; setNewData makes it equal the list size again.
     */
    private int count;
    private List<SprintListBean.ResultBean> mList;
    private ItemViewClickListener listener;

    public SprintListAdapter(int count, List<SprintListBean.ResultBean> list) {
        this.count = count;
        this.mList = list;
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<SprintListBean.ResultBean> list) {
        this.mList = list;
        this.count = list.size();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_sprint_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        holder.setText(R.id.tv_video_name, mList.get(position).getVideoName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.viewClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the stored count rather than mList.size(), so a count of 0 from the constructor
        // shows no rows even when the list has items.
        return count;
    }
}
