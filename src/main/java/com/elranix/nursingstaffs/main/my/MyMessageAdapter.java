/*
 * Shows label strings as grid cells, each with the label text and an icon picked by matching the
 * label against three known names. Taps pass the holder's current adapter position to an
 * ItemClickListener and are also reported to analytics.
 */
package com.elranix.nursingstaffs.main.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself rather than a copy, so entries the owner adds show once the
     * adapter is notified.
     */
    private List<String> listData;
    private ItemClickListener listener;

    Context mContext;
    public MyMessageAdapter(List<String> listData, Context mContext){
        this.listData=listData;
        this.mContext=mContext;
    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_my_message,parent,false);
        // The listener is handed to each holder when it is created, so setListener reaches only
        // holders created after it is called.
        return new ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name=listData.get(position);
        holder.pointName.setText(name);
        // A label matching none of the three names leaves the icon unchanged.
        if ("我的课程".equals(name)){
            Glide.with(mContext).load(R.mipmap.icon_my_course).into(holder.icon);
        }else if ("我的收藏".equals(name)){
            Glide.with(mContext).load(R.mipmap.icon_my_favorite).into(holder.icon);
        }else if ("历史记录".equals(name)){
            Glide.with(mContext).load(R.mipmap.icon_my_history).into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView pointName;
        private ImageView icon;

        public ViewHolder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            icon =itemView.findViewById(R.id.iv_point_icon);
            pointName=itemView.findViewById(R.id.tv_point_name);
            itemView.setOnClickListener(view -> {
                if (listener!=null)
                    listener.clickListener(getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
}
