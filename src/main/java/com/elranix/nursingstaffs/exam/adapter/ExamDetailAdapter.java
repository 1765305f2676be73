/*
 * Shows one row per chapter child entry inside a vlayout DelegateAdapter section laid out by the
 * supplied LayoutHelper. Each row has a fixed icon, the entry's name and a start-exam label. The
 * row count is kept apart from the list and is only resynced with it in setNewData, so binding
 * reads the list by position up to that count. Taps go to an optional ItemClickListener with the
 * row position and are then reported to the Sensors Data click tracker.
 */
package com.elranix.nursingstaffs.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class ExamDetailAdapter extends DelegateAdapter.Adapter<ExamDetailAdapter.ViewHolder> {
    Context context;
    /**
     * Row count returned by getItemCount. The constructor value must not exceed the list size,
     * because binding calls data.get(position).
     */
    private int count;
    private List<ChapterMenuBean.ChildsBean> data;
    private LayoutHelper layoutHelper;
    private ItemClickListener itemClickListener;

    public ExamDetailAdapter(LayoutHelper helper, int count, List<ChapterMenuBean.ChildsBean> data) {
        this.layoutHelper = helper;
        this.count = count;
        this.data = data;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Refills the held list in place rather than replacing the reference, then sets count to the
     * new size. A null argument is ignored and the rows stay unchanged.
     */
    public void setNewData(List<ChapterMenuBean.ChildsBean> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            this.count = this.data.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for Glide and the drawable lookup in onBindViewHolder, which only runs after a
        // holder has been created, so the field is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_mock_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(R.mipmap.icon_profession_knowledge).into(holder.niv_icon);
        holder.tv_title.setText(data.get(position).getName());
        holder.btn_start_exam.setText("开始考试");
        holder.btn_start_exam.setBackground(context.getResources().getDrawable(R.drawable.radius_back));
        // The lambda captures the position at bind time, so the listener gets the index this row
        // was last bound at.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        NiceImageView niv_icon;
        TextView tv_title;
        Button btn_start_exam;


        public ViewHolder(View itemView) {
            super(itemView);
            niv_icon = itemView.findViewById(R.id.niv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            btn_start_exam = itemView.findViewById(R.id.btn_start_exam);
        }
    }
}
