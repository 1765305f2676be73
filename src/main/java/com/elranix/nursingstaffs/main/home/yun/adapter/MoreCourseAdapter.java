/*
 * Binds the full list of course entries to one section of a vlayout DelegateAdapter page, with no
 * cap on how many are shown. Data comes in through the constructor or setNewData, which replaces
 * the list and uses its size as the item count. onBindViewHolder reads the name, time, price, view
 * count and cover image from each entry. Glide uses the Context saved in onCreateViewHolder. Taps
 * report the bound position to the optional ItemClickListener and then to the Sensors tracker.
 */
package com.elranix.nursingstaffs.main.home.yun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * 显示所有课程
 */

public class MoreCourseAdapter extends DelegateAdapter.Adapter<MoreCourseAdapter.ViewHolder> {
    /**
     * Starts as the constructor argument and becomes the list size after setNewData.
     */
    private int count;
    private List<YunClassBean> data;
    ItemClickListener itemClickListener;
    private LayoutHelper layoutHelper;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Passing null changes nothing and triggers no refresh. A non-null list is stored by
     * reference.
     */
    public void setNewData(List<YunClassBean> yunClassBeans) {
        if (yunClassBeans != null) {
            data = yunClassBeans;
            count = yunClassBeans.size();
            notifyDataSetChanged();
        }
    }

    /**
     * Set from the parent view each time a holder is created, and read by onBindViewHolder for
     * Glide.
     */
    Context mContext;

    public MoreCourseAdapter(LayoutHelper layoutHelper, int count, List<YunClassBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_yun_course_more, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Entries are read by position, so data must have at least count entries.
        Glide.with(mContext).load(data.get(i).getFm_url()).apply(Utils.getOptions()).into(viewHolder.yun_more_icon);
        viewHolder.tv_title.setText(data.get(i).getName());
        viewHolder.tv_time.setText(data.get(i).getFb_time());

        // The price is shown after a yen sign through string concatenation.
        viewHolder.tv_data_yun_price.setText("￥" + data.get(i).getPrice());
        viewHolder.yun_column_look.setText(data.get(i).getDjcs());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Passes the position captured at bind time.
                    itemClickListener.clickListener(i);
                }
                // Tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is returned unchanged, so every entry up to count is shown.
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_data_yun_price;
        TextView yun_column_look;
        NiceImageView yun_more_icon;

        /**
         * The whole item view, which receives the click listener.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            yun_column_look = itemView.findViewById(R.id.yun_column_look);
            tv_data_yun_price = itemView.findViewById(R.id.tv_data_yun_price);
            tv_time = itemView.findViewById(R.id.tv_time);
            yun_more_icon = itemView.findViewById(R.id.yun_more_icon);
            this.view = itemView;
        }
    }
}
