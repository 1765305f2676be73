/*
 * Lists VIP app names in a RecyclerView. The row count is tracked separately from the data list.
 * When there is no data, setNewData sets the count to 1 so a single row shows the no-data hint. A
 * tap sends the row's adapter position to an ItemClickListener and reports the view click to the
 * analytics helper.
 */
package com.elranix.nursingstaffs.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.UserVipBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: SwitchListAdapter
 */
public class SwitchListAdapter extends RecyclerView.Adapter<SwitchListAdapter.ViewHolder> {

    /**
     * getItemCount returns this value. With non-empty data it must not exceed data.size(), or
     * binding reads past the end of the list.
     */
    private int count;
    private List<UserVipBean.VipAppBean> data;
    private ItemClickListener listener;

    /**
     * The caller sets the count directly, so it must match data: data.size() for real rows, or 1
     * with an empty list for the hint row.
     */
    public SwitchListAdapter(int count, List<UserVipBean.VipAppBean> data) {
        this.count = count;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_switch_class, parent, false);
        // Each holder gets the listener set at creation time. Call setListener before rows are
        // created, because holders that already exist keep the old value.
        return new ViewHolder(inflate, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With empty data, the row shows the hint and hides the divider line, and the name text is
        // left unchanged.
        if (data.size() > 0) {
            holder.name.setText(data.get(position).getCName());
            holder.noDataHint.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.noDataHint.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Three apps give a count of 3 and three named rows. Null or an empty list gives a new empty
     * list and a count of 1, so one hint row shows.
     */
    public void setNewData(List<UserVipBean.VipAppBean> result) {
        if (result != null && result.size() > 0) {
            data = result;
            count = result.size();
            notifyDataSetChanged();
        } else {
            data = new ArrayList<>();
            count = 1;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private TextView noDataHint;
        private View line;

        private ItemClickListener listener;

        public ViewHolder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            name = itemView.findViewById(R.id.tv_class_name);
            line = itemView.findViewById(R.id.v_line);
            noDataHint = itemView.findViewById(R.id.tv_no_data);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The hint row in the empty state also reports position 0, even though the data
                // list has no item at that index.
                listener.clickListener(getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
