/*
 * Drives a title row section of a vlayout page, made of a heading with an optional leading icon
 * and an optional more link. The row stays hidden until setNewData is called with isShowView true,
 * because that flag starts false. Binding then shows or collapses the container, the title and the
 * link together. isMore is fixed at construction and decides whether the more link appears and is
 * wired to the ItemClickListener. count rows are reported, and each is bound with the same title
 * and drawable.
 */
package com.elranix.nursingstaffs.main.home.yun.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 根据标识标题显示何时留空
 */

public class YunTitleAdapter extends DelegateAdapter.Adapter<YunTitleAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int count;
    /**
     * Public and also replaced by setNewData. It is read at bind time, so a change appears only
     * after the next refresh.
     */
    public String titleName;
    /**
     * A single Drawable instance shared by every bound row, with its bounds set again on each
     * bind.
     */
    Drawable titleDrawable;
    /**
     * Defaults to true and is changed only by the five-argument constructor.
     */
    private boolean isMore = true;//是否显示更多
    /**
     * Starts false, so rows bound before setNewData with true are collapsed.
     */
    private boolean isShowView = false;//是否显示
    private ItemClickListener itemClickListener;

    public YunTitleAdapter(LayoutHelper layoutHelper, int count, String titleName, Drawable titleDrawable) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.titleName = titleName;
        this.titleDrawable = titleDrawable;
    }

    /**
     * Delegates to the four-argument constructor, then overrides isMore.
     */
    public YunTitleAdapter(LayoutHelper layoutHelper, int count, String titleName, Drawable titleDrawable, boolean isMore) {
        this(layoutHelper, count, titleName, titleDrawable);
        this.isMore = isMore;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_yun_title, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Sets the title and the visibility together, then refreshes the whole section so the change
     * is drawn.
     */
    public void setNewData(String titleName, boolean isShowView) {
        this.titleName = titleName;
        this.isShowView = isShowView;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (isShowView) {
            viewHolder.cons_Layout.setVisibility(View.VISIBLE);
            viewHolder.tv_title_hint.setVisibility(View.VISIBLE);
            viewHolder.tv_title_hint.setText(titleName);
            if (titleDrawable != null) {
                // setCompoundDrawables needs bounds to draw the drawable, so they are set to its
                // minimum size. A 24 by 24 icon gets bounds 0, 0, 24, 24.
                titleDrawable.setBounds(0, 0, titleDrawable.getMinimumWidth(), titleDrawable.getMinimumHeight());
                viewHolder.tv_title_hint.setCompoundDrawables(titleDrawable, null, null, null);
            }
            if (isMore) {
                viewHolder.tv_more.setVisibility(View.VISIBLE);
                // The listener reports the position within this section, which is 0 when count is
                // 1.
                viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.clickListener(i);
                        }
                        // Tracking runs even when no listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else
                viewHolder.tv_more.setVisibility(View.GONE);

        } else {
            // All three views are hidden explicitly because a recycled holder may still be VISIBLE
            // from an earlier bind.
            viewHolder.cons_Layout.setVisibility(View.GONE);
            viewHolder.tv_title_hint.setVisibility(View.GONE);
            viewHolder.tv_more.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Independent of isShowView: hidden rows still count, and only their views are GONE.
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_hint, tv_more;
        ConstraintLayout cons_Layout;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title_hint = itemView.findViewById(R.id.tv_title_hint);
            tv_more = itemView.findViewById(R.id.tv_more);
            cons_Layout = itemView.findViewById(R.id.cons_Layout);
        }
    }
}
