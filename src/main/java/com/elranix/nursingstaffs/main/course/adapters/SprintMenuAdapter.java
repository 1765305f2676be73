/*
 * Shows chapter names for a menu in a plain RecyclerView and reports the tapped position to an
 * ItemClickListener. It keeps an explicit row count: the constructor sets it, and setNewData
 * resets it to the list size.
 */
package com.elranix.nursingstaffs.main.course.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.SprintMenuBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;

import java.util.List;

/**
 * 冲刺加血包的章节菜单
 */
public class SprintMenuAdapter extends RecyclerView.Adapter<RViewHolder> {
    /**
     * Rows 0 to count-1 are bound by index into mList, so a count larger than the list size makes
     * binding throw.
     */
    private int count;
    private List<SprintMenuBean> mList;
    private ItemClickListener listener;

    public SprintMenuAdapter(int count, List<SprintMenuBean> list) {
        this.count = count;
        this.mList = list;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<SprintMenuBean> list) {
        this.mList = list;
        // The list must be non-null here, because its size is read straight away.
        this.count = list.size();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_sprint_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        holder.setText(R.id.tv_name, mList.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The listener receives only the index, with no bean or view, so it must resolve
                // the entry itself.
                listener.clickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
