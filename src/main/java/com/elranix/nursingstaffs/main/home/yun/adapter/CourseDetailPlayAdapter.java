/*
 * vlayout delegate adapter that lists a course's videos (YunClassBean.LiveUrl entries). Each row
 * shows an optional chapter with the video name, a zero-padded row number and the total length. A
 * selected entry is drawn in blue, with an icon in place of its number. The adapter copies entries
 * into its own list, and setNewData replaces that copy and the count. Highlighting follows each
 * entry's isSelected flag, so whoever handles the click reported by position must change the flags
 * and refresh.
 */
package com.elranix.nursingstaffs.main.home.yun.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.utils.InputCapLowerToUpperUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailPlayAdapter extends DelegateAdapter.Adapter<CourseDetailPlayAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    /**
     * This list is filled by copying, so later changes to the caller's list are not seen here. The
     * LiveUrl objects themselves are shared, though, so flipping isSelected on them shows after a
     * notify.
     */
    private List<YunClassBean.LiveUrl> freeVideoBeanList = new ArrayList<>();
    /**
     * Taken from the constructor separately from the list, so it must not exceed the list's size;
     * only setNewData sets it from the size.
     */
    private int count;
    ItemClickListener itemClickListener;

    public CourseDetailPlayAdapter(LayoutHelper layoutHelper, int count, List<YunClassBean.LiveUrl> freeVideoBeanList) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.freeVideoBeanList.clear();
        this.freeVideoBeanList.addAll(freeVideoBeanList);
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * There is no null check; a null list makes addAll throw NullPointerException after the old
     * entries have already been cleared.
     */
    public void setNewData(List<YunClassBean.LiveUrl> freeVideoBeanList) {
        this.freeVideoBeanList.clear();
        this.freeVideoBeanList.addAll(freeVideoBeanList);
        count = this.freeVideoBeanList.size();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_yun_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InputCapLowerToUpperUtils.numberToChinese(position + 1);
        // When there is a chapter it goes in front with two spaces, e.g. "Chapter 1" and "Intro"
        // give "Chapter 1  Intro"; otherwise only the video name is shown.
        if (!TextUtils.isEmpty(freeVideoBeanList.get(position).getChapter())) {
            holder.tv_title.setText(String.format("%s  %s", freeVideoBeanList.get(position).getChapter(), freeVideoBeanList.get(position).getVideo_name()));
        } else {
            holder.tv_title.setText(String.format("%s", freeVideoBeanList.get(position).getVideo_name()));
        }
        // The row number is padded to three digits, e.g. the fifth row (position 4) shows "005".
        holder.tv_count.setText(String.format("%03d", holder.getAdapterPosition() + 1));
        holder.tv_video_length.setText(freeVideoBeanList.get(position).getSumLength());
        // Both branches set colour and visibility because recycled holders keep the state from
        // their last bind.
        if(freeVideoBeanList.get(position).isSelected()){
            holder.tv_title.setTextColor(Color.parseColor("#55BAFE"));
            holder.tv_video_length.setTextColor(Color.parseColor("#55BAFE"));
            holder.tv_count.setVisibility(View.GONE);
            holder.iv_icon.setVisibility(View.VISIBLE);
        }else{
            holder.tv_title.setTextColor(Color.parseColor("#333333"));
            holder.tv_video_length.setTextColor(Color.parseColor("#333333"));
            holder.tv_count.setVisibility(View.VISIBLE);
            holder.iv_icon.setVisibility(View.GONE);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is reported, and the analytics click is
                // recorded whether or not a listener is set.
                if (itemClickListener != null) itemClickListener.clickListener(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_video_length;
        TextView tv_count;
        View view;
        ImageView iv_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_video_length = itemView.findViewById(R.id.tv_video_length);
            tv_count = itemView.findViewById(R.id.tv_count);
            view = itemView;
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

}
