/*
 * Lists search results by name in a plain RecyclerView and reports the clicked row's position to a
 * listener. It keeps its own list, refilled by setNewData, and the row count comes from the
 * constructor argument until setNewData sets it to the list size. Each ViewHolder keeps the
 * listener that was present when it was created.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class YunSearchAdapter extends RecyclerView.Adapter<YunSearchAdapter.ViewHolder> {
    private ItemClickListener listener;
    private int count;
    /**
     * Own list, so the caller can clear or refill its list without changing what is shown until
     * setNewData.
     */
    private List<YunClassCourseBean> data = new ArrayList<>();


    public YunSearchAdapter(int count, List<YunClassCourseBean> data) {
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
    }

    @NonNull
    @Override
    public YunSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_search, parent, false);
        // Each holder keeps the listener it is given here, so setListener must come before rows
        // are created.
        return new ViewHolder(view, listener);
    }

    /**
     * 更新数据源
     *
     * @param data 新的数据源
     */
    public void setNewData(List<YunClassCourseBean> data) {
        // Only null is ignored; an empty list clears the results, which is how the presenter
        // empties the list when the search box is cleared.
        if (data == null) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        this.count = this.data.size();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull YunSearchAdapter.ViewHolder holder, int position) {
        holder.className.setText(data.get(position).getName());
    }

    public void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * 内部类实现ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView className;


        private ItemClickListener listener;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            className = itemView.findViewById(R.id.tv_class_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != listener) {
                // The position is used by the presenter to index the model's list.
                listener.clickListener(getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    }
}
