/*
 * Lists the user's test papers by name, each with a fixed icon, in a vlayout DelegateAdapter
 * section. Short taps go to an optional ItemClickListener and then to the Sensors Data click
 * tracker. Long presses go to an optional ItemLongClickListener. Both listeners get the position
 * captured when the row was bound. They are read at tap time, so they can be set before or after
 * rows appear.
 */
package com.elranix.nursingstaffs.exam.adapter;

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
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.interfaces.ItemLongClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class MyTestPaperAdapter extends DelegateAdapter.Adapter<MyTestPaperAdapter.ViewHolder> {
    Context context;
    /**
     * Must not exceed the list size, since binding reads myTestPaperList.get(position). setNewData
     * resyncs it with the list.
     */
    private int count;
    private List<ChapterMenuBean.ChildsBean> myTestPaperList;
    private LayoutHelper layoutHelper;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;


    public MyTestPaperAdapter(LayoutHelper helper, int count, List<ChapterMenuBean.ChildsBean> myTestPaperList) {
        this.layoutHelper = helper;
        this.count = count;
        this.myTestPaperList = myTestPaperList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list show
     * up on the next bind. A null argument is ignored.
     */
    public void setNewData(List<ChapterMenuBean.ChildsBean> myTestPaperList) {
        if (myTestPaperList != null) {
            this.myTestPaperList = myTestPaperList;
            this.count = this.myTestPaperList.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached for the Glide load in onBindViewHolder, which runs only after a holder exists.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_mock_mytestpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(R.mipmap.icon_mock_exam).into(holder.niv_icon);
        holder.item_my_exam_paper.setText(myTestPaperList.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Returning true consumes the long press even when no listener is set, so the short-click
        // handler does not also fire for the same gesture.
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.clickLongListener(position);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_my_exam_paper;
        NiceImageView niv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            item_my_exam_paper = itemView.findViewById(R.id.item_my_exam_paper);
            niv_icon = itemView.findViewById(R.id.niv_icon);
        }
    }
}
