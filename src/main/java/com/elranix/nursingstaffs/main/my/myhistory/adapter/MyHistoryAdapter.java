/*
 * Shows watch-history records as rows with a cover image, course name, watch time, and either the
 * remaining time or a finished label. It keeps its own copy of the records, filled at construction
 * and replaced only through setNewData, which copies the given list and rebinds all rows. Clicks
 * and long clicks are forwarded by row position to listeners set from outside; when no listener is
 * set, a click does nothing apart from analytics tracking.
 */
package com.elranix.nursingstaffs.main.my.myhistory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.interfaces.ItemLongClickListener;
import com.elranix.nursingstaffs.main.my.myhistory.bean.HistoryV2Bean;
import com.elranix.nursingstaffs.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.LinkedList;

/**
 * 观看历史列表
 */

public class MyHistoryAdapter extends DelegateAdapter.Adapter<MyHistoryAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    /**
     * The adapter's own copy of the records: later changes to a caller's list are not seen until
     * setNewData is called with it.
     */
    private LinkedList<HistoryV2Bean> myHistoryList = new LinkedList<>();
    Context mContext;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * 构造方法
     *
     * @param layoutHelper 布局管理器
     */
    public MyHistoryAdapter(LayoutHelper layoutHelper, LinkedList<HistoryV2Bean> myHistoryList) {
        this.layoutHelper = layoutHelper;
        this.myHistoryList.clear();
        this.myHistoryList.addAll(myHistoryList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept from the parent for the Glide calls in onBindViewHolder.
        mContext = parent.getContext();
        View myFavoriteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_my_favorite_course, parent, false);
        return new ViewHolder(myFavoriteView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryV2Bean currentBean = myHistoryList.get(position);

        // The cover and name are cleared first, then set only when the record has live data and
        // the value is non-empty.
        Glide.with(mContext).clear(holder.course_fm);
        // Clearing cancels any pending load for this recycled image view, so a previous row's
        // cover does not show on this one.
        holder.course_name.setText("");
        if (currentBean.getLive() != null) {

            if (!TextUtils.isEmpty(currentBean.getLive().getFm_url())) {
                Glide.with(mContext).load(currentBean.getLive().getFm_url()).into(holder.course_fm);
            }

            if (!TextUtils.isEmpty(currentBean.getLive().getVideo_name())) {
                holder.course_name.setText(currentBean.getLive().getVideo_name());
            }
        }
        // Stays null when the watch date cannot be parsed; the exception is only printed.
        Long dataTime = null;

        try {
            dataTime = Utils.StringToLong(currentBean.getWatchDate(), "yy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Shows the parsed time as month-day hour:minute, dropping the year and the seconds.
        holder.showDate.setText(Utils.LongToString(dataTime, "MM-dd HH:mm"));

        // Only an isFinish of exactly "0" shows the watch time after the 剩余 prefix; any other
        // value, null included, shows 已看完.
        if (TextUtils.equals(currentBean.getIsFinish(), "0")) {
            holder.course_surplus_time.setText("剩余" + currentBean.getWatchTime());
        } else {
            holder.course_surplus_time.setText("已看完");
        }

        // The listener keeps the position this row was bound at. Because setNewData rebinds every
        // row, it stays in step with the list after each refresh.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        holder.itemView.setOnLongClickListener(view -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.clickLongListener(position);
            }
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        });

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setNewData(LinkedList<HistoryV2Bean> myHistoryList) {
        // A null list is ignored and the current rows stay.
        if (myHistoryList != null) {
            this.myHistoryList.clear();
            this.myHistoryList.addAll(myHistoryList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return myHistoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        NiceImageView course_fm;
        TextView course_name, course_sum_time, course_surplus_time, showDate;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            course_fm = itemView.findViewById(R.id.iv_my_favorite_title);
            course_name = itemView.findViewById(R.id.tv_my_favorite_title);
            course_sum_time = itemView.findViewById(R.id.tv_my_favorite_sum_time);
            course_surplus_time = itemView.findViewById(R.id.tv_my_favorite_surplus_time);
            showDate = itemView.findViewById(R.id.tv_showDate);
            // The date view is made visible for every row this adapter creates.
            showDate.setVisibility(View.VISIBLE);
            this.itemView = itemView;
        }
    }
}
