/*
 * A vlayout DelegateAdapter section that lists course categories by name and places its rows with
 * the LayoutHelper given to the constructor. Each ViewHolder handles its own click and reports its
 * adapter position to the listener that was set when the holder was created. setNewData swaps in a
 * new list and takes its size as the row count.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class YunCourseMinAdapter extends DelegateAdapter.Adapter<YunCourseMinAdapter.ViewHolder> {
    private ItemClickListener listener;
    private int count;
    private List<YunClassCourseBean> data;
    private LayoutHelper layoutHelper;

    public YunCourseMinAdapter(LayoutHelper layoutHelper, int count, List<YunClassCourseBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        // Kept by reference, so binding reads the caller's list directly.
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_yun_classify_min, parent, false);
        // The holder captures the listener current at this moment, so setListener must run before
        // rows are created for their clicks to be reported.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(data.get(position).getName());
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 更新数据源
     *
     * @param data 新的数据源
     */
    public void setNewData(List<YunClassCourseBean> data) {
        // An empty list is ignored, so the section keeps showing the previous items.
        if (data.isEmpty() || data.size() == 0) {
            return;
        }
        this.data = data;
        this.count = data.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        private ItemClickListener listener;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            this.listener = listener;
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // Reports the holder's adapter position; nothing is called if no listener was
                    // set when the holder was created.
                    listener.clickListener(getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this helper to lay out the section; it is the same one passed to the
        // constructor.
        return layoutHelper;
    }

}
