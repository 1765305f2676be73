/*
 * Renders a notice block: each row is rebuilt as a heading TextView followed by one TextView per
 * string in the list. Binding ignores the position, so with a count above one every row repeats
 * the same full list. Like the sibling sections, it joins a vlayout DelegateAdapter through the
 * supplied LayoutHelper.
 */
package com.elranix.nursingstaffs.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;

import java.util.List;

public class MockExamNeedKnowAdapter extends DelegateAdapter.Adapter<MockExamNeedKnowAdapter.ViewHolder> {
    Context context;
    private int count;
    List<String> data;
    private LayoutHelper layoutHelper;

    public MockExamNeedKnowAdapter(LayoutHelper helper, int count, List<String> data) {
        this.layoutHelper = helper;
        this.count = count;
        this.data = data;
    }

    /**
     * Only the list is replaced. The row count keeps the value given to the constructor.
     */
    public void setNewData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_mock_need_know, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Clearing first stops a recycled holder from stacking a second set of lines on top of the
        // ones from its earlier bind.
        holder.linear_layout.removeAllViews();
        TextView tv_know = new TextView(context);
        tv_know.setText("考试须知:");
        tv_know.setTextSize(18);
        holder.linear_layout.addView(tv_know);
        // One TextView per string, in list order. An empty list leaves only the heading.
        for (String pr : data) {
            TextView tv_msg = new TextView(context);
            tv_msg.setTextSize(16);
            tv_msg.setText(pr);
            holder.linear_layout.addView(tv_msg);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            linear_layout = itemView.findViewById(R.id.linear_layout);
        }
    }
}
