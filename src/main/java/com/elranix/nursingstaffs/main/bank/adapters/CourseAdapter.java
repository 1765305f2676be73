/*
 * Supplies course cards to a vlayout DelegateAdapter. Each card shows the CourseBean's name, a
 * viewer count when it is non-zero, and a teacher image loaded with Glide. A tap on the card
 * passes the view, the position and the bean to the adapter's own OnItemClickListener.
 * getItemCount returns the constructor's count, so the list must hold at least that many beans.
 * Glide uses the context passed to the constructor rather than the parent view's context.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CourseAdapter extends DelegateAdapter.Adapter<CourseAdapter.ViewHolder> {

    private int count;
    private LayoutHelper layoutHelper;
    private List<CourseBean> mList;
    private OnItemClickListener<CourseBean> mListener;
    private Context mContext;

    public CourseAdapter(LayoutHelper layoutHelper,int count,List<CourseBean> list,Context mContext){
        this.layoutHelper=layoutHelper;
        this.count=count;
        this.mList=list;
        this.mContext = mContext;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_bank_course,viewGroup,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Captured at bind time, so the click handler delivers the bean that was bound to this
        // card.
        CourseBean itemData = mList.get(i);
        viewHolder.tv_name.setText(mList.get(i).getGnd_name());
        // The count is a string: null or "0" hides the label, and a value such as "35" shows it
        // followed by the viewer suffix.
        if (mList.get(i).getCount() != null && !mList.get(i).getCount().equalsIgnoreCase("0")) {
            viewHolder.tv_count.setVisibility(View.VISIBLE);
            viewHolder.tv_count.setText(mList.get(i).getCount() + "人观看");
        } else {
            viewHolder.tv_count.setVisibility(View.GONE);
        }
        // The image is an int, which Glide loads as a resource id; 0 means no image, and the load
        // is skipped.
        if (mList.get(i).getTeacherImg() != 0)
            Glide.with(mContext).load(mList.get(i).getTeacherImg()).into(viewHolder.iv_type);
        // mListener is read when the tap happens, so a listener set after binding is still used.
        viewHolder.cl_point.setOnClickListener((view)->{
            if(mListener != null){
                new Gson();
                mListener.onItemClick(view,i, itemData);

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_count,tv_name;
        private ConstraintLayout cl_point;
        private ImageView iv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_type=(ImageView)itemView.findViewById(R.id.iv_type);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_count=(TextView)itemView.findViewById(R.id.tv_count);
            cl_point=(ConstraintLayout)itemView.findViewById(R.id.cl_point);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<CourseBean> listener){
        this.mListener = listener;
    }
    /**
     * Generic so that the callback carries the item type; this adapter uses it with CourseBean.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int postion, T itemData);
    }
}
