/*
 * Supplies a vlayout section title row holding a tab strip and a "more" icon. Tab selections are
 * reported by tab text through the nested TabClickListener. Taps on the icon are reported through
 * an ItemViewClickListener with the holder's adapter position. The view listener is copied into
 * each holder when it is created, so setListener must be called before rows are created. The tab
 * listener is read when a selection happens, so it can be set at any time.
 */
package com.elranix.nursingstaffs.main.home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TitleAdapter extends DelegateAdapter.Adapter<TitleAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private int count;
    private ItemViewClickListener listener;
    private TabClickListener tabListener;

    public TitleAdapter(LayoutHelper layoutHelper, int count) {
        this.layoutHelper = layoutHelper;
        this.count = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_title, parent, false);
        // The holder keeps this listener from now on; a later setListener does not reach holders
        // that already exist.
        return new ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int p) {
        // Removing the listener added by a previous bind stops a recycled row from firing several
        // callbacks for each selection. The holder keeps the current listener so the next bind can
        // remove it.
        if (viewHolder.tabSelectedListener != null) {
            viewHolder.tab.removeOnTabSelectedListener(viewHolder.tabSelectedListener);
        }
        viewHolder.tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabListener != null) {
                    // Assumes each tab has text; the string passed on is that text.
                    tabListener.tabListener( tab.getText().toString());
                }
                // Recorded after the callback, even when no tab listener is set.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        viewHolder.tab.addOnTabSelectedListener(viewHolder.tabSelectedListener);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setTabListener(TabClickListener tabListener) {
        this.tabListener = tabListener;
    }

    public interface TabClickListener {
        void tabListener(String title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemViewClickListener listener;
        private TabLayout tab;
        /**
         * The listener attached by the latest bind, or null before the first bind.
         */
        private TabLayout.OnTabSelectedListener tabSelectedListener;

        public ViewHolder(View itemView, ItemViewClickListener listener) {
            super(itemView);
            this.listener = listener;
            tab = itemView.findViewById(R.id.tl_title);
            // Only the "more" icon is wired to onClick. The position is read at click time through
            // getAdapterPosition, so it reflects the row's current place, or NO_POSITION while
            // that is unknown.
            itemView.findViewById(R.id.iv_more).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.viewClickListener(view, getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
