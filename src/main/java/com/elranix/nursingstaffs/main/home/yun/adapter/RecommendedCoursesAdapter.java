/*
 * Binds course entries to a grid section of a vlayout DelegateAdapter page and shows at most four
 * of them. The caller supplies the grid helper, the initial count and the list. setNewData
 * replaces the list and uses its size as the count, and getItemCount trims that count to
 * showCount. The Context saved when a holder is created is the one Glide uses during binding. Taps
 * report the bound position to the optional ItemClickListener, and each tap is then passed to the
 * Sensors tracker.
 */
package com.elranix.nursingstaffs.main.home.yun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * 显示推荐课程
 */

public class RecommendedCoursesAdapter extends DelegateAdapter.Adapter<RecommendedCoursesAdapter.ViewHolder> {
    /**
     * Auto-expand is switched off on this helper in the constructor, which affects the caller's
     * instance too.
     */
    private GridLayoutHelper layoutHelper;
    /**
     * Starts as the constructor argument and becomes the list size after setNewData.
     */
    private int count;
    private List<YunClassBean> data;
    Context context;
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is ignored and the previous data stays. A non-null list is stored by reference
     * and the section refreshes.
     */
    public void setNewData(List<YunClassBean> yunClassBeans) {
        if (yunClassBeans != null) {
            data = yunClassBeans;
            count = yunClassBeans.size();
            notifyDataSetChanged();
        }
    }

    // 设置显示多少条
    private final int showCount = 4;

    public RecommendedCoursesAdapter(GridLayoutHelper layoutHelper, int count, List<YunClassBean> data) {
        this.layoutHelper = layoutHelper;
        // With auto-expand off, a row with fewer items than columns keeps each item one column
        // wide.
        this.layoutHelper.setAutoExpand(false);
        this.count = count;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_yun_recommend, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Entries are read by position, so data must hold at least getItemCount entries.
        Glide.with(context).load(data.get(i).getFm_url()).apply(Utils.getOptions()).into(viewHolder.iv_data_yun_icon);
        viewHolder.tv_title.setText(data.get(i).getName());
        // A null or empty time clears the text, so a recycled holder cannot show a previous
        // entry's time.
        if (!TextUtils.isEmpty(data.get(i).getFb_time()))
            viewHolder.tv_time.setText(data.get(i).getFb_time());
        else
            viewHolder.tv_time.setText("");

        viewHolder.tv_data_yun_see.setText(data.get(i).getDjcs());
        viewHolder.tv_data_yun_price.setText("￥" + data.get(i).getPrice());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The position is the one captured when this holder was bound.
                    itemClickListener.clickListener(i);
                }
                // Tracking happens even when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Ten courses give 4, three give 3, and none gives 0.
        return count > showCount ? showCount : count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        NiceImageView iv_data_yun_icon;
        TextView tv_title, tv_time, tv_data_yun_see, tv_data_yun_price;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_data_yun_icon = itemView.findViewById(R.id.iv_data_yun_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_data_yun_see = itemView.findViewById(R.id.tv_data_yun_see);
            tv_data_yun_price = itemView.findViewById(R.id.tv_data_yun_price);
            this.view = itemView;
        }
    }
}
