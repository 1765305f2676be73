/*
 * Flattens a list of question styles into a single RecyclerView list, one row per question, and
 * reports taps by position. items and styles are parallel lists filled together by fill, so index
 * i in both describes the same row.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ExamTestBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题列表：各题型的试题按顺序展开成一行一题，position 即答题卡的 index。
 */
public class SearchTestAdapter extends RecyclerView.Adapter<SearchTestAdapter.ViewHolder> {

    private List<ExamTestBean.TestBean.StyleItemsBean.TestItemsBean> items = new ArrayList<>();
    private List<String> styles = new ArrayList<>();
    private ItemClickListener listener;

    public SearchTestAdapter(int count, String appEName, List<ExamTestBean.TestBean.StyleItemsBean> data) {
        fill(data);
    }

    public void setNewData(List<ExamTestBean.TestBean.StyleItemsBean> data) {
        fill(data);
        notifyDataSetChanged();
    }

    /**
     * Example: style A with 2 questions and style B with 3 give rows 0 to 4, styles A, A, B, B, B
     * and titles numbered 1 to 5.
     */
    private void fill(List<ExamTestBean.TestBean.StyleItemsBean> data) {
        items.clear();
        styles.clear();
        for (ExamTestBean.TestBean.StyleItemsBean style : data) {
            // A style with a null question list adds no rows.
            if (style.getTestItems() == null) continue;
            for (ExamTestBean.TestBean.StyleItemsBean.TestItemsBean item : style.getTestItems()) {
                items.add(item);
                styles.add(style.getStyle());
            }
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText((position + 1) + "、" + items.get(position).getTitle());
        holder.style.setText(styles.get(position));
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // Passes the position captured at bind time; setNewData calls
                // notifyDataSetChanged, so every row is rebound with fresh positions.
                listener.clickListener(position);
            }
            // Click tracking runs whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView style;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            style = itemView.findViewById(R.id.tv_style);
        }
    }
}
