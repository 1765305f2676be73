/*
 * Builds the header section of a vlayout list for one course column, filling a cover image, title,
 * course count, description and price from the YunClassBean passed to the constructor. The same
 * bean backs every row, so with a count above 1 each row shows identical content. The context
 * stored in onCreateViewHolder is the one Glide uses in onBindViewHolder, so binding depends on
 * creation having run first.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.shehuan.niv.NiceImageView;

public class ColumnDetailTopAdapter extends DelegateAdapter.Adapter<ColumnDetailTopAdapter.ViewHolder> {
    Context mContext;

    private int count = 1;
    private LayoutHelper layoutHelper;
    /**
     * Single source for all header fields; it is never replaced after construction.
     */
    YunClassBean yunClassBean ;

    public ColumnDetailTopAdapter(int count, LayoutHelper layoutHelper,YunClassBean yunClassBean) {
        this.count = count;
        this.layoutHelper = layoutHelper;
        this.yunClassBean = yunClassBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_yun_column_detail_top, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(mContext).load(yunClassBean.getFm_url()).into(holder.niv_fm);
        holder.course_title.setText(yunClassBean.getName());
        // The count label is set only when the bean's list is non-null and non-empty; a list of 4
        // gives "4个课程", while a null or empty list leaves the label untouched.
        if (yunClassBean.getSelectCloudClassroomLivebyType() != null && yunClassBean.getSelectCloudClassroomLivebyType().size() != 0){
            holder.course_count.setText(yunClassBean.getSelectCloudClassroomLivebyType().size()+"个课程");
        }
        holder.course_contents.setText(yunClassBean.getBjjs());

        // Whatever getPrice returns is appended by string concatenation, so a price of 9.9 shows
        // "￥9.9".
        holder.course_price.setText("￥"+yunClassBean.getPrice());


    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Looks up its five views once, so binds skip findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        NiceImageView niv_fm ;
        TextView course_title ;
        TextView course_count ;
        TextView course_contents ;
        TextView course_price ;

        public ViewHolder(View itemView) {
            super(itemView);
            niv_fm = itemView.findViewById(R.id.niv_fm);
            course_title = itemView.findViewById(R.id.course_title);
            course_count = itemView.findViewById(R.id.course_count);
            course_contents = itemView.findViewById(R.id.course_contents);
            course_price = itemView.findViewById(R.id.course_price);

        }
    }
}
