/*
 * Binds PayListBean entries into price rows with the name, joined labels, current price,
 * struck-through full price, an optional trial section and a buy button. For entries whose vnOrder
 * is at or below openVnOrder, the buy button reads 已开通 and is disabled. Otherwise it reads 升级 or
 * 购买, depending on the purchase-detail type. The button, the trial section and the whole row all
 * report to one ItemViewClickListener with the row position, so the listener tells them apart by
 * the view it receives. setNewData and setOpenVnOrder each redraw the whole list.
 */
package com.elranix.nursingstaffs.pays.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.PayListBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 班次价格表：购买/升级、试听，点击条目看班次详情。
 * vnOrder 不高于已开通的最高版本（openVnOrder）的班次显示“已开通”。
 */
public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.ViewHolder> {
    /**
     * Row count reported to RecyclerView. It comes from the constructor argument until setNewData
     * resets it to the list size, so it must not exceed data.size() or binding would index past
     * the list's end.
     */
    private int count;
    private List<PayListBean> data;
    /**
     * Highest opened vnOrder. It starts at the int default of 0, so before setOpenVnOrder is
     * called only entries with a vnOrder of 0 or less show as opened.
     */
    private int openVnOrder;
    private ItemViewClickListener listener;

    public PriceListAdapter(int count, List<PayListBean> data) {
        this.count = count;
        this.data = data;
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(List<PayListBean> data) {
        this.data = data;
        this.count = data.size();
        notifyDataSetChanged();
    }

    public void setOpenVnOrder(int openVnOrder) {
        this.openVnOrder = openVnOrder;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PayListBean bean = data.get(position);
        holder.className.setText(bean.getVerName());
        // A null label list shows an empty string; otherwise labels A and B display as "A | B".
        holder.label.setText(bean.getLabelList() == null ? "" : TextUtils.join(" | ", bean.getLabelList()));
        holder.price.setText("¥" + bean.getPrice());
        holder.fullPrice.setText("¥" + bean.getFullPrice());
        holder.fullPrice.getPaint().setStrikeThruText(true);
        holder.shiting.setVisibility(bean.isShowST() ? View.VISIBLE : View.GONE);
        // The comparison is inclusive, so an entry equal to openVnOrder counts as opened, as do
        // all lower ones.
        if (bean.getVnOrder() <= openVnOrder) {
            holder.buy.setText("已开通");
            holder.buy.setEnabled(false);
        } else {
            // A missing purchase detail counts as type 0, which falls to 购买; only types 3 and 5
            // show 升级.
            int type = bean.getBuydetailed() == null ? 0 : bean.getBuydetailed().getType();
            holder.buy.setText(type == 3 || type == 5 ? "升级" : "购买");
            holder.buy.setEnabled(true);
        }
        // One listener instance serves all three views. A disabled buy button delivers no clicks,
        // but row and trial taps still reach the listener for opened entries.
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.viewClickListener(v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        holder.buy.setOnClickListener(click);
        holder.shiting.setOnClickListener(click);
        holder.itemView.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView className;
        TextView label;
        TextView price;
        TextView fullPrice;
        LinearLayout shiting;
        Button buy;

        ViewHolder(View itemView) {
            super(itemView);
            className = itemView.findViewById(R.id.tv_class_name);
            label = itemView.findViewById(R.id.tv_label);
            price = itemView.findViewById(R.id.tv_price);
            fullPrice = itemView.findViewById(R.id.tv_full_price);
            shiting = itemView.findViewById(R.id.ll_shiting);
            buy = itemView.findViewById(R.id.btn_buy);
        }
    }
}
