/*
 * Binds a menu list for a RecyclerView: each row shows the name at its position in keyArray and
 * the icon resource stored under that name in the map at the same position of pointData. A click
 * sends the row's current adapter position to an optional ItemClickListener and is then passed to
 * the analytics helper.
 */
package com.elranix.nursingstaffs.main.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Map;

/**
 * "我的"页菜单列表：keyArray 为名称，pointData 为同位置的 名称→图标
 */
public class PointAdapter extends RecyclerView.Adapter<PointAdapter.ViewHolder> {
    /**
     * Row count given to RecyclerView. It is not derived from the lists, so it must not exceed the
     * size of keyArray or pointData, or binding throws when it indexes them.
     */
    private int count;
    private List<String> keyArray;
    private List<Map<String, Integer>> pointData;
    private ItemClickListener listener;

    public PointAdapter(int count, List<String> keyArray, List<Map<String, Integer>> pointData) {
        this.count = count;
        this.keyArray = keyArray;
        this.pointData = pointData;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_my_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = keyArray.get(position);
        holder.pointName.setText(name);
        // The map at this position must contain the name as a key. A missing key gives a null
        // Integer, which fails when unboxed for setImageResource.
        holder.icon.setImageResource(pointData.get(position).get(name));
        holder.itemView.setOnClickListener(view -> {
            // The listener is optional, and the click is tracked either way. The position is read
            // from the holder when the click happens, not captured at bind time, so it reflects
            // where the row is now.
            if (listener != null)
                listener.clickListener(holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView pointName;
        private ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_point_icon);
            pointName = itemView.findViewById(R.id.tv_point_name);
        }
    }
}
