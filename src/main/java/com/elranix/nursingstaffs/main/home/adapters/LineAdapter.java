/*
 * vlayout delegate adapter producing count plain gray spacer rows laid out by the supplied
 * LayoutHelper. The rows carry no data, so every row is built the same way in onCreateViewHolder
 * and binding does nothing.
 */
package com.elranix.nursingstaffs.main.home.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 分割线：count 行灰色横条，用于分隔 VLAYOUT 的各个区块
 */
public class LineAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int count;

    public LineAdapter(LayoutHelper layoutHelper, int count) {
        this.layoutHelper = layoutHelper;
        this.count = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View line = new View(parent.getContext());
        // 8 dp is converted to pixels and the cast truncates, so density 2.0 gives 16 px and
        // density 2.625 gives 21 px.
        int height = (int) (8 * parent.getResources().getDisplayMetrics().density);
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        line.setBackgroundColor(Color.parseColor("#F5F6F8"));
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(line) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
