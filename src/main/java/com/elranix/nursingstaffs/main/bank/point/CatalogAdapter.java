/*
 * RecyclerView adapter for the catalog menu. Each row shows the entry name plus its count in
 * full-width parentheses when a count is present, and colors the selected entry with the primary
 * color. Selection lives in the CatalogBean objects themselves, so the adapter only reads it.
 * Clicks pass the row position to an optional ItemClickListener.
 */
package com.elranix.nursingstaffs.main.bank.point;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.CatalogBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 温故知新列表的目录菜单，选中项高亮。
 */
public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.ViewHolder> {

    /**
     * Held by reference; the owner mutates the list or its beans and then calls
     * notifyDataSetChanged.
     */
    private List<CatalogBean> data;
    private ItemClickListener listener;

    public CatalogAdapter(List<CatalogBean> data) {
        this.data = data;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_catalog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CatalogBean bean = data.get(position);
        // A null count shows the bare name. Example: name "X" with count 12 shows "X（12）".
        holder.name.setText(bean.getCount() == null ? bean.getName() : bean.getName() + "（" + bean.getCount() + "）");
        // The color is set on every bind in both states, because a recycled row would otherwise
        // keep the previous row's highlight.
        holder.name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), bean.isSelect() ? R.color.colorPrimary : R.color.color_333));
        // The position is captured at bind time, so the listener receives the index this row had
        // when it was last bound.
        holder.itemView.setOnClickListener(view -> {
            // Taps are still tracked when no listener has been set.
            if (listener != null) {
                listener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
