/*
 * Binds the home screen's entry-point rows from parallel label and icon-resource lists by
 * position, and reports taps with the tapped view and position. Unlike PointAdapter, setNewData
 * can replace either list and refresh the section. The row count stays as given at construction,
 * so replacement lists must still cover every position up to that count.
 */
package com.elranix.nursingstaffs.main.home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class PointHomeAdapter extends DelegateAdapter.Adapter<PointHomeAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private int count;
    private List<String> pointName;
    private List<Integer> pointIcon;
    /**
     * Has the same name as its type; in expressions inside this class the name refers to this
     * field.
     */
    private ItemViewClickListener ItemViewClickListener;

    public PointHomeAdapter(LayoutHelper layoutHelper, int count, List<String> pointName, List<Integer> pointIcon) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.pointName = pointName;
        this.pointIcon = pointIcon;
    }

    /**
     * Each argument is replaced only when non-null, so passing null for one list keeps the old
     * one, and the refresh always runs. Because count is not updated, with count 8 a new list of 6
     * labels fails when position 6 binds.
     */
    public void setNewData(List<String> pointName, List<Integer> pointIcon) {
        if (pointName != null) {
            this.pointName = pointName;
        }
        if (pointIcon != null) {
            this.pointIcon = pointIcon;
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int p) {
        // Label and icon share index p. The lists are read at bind time, so a replaced list shows
        // on the next rebind.
        viewHolder.pointName.setText(pointName.get(p));
        viewHolder.pointIcon.setImageResource(pointIcon.get(p));
        // The tap reports the container view and the captured position, then records the click for
        // analytics.
        viewHolder.clPoint.setOnClickListener(view -> {
            if (ItemViewClickListener != null) {
                ItemViewClickListener.viewClickListener(view, p);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setListener(ItemViewClickListener listener) {
        this.ItemViewClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView pointIcon;
        private TextView pointName;
        private ConstraintLayout clPoint;

        public ViewHolder(View itemView) {
            super(itemView);
            pointIcon = itemView.findViewById(R.id.iv_point_icon);
            pointName = itemView.findViewById(R.id.tv_point_name);
            clPoint = itemView.findViewById(R.id.cl_point);
        }
    }
}
