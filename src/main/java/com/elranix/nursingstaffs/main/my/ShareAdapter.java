/*
 * Binds share options to a RecyclerView, with each row showing the icon resource and name of the
 * ShareBean at its position. Each ViewHolder registers itself as its row's click handler once,
 * when it is created. On a click it passes its current adapter position to the adapter's listener
 * and then notifies the analytics helper.
 */
package com.elranix.nursingstaffs.main.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ShareBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 分享方式列表（图标 + 名称）
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    /**
     * Row count given to RecyclerView, independent of data. It must not exceed data's size,
     * because binding indexes data by position.
     */
    private int count;
    private List<ShareBean> data;
    private ItemClickListener listener;

    public ShareAdapter(int count, List<ShareBean> data) {
        this.count = count;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_share_way, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.icon.setImageResource(data.get(position).getIcon());
        holder.name.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The class is non-static so onClick can read the adapter's listener field at click time. A
     * listener set after the holders exist is therefore still used.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the click is only tracked.
            if (listener != null) {
                listener.clickListener(getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
