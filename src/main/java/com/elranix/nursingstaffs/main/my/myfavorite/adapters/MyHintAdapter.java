/*
 * Adapter for favourited info items, shown in the home-list row layout with image, title, view
 * count and date. It copies the list in and keeps a cached count, which both the constructor and
 * setNewData refresh. Click and long-click listeners on the row's container receive the bound
 * position. The context for image loading is taken from the parent in onCreateViewHolder, which
 * RecyclerView always calls before it binds a holder.
 */
package com.elranix.nursingstaffs.main.my.myfavorite.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.interfaces.ItemLongClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class MyHintAdapter extends DelegateAdapter.Adapter<MyHintAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private List<InfoBean> data = new ArrayList<>();
    private Context context;
    /**
     * The cached size returned by getItemCount. It must be updated whenever data is replaced, or
     * RecyclerView will ask for positions that do not exist.
     */
    private int count;

    private ItemClickListener listener;
    private ItemLongClickListener itemLongClickListener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Copies the list and its size, so an empty list gives zero rows.
     */
    public MyHintAdapter(LayoutHelper layoutHelper,List<InfoBean> data) {
        this.layoutHelper = layoutHelper;
        this.data.clear();
        this.data.addAll(data);
        this.count = data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private NiceImageView infoImg;
        private TextView infoTitle;
        private ConstraintLayout clInfo;

        private TextView tv_info_lookCount;
        private TextView tv_info_time;

        public ViewHolder(View itemView) {
            super(itemView);
            infoImg = itemView.findViewById(R.id.iv_info);
            infoTitle = itemView.findViewById(R.id.tv_info_title);
            clInfo = itemView.findViewById(R.id.cl_info);
            tv_info_lookCount = itemView.findViewById(R.id.tv_info_look_count);
            tv_info_time = itemView.findViewById(R.id.tv_info_time);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here for Glide in onBindViewHolder.
        context=parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_home_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Taps are taken on the clInfo container only, not on the whole item view.
        holder.clInfo.setOnClickListener(view -> {
            if (listener != null) {
                listener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Consumes the long press so that no tap follows it.
        holder.clInfo.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.clickLongListener(position);
            }
            return true;
        });
        // RESOURCE caches the decoded and transformed image on disk, not the original download.
        Glide.with(context)
                .load(data.get(position).getFm_img_url())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.infoImg);
        holder.infoTitle.setText(data.get(position).getName());
        holder.tv_info_lookCount.setText(data.get(position).getLook_num());
        // Only the date part of the update time is shown
        String date=data.get(position).getUpdate_time();
        // A missing or empty update time leaves the date view as it is, after the other fields are
        // set.
        if (date == null || date.length() == 0) {
            return;
        }
        // Keeps the text before the first space. For example, "day time" shows "day", and a value
        // with no space is shown whole.
        holder.tv_info_time.setText(date.split(" ")[0].trim());
    }

    public void setNewData(List<InfoBean> list){
        if (list!=null){
            data.clear();
            data.addAll(list);
            // The count is refreshed before notifying, so the rebind sees the new size.
            count = data.size();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
}
