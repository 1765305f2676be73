/*
 * Adapter for favourited courses, one row per YunClassBean, each showing a cover, a name and a
 * watch-status label. It keeps its own copy of the list, filled in the constructor and replaced by
 * setNewData. Taps and long presses report the bound position to optional listeners set from
 * outside. onCreateLayoutHelper gives vlayout's DelegateAdapter the helper passed in.
 */
package com.elranix.nursingstaffs.main.my.myfavorite.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.interfaces.ItemLongClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCourseAdapter extends DelegateAdapter.Adapter<MyCourseAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    Context mContext;
    /**
     * The adapter's own list. Callers change what is shown only through setNewData, never by
     * changing the list they passed in.
     */
    List<YunClassBean> myCourseList =new ArrayList<>();
    ItemClickListener itemClickListener;
    ItemLongClickListener itemLongClickListener;

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView course_banner;
        TextView course_name;
        TextView course_sum_time;
        TextView course_surplus_time;
        View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            course_banner = itemView.findViewById(R.id.iv_my_favorite_title);
            course_name = itemView.findViewById(R.id.tv_my_favorite_title);
            course_sum_time = itemView.findViewById(R.id.tv_my_favorite_sum_time);
            course_surplus_time = itemView.findViewById(R.id.tv_my_favorite_surplus_time);
            this.itemView = itemView;
        }
    }

    /**
     * Copies the given list, so later edits to the caller's list are not seen until setNewData is
     * called.
     */
    public MyCourseAdapter(LayoutHelper layoutHelper, List<YunClassBean> myCourseList, Context mContext) {
        this.layoutHelper = layoutHelper;
        this.myCourseList.clear();
        this.myCourseList.addAll(myCourseList);
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_my_favorite_course,parent,false);
        return new ViewHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Glide loads the cover URL into the banner, tied to the adapter's context.
        Glide.with(mContext).load(myCourseList.get(position).getFm_url()).into(holder.course_banner);
        holder.course_name.setText(myCourseList.get(position).getName());
        // An is_finish of 0 shows a prefixed remaining watch time. Any other value shows the
        // finished label.
        if (myCourseList.get(position).getIs_finish() == 0){
            holder.course_surplus_time.setText("剩余" + myCourseList.get(position).getWatch_time());
        }else {
            holder.course_surplus_time.setText("已看完");
        }
        // The listener may still be unset, so the null check makes a tap a no-op. Analytics
        // tracking runs either way.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Returning true consumes the long press, so no tap fires after it.
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.clickLongListener(position);
            }
            return true;
        });
    }

    /**
     * A null list is ignored. Otherwise the rows are replaced and every row is bound again.
     */
    public void setNewData(List<YunClassBean> list) {
        if (list != null) {
            myCourseList.clear();
            myCourseList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Taken straight from the list, so it always matches the data.
        return myCourseList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places these rows with the helper from the constructor.
        return layoutHelper;
    }
}
