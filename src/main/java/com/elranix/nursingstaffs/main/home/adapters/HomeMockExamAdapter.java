/*
 * Provides a vlayout section of mock-exam entry rows, each showing the same bundled icon and
 * forwarding taps to a position listener. The row count is fixed at construction and no data list
 * is held. The context captured when a row view is created is reused during binding for the image
 * load, so a view must be created before it is bound, as RecyclerView does.
 */
package com.elranix.nursingstaffs.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

public class HomeMockExamAdapter extends DelegateAdapter.Adapter<HomeMockExamAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int count;
    private ItemClickListener mListener;
    /**
     * Set from the parent in onCreateViewHolder and read by onBindViewHolder for Glide.
     */
    Context mContext;

    public HomeMockExamAdapter(LayoutHelper layoutHelper, int count) {
        this.layoutHelper = layoutHelper;
        this.count = count;
    }

    public void setListener(ItemClickListener listener) {
        mListener = listener;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_recycler_mock_exam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int p) {
        // Loads the same drawable resource for every position.
        Glide.with(mContext).load(R.mipmap.iv_mock_exam).into(viewHolder.niv_icon);
        // The tap passes the bound position p captured here. It then records the click with the
        // analytics tracker even when no listener is set.
        viewHolder.c_layout.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.clickListener(p);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout c_layout;
        NiceImageView niv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            c_layout = itemView.findViewById(R.id.c_layout);
            niv_icon = itemView.findViewById(R.id.niv_icon);
        }

    }

}
