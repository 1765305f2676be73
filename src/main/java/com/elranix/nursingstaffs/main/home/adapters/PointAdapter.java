/*
 * Fills a vlayout section of icon-and-label entry points from two parallel lists, one of label
 * strings and one of drawable resource ids. Taps are reported with the tapped view and its
 * position. Both lists are read at the same position, and the row count is fixed, so each list
 * needs at least count entries. The lists and count are set only in the constructor.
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

public class PointAdapter extends DelegateAdapter.Adapter<PointAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private int count;
    private List<String> pointName;
    /**
     * Drawable resource ids, matched by index to pointName.
     */
    private List<Integer> pointIcon;
    private ItemViewClickListener listener;

    public PointAdapter(LayoutHelper layoutHelper, int count, List<String> pointName, List<Integer> pointIcon) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.pointName = pointName;
        this.pointIcon = pointIcon;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int p) {
        // With count 4, positions 0 to 3 read pointName and pointIcon at the same index. A list
        // shorter than count throws IndexOutOfBoundsException when that position binds.
        viewHolder.pointName.setText(pointName.get(p));
        viewHolder.pointIcon.setImageResource(pointIcon.get(p));
        // The lambda captures p, so the listener gets the position this row was bound at, together
        // with the tapped container view. The click is recorded for analytics either way.
        viewHolder.clPoint.setOnClickListener(view -> {
            if (listener != null) {
                listener.viewClickListener(view, p);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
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
