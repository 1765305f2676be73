/*
 * Supplies a section header for the history list: it reports count rows, each inflated from the
 * same title layout with its "more" link hidden, and writes the fixed title into every row.
 * updateView switches the title between visible and gone and then rebinds the rows. The row count
 * does not change, so the rows remain and only the title view inside them is hidden.
 */
package com.elranix.nursingstaffs.main.my.myhistory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;

public class HistoryTitleAdapter extends DelegateAdapter.Adapter<HistoryTitleAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private int count;
    private String title;
    /**
     * Headers start visible, and only updateView changes this.
     */
    boolean isShow = true;

    /**
     * 构造方法
     *
     * @param layoutHelper 布局管理器
     * @param count        布局个数
     */
    public HistoryTitleAdapter(LayoutHelper layoutHelper, int count, String title) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 创建 view holder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_yun_title, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定 view holder
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(title);
        if (isShow) {
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
    }

    public void updateView(boolean show) {
        isShow = show;
        // Rebinds every row so that onBindViewHolder applies the new visibility.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_more, title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_more = itemView.findViewById(R.id.tv_more);
            // The shared title layout's "more" link is hidden in every header this adapter
            // creates.
            tv_more.setVisibility(View.GONE);
            title = itemView.findViewById(R.id.tv_title_hint);
        }
    }
}
