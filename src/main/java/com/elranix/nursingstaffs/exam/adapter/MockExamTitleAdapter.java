/*
 * Binds one exam summary from a single MockExamBean into each row: title, question count, a fixed
 * 120-minute duration, start and end times, and an action label. The label depends on two flags.
 * When the exam has not timed out, it reads enter-exam if already submitted or register-now
 * otherwise, and it forwards taps to the ItemClickListener. When the exam has timed out, it shows
 * the ended state. The bean is not indexed by position, so every row shows the same exam, and the
 * row count comes only from the constructor.
 */
package com.elranix.nursingstaffs.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.exam.bean.MockExamBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

public class MockExamTitleAdapter extends DelegateAdapter.Adapter<MockExamTitleAdapter.ViewHolder> {
    private int count;
    private LayoutHelper layoutHelper;
    private ItemClickListener itemClickListener;
    /**
     * Shared by all rows. It must be non-null before any bind, since onBindViewHolder calls its
     * getters directly.
     */
    private MockExamBean mockExamBean;
    Context mContext;

    public MockExamTitleAdapter(LayoutHelper helper, int count, MockExamBean mockExamBean) {
        this.layoutHelper = helper;
        this.mockExamBean = mockExamBean;
        this.count = count;
    }

    /**
     * Swaps the bean and rebinds. The row count stays as given to the constructor.
     */
    public void setNewData(MockExamBean mockExamBean) {
        this.mockExamBean = mockExamBean;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
        // Kept for the Glide load and drawable lookups in onBindViewHolder, which runs after a
        // holder is created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_home_mock_exam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(mContext).load(R.mipmap.icon_mock_exam).into(holder.niv_mock_exam);
        holder.tv_km_title.setText(mockExamBean.getTitle());
        holder.tv_number.setText("题目：" + mockExamBean.getNumber() + "道");
        holder.tv_Length.setText("考试时长：120分钟");
        holder.tv_exam_time.setText("考试时间：" + mockExamBean.getStartTime() + " 至 " + mockExamBean.getEndTime());
        // isTimeout is checked before isSubmit, so a timed-out exam shows the ended label even if
        // it was submitted. For example, timeout=false with submit=true gives enter-exam,
        // timeout=false with submit=false gives register-now, and timeout=true gives ended either
        // way.
        if (!mockExamBean.isTimeout()) {
            if (mockExamBean.isSubmit()) {
                holder.tv_submit.setText("进入考试");
            } else {
                holder.tv_submit.setText("立即报名");
            }
            // Colour and background are set on every bind because a recycled holder may still
            // carry the ended-state styling.
            holder.tv_submit.setTextColor(Color.parseColor("#F7F7F7"));
            holder.tv_submit.setBackground(mContext.getResources().getDrawable(R.drawable.yun_tv_radius));
            // The tap reports the position captured at bind time, then records the click with the
            // Sensors Data tracker.
            holder.tv_submit.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.clickListener(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            // The ended state uses blue text and the no-background drawable, and clears any click
            // handler.
            holder.tv_submit.setOnClickListener(null);
            holder.tv_submit.setText("考试已结束");
            holder.tv_submit.setTextColor(Color.parseColor("#349BFC"));
            holder.tv_submit.setBackground(mContext.getResources().getDrawable(R.drawable.radius_no_back));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_km_title;
        TextView tv_msg;
        TextView tv_number;
        TextView tv_Length;
        TextView tv_exam_time;
        TextView tv_submit;
        NiceImageView niv_mock_exam;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_km_title = itemView.findViewById(R.id.tv_km_title);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_Length = itemView.findViewById(R.id.tv_Length);
            tv_exam_time = itemView.findViewById(R.id.tv_exam_time);
            tv_submit = itemView.findViewById(R.id.tv_submit);
            niv_mock_exam = itemView.findViewById(R.id.niv_mock_exam);
        }
    }
}
