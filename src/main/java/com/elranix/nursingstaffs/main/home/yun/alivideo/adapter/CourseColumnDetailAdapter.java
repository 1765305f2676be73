/*
 * Renders a course column's lower section in one of two modes chosen by currentIndex: 0 shows the
 * column's text content, any other value shows a list of YunClassBean rows with cover, name, the
 * getDjcs value and creation time. The constructor sets the initial mode, data and row count;
 * setNewData swaps in a new list, switches mode and refreshes. Row taps in list mode forward the
 * position to the ItemClickListener and to analytics. Row count and data are held separately, so
 * in list mode count must not exceed data.size().
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class CourseColumnDetailAdapter extends DelegateAdapter.Adapter<CourseColumnDetailAdapter.ViewHolder> {
    Context mContext;
    /**
     * Rows reported to the DelegateAdapter; only setNewData ties it to the list size.
     */
    private int count = 1;

    /**
     * 0 selects text mode, any other value list mode.
     */
    private int currentIndex = 1;
    private String content;

    private LayoutHelper layoutHelper;
    private List<YunClassBean> data;

    public CourseColumnDetailAdapter(LayoutHelper layoutHelper, int count, List<YunClassBean> data,String content,int currentIndex) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
        this.currentIndex = currentIndex;
        this.content = content;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    ItemClickListener itemClickListener;

    public void setNewData(List<YunClassBean> data, int currentIndex) {
        // A null list is ignored entirely, leaving data, count and mode unchanged; otherwise count
        // becomes the new size, so 5 beans give 5 rows.
        if (data != null){
            this.data = data;
            this.count = data.size();
            this.currentIndex = currentIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_yun_course_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Text mode: only position 0 shows the content; with count 3, positions 1 and 2 hide both
        // the text and the list layout, so they render blank.
        if (currentIndex == 0) {
            holder.tv_contents.setVisibility(View.VISIBLE);
            holder.c_layout_change.setVisibility(View.GONE);
            holder.tv_contents.setText(content);
            // Clearing the click listener stops a holder recycled from list mode from still
            // reporting taps.
            holder.view.setOnClickListener(null);
            if (position == 0) {
                holder.tv_contents.setVisibility(View.VISIBLE);
            } else {
                holder.tv_contents.setVisibility(View.GONE);
            }
        } else {
            holder.tv_contents.setVisibility(View.GONE);
            holder.c_layout_change.setVisibility(View.VISIBLE);
            // Each row reads data.get(position), which throws if count was set larger than the
            // list.
            Glide.with(mContext).load(data.get(position).getFm_url()).into(holder.yun_more_icon);
            holder.tv_title.setText(data.get(position).getName());
            holder.yun_column_look.setText(data.get(position).getDjcs());
            holder.tv_data_yun_price.setText(data.get(position).getCreate_time());

            // The lambda captures the position of this bind, so a tap reports the index from the
            // holder's latest bind.
            holder.view.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.clickListener(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            });
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, yun_column_look, tv_data_yun_price ,tv_time ,tv_xm;
        NiceImageView yun_more_icon;
        TextView tv_contents;
        ConstraintLayout c_layout_change;

        View view,view_center_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            yun_column_look = itemView.findViewById(R.id.yun_column_look);
            tv_data_yun_price = itemView.findViewById(R.id.tv_data_yun_price);
            // Setup here runs once per holder: the price colour is fixed and the time, tv_xm and
            // centre-line views are hidden, and no bind shows them again.
            tv_data_yun_price.setTextColor(Color.parseColor("#333333"));
            yun_more_icon = itemView.findViewById(R.id.yun_more_icon);
            tv_contents = itemView.findViewById(R.id.tv_contents);
            c_layout_change = itemView.findViewById(R.id.c_layout_change);
            view = itemView;
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_time.setVisibility(View.GONE);
            tv_xm = itemView.findViewById(R.id.tv_xm);
            tv_xm.setVisibility(View.GONE);

            view_center_line = itemView.findViewById(R.id.view_center_line);
            view_center_line.setVisibility(View.GONE);
        }
    }
}
