/*
 * A vlayout DelegateAdapter section listing course categories. Each row shows the name and then
 * either a count of child categories with an arrow icon, or a note that it is the smallest
 * category. The arrow drawable is loaded and sized in onCreateViewHolder and shared by every row
 * bound after that. Clicks go through each ViewHolder to the listener set before that holder was
 * created, with its adapter position. setNewData replaces the list by reference and takes its size
 * as the row count.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class YunCourseRightAdapter extends DelegateAdapter.Adapter<YunCourseRightAdapter.ViewHolder> {
    private ItemClickListener listener;
    private int count;
    private List<YunClassCourseBean> data;
    private LayoutHelper layoutHelper;
    /**
     * Context of the parent from the latest onCreateViewHolder call.
     */
    private Context mContext;



    public YunCourseRightAdapter(LayoutHelper layoutHelper, int count, List<YunClassCourseBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
    }

    /**
     * Arrow icon shared by rows with children; each new holder reloads it, and binding always
     * follows creation, so it is set before first use.
     */
    Drawable drawable_icon;

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_class_type_r, parent, false);
        drawable_icon = mContext.getResources().getDrawable(R.mipmap.icon_yun_next);
        // setCompoundDrawables needs bounds already set on the drawable, so it is sized here to
        // its minimum width and height.
        drawable_icon.setBounds(0, 0, drawable_icon.getMinimumWidth(), drawable_icon.getMinimumHeight());
        return new ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_left_name.setText(data.get(position).getName());
        // A null children list marks a leaf; a non-null list shows its size, e.g. three children
        // show 共有3个分类, and an empty list shows a count of 0 with the arrow.
        if (data.get(position).getChildren() != null) {
            holder.tv_type_number.setText("共有"+data.get(position).getChildren().size()+"个分类");
            holder.tv_type_number.setCompoundDrawables(null, null, drawable_icon, null);
        }else {
            holder.tv_type_number.setText("已是最小分类！");
            // Holders are reused, so the icon is cleared here; otherwise a leaf row could keep the
            // arrow from a row bound earlier.
            holder.tv_type_number.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 更新数据源
     *
     * @param data 新的数据源
     */
    public void setNewData(List<YunClassCourseBean> data) {
        // No empty check here, unlike the other setNewData methods in this package: an empty list
        // clears the section.
        this.data = data;
        this.count = data.size();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return count;
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    /**
     * 内部类实现ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_left_name, tv_type_number;
        private ConstraintLayout c_layout_contents_three;
        private ItemClickListener listener;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            c_layout_contents_three = itemView.findViewById(R.id.c_layout_contents_three);
            tv_left_name = itemView.findViewById(R.id.tv_left_name);
            tv_type_number = itemView.findViewById(R.id.tv_type_number);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != listener) {
                // Nothing is called when no listener was set before this holder was created.
                listener.clickListener(getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    }

}
