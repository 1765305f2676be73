/*
 * Feeds one grid section of a vlayout DelegateAdapter with course search results. It keeps its own
 * copy of a map of course lists and shows only the list stored under the key given at
 * construction. Each cell shows a Glide-loaded cover, title, time, view count and price. When a
 * search term is given, its first occurrence in the title is colored. setNewData swaps in a new
 * map but keeps the same key. Item taps go to the ItemClickListener by position and are also
 * reported to analytics.
 */
package com.elranix.nursingstaffs.main.home.yun.search.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCoursesAdapter extends DelegateAdapter.Adapter<SearchCoursesAdapter.ViewHolder> {
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller's grid settings on this helper
     * govern the section.
     */
    private GridLayoutHelper layoutHelper;
    /**
     * The adapter's own copy of the caller's map; only the entry under key is ever shown.
     */
    private Map<String, List<YunClassBean>> data = new HashMap<>();
    private String key;
    /**
     * Items actually displayed; positions and getItemCount refer to this list, not to the map.
     */
    private List<YunClassBean> dataList = new ArrayList<>();
    /**
     * Search term to highlight; the empty default means titles are shown as plain text.
     */
    private String deferenceName = "";
    /**
     * Set in onCreateViewHolder and used while binding for Glide and colors; RecyclerView creates
     * a holder before binding it, so the field is set by then.
     */
    Context context;
    ItemClickListener itemClickListener;

    public SearchCoursesAdapter(GridLayoutHelper layoutHelper, Map<String, List<YunClassBean>> data, String key) {
        this.layoutHelper = layoutHelper;
        // With auto-expand off, items in a short last row keep the column width instead of
        // stretching to fill it.
        this.layoutHelper.setAutoExpand(false);
        this.data.clear();
        this.data.putAll(data);
        this.key = key;
        dataList.clear();
        // The entries are copied into this adapter's own list, so later adds or removes on the
        // caller's list don't show until setNewData.
        dataList.addAll(data.get(key));
    }

    /**
     * Same setup as the other constructor, plus the term whose first occurrence in each title is
     * colored.
     */
    public SearchCoursesAdapter(GridLayoutHelper layoutHelper, Map<String, List<YunClassBean>> data, String key, String deferenceName) {
        this.layoutHelper = layoutHelper;
        this.layoutHelper.setAutoExpand(false);
        this.data.clear();
        this.data.putAll(data);
        this.key = key;
        dataList.clear();
        dataList.addAll(data.get(key));
        this.deferenceName = deferenceName;
    }

    public String getKey() {
        return key;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null map is ignored and the current items stay. Otherwise both copies are rebuilt, taking
     * the list under the key fixed at construction.
     */
    public void setNewData(Map<String, List<YunClassBean>> data) {
        if (null != data) {
            this.data.clear();
            dataList.clear();
            this.data.putAll(data);
            dataList.addAll(data.get(key));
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
        context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_yun_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(dataList.get(position).getFm_url()).into(holder.iv_data_yun_icon);
        if ("".equals(deferenceName)) {
            holder.tv_title.setText(dataList.get(position).getName());
        } else {
            String str = dataList.get(position).getName();
            // Example: the name "Basic nursing care" with the term "nursing" gives bStart 6 and
            // bEnd 13, so characters 6 to 12 get the span. An absent term gives -1 and no span.
            int bStart = str.indexOf(deferenceName);
            int bEnd = bStart + deferenceName.length();
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // The span only recolors the match: updateDrawState sets color_EE0 and drops the
            // underline, and onClick just reports the tap to analytics.
            ClickableSpan clickableSpanOne = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.color_EE0));
                    ds.setUnderlineText(false);
                }
            };
            // Only highlight when the search term occurs in the name
            if (bStart >= 0) {
                style.setSpan(clickableSpanOne, bStart, bEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tv_title.setText(style);
        }
        holder.tv_time.setText(dataList.get(position).getFb_time());
        holder.tv_data_yun_see.setText(dataList.get(position).getDjcs());
        // The price gets a yuan sign prefix; no formatting is applied to the value itself.
        holder.tv_data_yun_price.setText("￥" + dataList.get(position).getPrice());

        // The lambda keeps the position from this bind and passes it to the listener.
        holder.view.setOnClickListener(view -> {
            if (itemClickListener != null)
                itemClickListener.clickListener(position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        NiceImageView iv_data_yun_icon;
        TextView tv_title;
        TextView tv_time;
        TextView tv_data_yun_see;
        TextView tv_data_yun_price;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_data_yun_icon = itemView.findViewById(R.id.iv_data_yun_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_data_yun_see = itemView.findViewById(R.id.tv_data_yun_see);
            tv_data_yun_price = itemView.findViewById(R.id.tv_data_yun_price);
            view = itemView;
        }
    }
}
