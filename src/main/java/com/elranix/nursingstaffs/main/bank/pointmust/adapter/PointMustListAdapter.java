/*
 * Shows one row per knowledge point with a circular progress ring, a correct-rate percentage, the
 * title and an answered/total count. onCreateViewHolder inflates the row and stores the Context
 * that onBindViewHolder later uses to resolve colors. Taps on a row's next view go to the listener
 * given through setListener, together with the row position. setNewData swaps in a new list and
 * redraws every row.
 */
package com.elranix.nursingstaffs.main.bank.pointmust.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.PointMustBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.elranix.nursingstaffs.views.CircleProgress;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PointMustListAdapter extends RecyclerView.Adapter<PointMustListAdapter.ViewHolder> {

    /**
     * Stays null until setListener is called, and taps are ignored until then.
     */
    private ItemViewClickListener listener;

    private List<PointMustBean.ChildsBeanXX.ChildsBeanX.ChildsBean> data;
    private Context mContext;

    public PointMustListAdapter(List<PointMustBean.ChildsBeanXX.ChildsBeanX.ChildsBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public PointMustListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept so onBindViewHolder can look up colors; RecyclerView creates a holder before it
        // binds one, so this is set before its first use.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_point_must, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull PointMustListAdapter.ViewHolder holder, int position) {

        // A zero test count would divide by zero below, so such rows show 0% with a grey ring
        // instead.
        if (data.get(position).getTestCount() != 0) {
            // Integer division truncates: 7 right out of 9 gives 700 / 9 = 77, and 199 out of 200
            // gives 99.
            int rightRate = data.get(position).getRightCount() * 100 / data.get(position).getTestCount();
            holder.rightRate.setText(rightRate + "%\n正确率");
            holder.cp.setCurrProgress(rightRate);

            // Only an exact 100 gets color_05D; any lower rate, even 99, gets color_F57.
            if (rightRate == 100) {
                holder.cp.setStartColor(mContext.getResources().getColor(R.color.color_05D));
                holder.cp.setEndColor(mContext.getResources().getColor(R.color.color_05D));
                holder.rightRate.setTextColor(mContext.getResources().getColor(R.color.color_05D));
            } else {
                holder.cp.setStartColor(mContext.getResources().getColor(R.color.color_F57));
                holder.cp.setEndColor(mContext.getResources().getColor(R.color.color_F57));
                holder.rightRate.setTextColor(mContext.getResources().getColor(R.color.color_F57));
            }
        } else {
            holder.cp.setCurrProgress(0);
            holder.rightRate.setText("0%\n正确率");
            holder.cp.setStartColor(mContext.getResources().getColor(R.color.color_999));
            holder.cp.setEndColor(mContext.getResources().getColor(R.color.color_999));
            holder.rightRate.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        holder.title.setText(data.get(position).getName());
        holder.done.setText("已答题：" + data.get(position).getTestCount() + "/" + data.get(position).getTestNum());
        // The position passed on is the one this row had when it was bound.
        holder.next.setOnClickListener(view -> {
            if (listener != null) {
                listener.viewClickListener(view, position);
            }
            // Reports the click to the Sensors Data analytics SDK after the listener has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list becomes an empty one, so getItemCount never dereferences null; either way every
     * row is rebound.
     */
    public void setNewData(List<PointMustBean.ChildsBeanXX.ChildsBeanX.ChildsBean> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        } else {
            this.data = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so changes to it show only after a notify call.
     */
    public List<PointMustBean.ChildsBeanXX.ChildsBeanX.ChildsBean> getData() {
        return data;
    }

    /**
     * Looks up the five row views once, so each bind does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleProgress cp;
        private TextView rightRate;
        private TextView title;
        private TextView done;
        private TextView next;

        public ViewHolder(View itemView) {
            super(itemView);
            cp = itemView.findViewById(R.id.cp_right);
            rightRate = itemView.findViewById(R.id.tv_correct_rate);
            title = itemView.findViewById(R.id.tv_title);
            done = itemView.findViewById(R.id.tv_done);
            next = itemView.findViewById(R.id.tv_next);
        }
    }
}
