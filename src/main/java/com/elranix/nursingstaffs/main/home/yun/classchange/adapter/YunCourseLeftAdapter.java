/*
 * Shows a single-selection list of course categories, where the selected row's text is marked
 * selected and its side line is shown. Selection lives in each bean's selected flag.
 * onBindViewHolder records the row it binds as selected in lastPosition. A click clears that row's
 * flag, sets the clicked row's flag, redraws every row and then reports the position to the
 * listener. setNewData replaces the list and selects the position it is given.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class YunCourseLeftAdapter extends RecyclerView.Adapter<YunCourseLeftAdapter.ViewHolder> {
    /**
     * Own list, filled with the caller's items, so adding or removing items in the caller's list
     * does not change what is shown here until setNewData.
     */
    private List<YunClassCourseBean> data = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Index of the row last bound as selected; a click uses it to find whose flag to clear.
     */
    private int lastPosition = 0;
    /**
     * Row count given to RecyclerView; it comes from the constructor argument, not the list size,
     * until setNewData sets it to the new size.
     */
    private int count;

    public YunCourseLeftAdapter(int count, List<YunClassCourseBean> data) {
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_class_l, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.mene.setText(data.get(position).getName());
        holder.mene.setSelected(data.get(position).isSelected());

        if (holder.mene.isSelected()) {
            holder.line.setVisibility(View.VISIBLE);
            lastPosition = position;
        } else {
            holder.line.setVisibility(View.GONE);
        }

        //添加点击监听
        holder.mene.setOnClickListener(view -> {
            // Clearing the old flag before setting the new one keeps one bean flagged; clicking
            // the already selected row clears and then resets the same flag.
            data.get(lastPosition).setSelected(false);
            data.get(position).setSelected(true);
            notifyDataSetChanged();
            if (null != listener) {
                listener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<YunClassCourseBean> data, int position) {
        // An empty list is ignored, so the previous rows and selection stay.
        if (data.isEmpty() || data.size() == 0) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        // position must index the new list; lastPosition is set to match, so the next click clears
        // this row.
        this.data.get(position).setSelected(true);
        this.count = this.data.size();
        lastPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mene;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            mene = itemView.findViewById(R.id.tv_menu);
            line = itemView.findViewById(R.id.v_left_line);
        }
    }
}
