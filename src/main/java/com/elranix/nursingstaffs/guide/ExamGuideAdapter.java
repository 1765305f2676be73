/*
 * Shows one level of the exam guide tree as a list of names and reports row taps as positions to a
 * listener. The list and its count are replaced together through setNewData. Each tap is also
 * passed to the Sensors Data click tracker.
 */
package com.elranix.nursingstaffs.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ExamGuideBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 考试指南列表
 */
public class ExamGuideAdapter extends RecyclerView.Adapter<ExamGuideAdapter.ViewHolder> {

    /**
     * The count is kept apart from the list and is only resynced in setNewData, so edits made to
     * the list elsewhere do not change getItemCount.
     */
    private int count;
    private List<ExamGuideBean.ChildsBean> data;
    private ItemClickListener listener;

    public ExamGuideAdapter(int count, List<ExamGuideBean.ChildsBean> data) {
        this.count = count;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_exam_guide, parent, false);
        // Each holder keeps the listener that was current when it was created, so setListener must
        // run before rows are laid out.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.guideName.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the reference itself replaces
     * the old one, and the count follows its size.
     */
    public void setNewData(List<ExamGuideBean.ChildsBean> newData) {
        if (newData != null) {
            data = newData;
            count = newData.size();
            notifyDataSetChanged();
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView guideName;
        private ItemClickListener listener;

        public ViewHolder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;

            guideName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position is read at click time, so it matches the row's current place in the
                // adapter.
                listener.clickListener(getAdapterPosition());
            }
            // The tracker is called whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

}
