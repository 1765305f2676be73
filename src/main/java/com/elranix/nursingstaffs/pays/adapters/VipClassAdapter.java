/*
 * Shows each PayListBean's version name with an expiry line and reports row taps to an
 * ItemClickListener by position. The row count is held apart from the list and re-synced by
 * setNewData, which redraws the whole list.
 */
package com.elranix.nursingstaffs.pays.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.PayListBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 已开通的 VIP 班次及到期时间，点击续费
 */
public class VipClassAdapter extends RecyclerView.Adapter<VipClassAdapter.ViewHolder> {
    /**
     * Reported item count. The constructor value must not exceed data.size(), since
     * onBindViewHolder indexes data directly by position.
     */
    private int count;
    private List<PayListBean> data;
    private ItemClickListener listener;

    public VipClassAdapter(int count, List<PayListBean> data) {
        this.count = count;
        this.data = data;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<PayListBean> data) {
        this.data = data;
        this.count = data.size();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PayListBean bean = data.get(position);
        holder.className.setText(bean.getVerName());
        // Keeps only the characters of getEndTime() before its first "T" and prefixes them with
        // 有效期至. The end time must therefore be non-null and contain a "T" for substring to get a
        // valid end index.
        holder.endTime.setText("有效期至 " + bean.getEndTime().substring(0, bean.getEndTime().indexOf("T")));
        // The position handed to the listener is the one this row was bound with.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView className;
        TextView endTime;

        ViewHolder(View itemView) {
            super(itemView);
            className = itemView.findViewById(R.id.tv_class_name);
            endTime = itemView.findViewById(R.id.tv_end_time);
        }
    }
}
