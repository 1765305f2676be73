/*
 * vlayout delegate adapter that shows one grid cell for each category key in a map from category
 * name to course list. The keys are copied into mapKey in the map's iteration order, so a position
 * maps to a key, and setNewData rebuilds that index. Each cell shows its key, and a click reports
 * the cell's view and its key through ViewStrListener. The course lists inside the map are not
 * read here.
 */
package com.elranix.nursingstaffs.main.home.yun.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.interfaces.ViewStrListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyCourseAdapter extends DelegateAdapter.Adapter<ClassifyCourseAdapter.ViewHolder> {

    private GridLayoutHelper layoutHelper;
    private int count;
    private Map<String, List<YunClassBean>> data;
    /**
     * Index from position to key. Its order is the map's iteration order, which for a HashMap is
     * not sorted.
     */
    private List<String> mapKey = new ArrayList<>();
    ViewStrListener viewStrListener;
    public ClassifyCourseAdapter(GridLayoutHelper layoutHelper, int count, Map<String, List<YunClassBean>> data) {
        this.layoutHelper = layoutHelper;
        // Auto-expand is off so that cells in a partly filled row keep their width instead of
        // stretching.
        this.layoutHelper.setAutoExpand(false);
        this.data = data;
        mapKey.clear();
        // The constructor iterates data with no null check, so it needs a non-null map;
        // setNewData, by contrast, ignores null.
        for (String key : this.data.keySet()) {
            mapKey.add(key);
        }
        this.count = mapKey.size();
    }

    public void setViewStrListener(ViewStrListener viewStrListener) {
        this.viewStrListener = viewStrListener;
    }

    /**
     * A null map is ignored; otherwise the key index and count are rebuilt before the redraw.
     */
    public void setNewData(Map<String, List<YunClassBean>> data) {
        if (data != null) {
            this.data = data;
            mapKey.clear();
            for (String key : this.data.keySet()) {
                mapKey.add(key);
            }
            count = mapKey.size();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_yun_classify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_title.setText(mapKey.get(position));


        // A new listener is attached on every bind, and it captures this bind's position, so it
        // reports the key that belonged to that position at bind time.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item view goes along with the key, so the receiver can tell which cell was
                // tapped.
                if (viewStrListener != null)
                    viewStrListener.strListener(holder.itemView, mapKey.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        View view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            view = itemView;
        }
    }
}
