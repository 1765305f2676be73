/*
 * Supplies a vlayout section holding a TabLayout and turns tab selections into numeric clicks: a
 * tab whose text equals "详情" reports 0 and one equal to "目录" reports 1 to the ItemClickListener
 * that was set. The layout helper and item count come from the constructor and are handed back
 * unchanged to the DelegateAdapter. Each bind replaces the holder's tab listener, so a recycled
 * row carries only one.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ColumnDetailModelAdapter extends DelegateAdapter.Adapter<ColumnDetailModelAdapter.ViewHolder> {
    Context mContext;
    /**
     * Number of rows this section reports; the constructor overwrites the default of 1.
     */
    private int count = 1;

    private LayoutHelper layoutHelper;

    public ColumnDetailModelAdapter(int count, LayoutHelper layoutHelper) {
        this.count = count;
        this.layoutHelper = layoutHelper;
    }

    private com.elranix.nursingstaffs.interfaces.ItemClickListener itemClickListener;

    public void setItemClickListener(com.elranix.nursingstaffs.interfaces.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here and used only to inflate the row layout.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_yun_column_detail_model, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Removing the listener stored by an earlier bind keeps recycled holders from stacking
        // listeners, which would fire clickListener several times for one selection.
        if (holder.tabListener != null) holder.tl_title.removeOnTabSelectedListener(holder.tabListener);
        holder.tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab text is compared against literals, so a tab with any other label reports no
                // click, though its selection is still tracked below; with no listener set, only
                // the tracking runs.
                if ("详情".equals(tab.getText())) {
                    if (itemClickListener != null) {
                        itemClickListener.clickListener(0);
                    }
                } else if ("目录".equals(tab.getText())) {
                    if (itemClickListener != null) {
                        itemClickListener.clickListener(1);
                    }
                }
                // Reports the selection to the analytics helper for every selected tab, whatever
                // its text.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);

            }

            // Unselect and reselect do nothing, so tapping the current tab again sends no click.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        holder.tl_title.addOnTabSelectedListener(holder.tabListener);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TabLayout tl_title ;
        /**
         * Kept on the holder so the next bind can detach it before adding a new one.
         */
        TabLayout.OnTabSelectedListener tabListener;

        public ViewHolder(View itemView) {
            super(itemView);
            tl_title = itemView.findViewById(R.id.tl_title);
        }
    }
}
