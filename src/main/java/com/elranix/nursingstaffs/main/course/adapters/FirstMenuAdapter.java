/*
 * Shows a list of chapter menu entries, one row per bean showing its chapter name, and passes each
 * tap's position to an optional listener. setNewData replaces the list reference and triggers a
 * full rebind, and the item count always follows the current list's size.
 */
package com.elranix.nursingstaffs.main.course.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.VideoFirstMenuBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;

import java.util.List;

/**
 * 双师助力服务的章节菜单
 */
public class FirstMenuAdapter extends RecyclerView.Adapter<RViewHolder> {
    /**
     * Held by reference and not copied; a null list would make getItemCount throw.
     */
    private List<VideoFirstMenuBean.DataBean> mList;
    private ItemClickListener listener;

    public FirstMenuAdapter(List<VideoFirstMenuBean.DataBean> list) {
        this.mList = list;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<VideoFirstMenuBean.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_first_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        holder.setText(R.id.tv_name, mList.get(position).getChapterMenu());
        // The lambda captures the position at bind time, so the index passed on is the one the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(v -> {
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
