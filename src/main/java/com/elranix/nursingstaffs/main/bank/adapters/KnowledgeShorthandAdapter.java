/*
 * Shows a numbered list of knowledge-shorthand chapters. It marks the chapter whose ID equals
 * chapterId and tags the first five rows when the user is not a VIP. The row count is the count
 * passed in, not data.size(), and each row reads data.get(position), so count must not exceed the
 * list size. setNewData replaces the list, count, VIP flag and marked chapter together and
 * redraws. Row clicks go to the ItemViewClickListener with the adapter position and are also
 * reported to the analytics click helper.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.KnowledgeShorthandBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class KnowledgeShorthandAdapter extends RecyclerView.Adapter<KnowledgeShorthandAdapter.ViewHolder> {
    private List<KnowledgeShorthandBean> data;
    /**
     * Rows reported to RecyclerView; with a longer list only the first count entries are shown.
     */
    private int count;
    private ItemViewClickListener listener;
    private Context mContext;
    private boolean isVip = false;//是否是vip学员
    /**
     * The default -1 marks a row only if a bean's ID is also -1.
     */
    private int chapterId = -1;//当前标记章节的id

    /**
     * isVip and chapterId keep their defaults (false, -1) until setNewData is called.
     */
    public KnowledgeShorthandAdapter(List<KnowledgeShorthandBean> data, int count) {
        this.data = data;
        this.count = count;
    }

    public void setNewData(List<KnowledgeShorthandBean> data, int count, boolean isVip, int chapterId) {
        this.data = data;
        this.count = count;
        this.isVip = isVip;
        this.chapterId = chapterId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public KnowledgeShorthandAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_knowledge_shorthand, parent, false);
        return new KnowledgeShorthandAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeShorthandAdapter.ViewHolder holder, int position) {
        KnowledgeShorthandBean bean = data.get(position);
        // A null entry keeps whatever name and marker the recycled holder last showed.
        if (bean != null) {
            // Numbering is 1-based: position 0 shows "1、" followed by the name.
            holder.tvName.setText(position + 1 + "、" + bean.getName());
            if (chapterId == bean.getID()) {
                holder.ivLabel.setVisibility(View.VISIBLE);
            } else {
                holder.ivLabel.setVisibility(View.GONE);
            }
        }
        if (isVip) {
            holder.tvLabel.setVisibility(View.GONE);
        } else {
            // Non-VIP users see the label on rows 0 to 4 only.
            if (position < 5) {
                holder.tvLabel.setVisibility(View.VISIBLE);
            } else {
                holder.tvLabel.setVisibility(View.GONE);
            }
        }

        // The listener receives the position captured at bind time, not a value looked up at click
        // time.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.viewClickListener(view, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvLabel;
        private ImageView ivLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLabel = itemView.findViewById(R.id.tv_label);
            ivLabel = itemView.findViewById(R.id.iv_label);
        }
    }
}
