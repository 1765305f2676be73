/*
 * vlayout delegate adapter that lists featured-column courses, showing at most showCount of them
 * (2 by default). Each item shows the name, intro text, a Glide cover, a view count and the number
 * of entries in the bean's live list. When built with a deferenceName, the first match of it
 * inside each name is coloured with a ClickableSpan. Clicks report the position through
 * ItemClickListener. Glide and the span colour both use the context captured in
 * onCreateViewHolder.
 */
package com.elranix.nursingstaffs.main.home.yun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class CourseColumnAdapter extends DelegateAdapter.Adapter<CourseColumnAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private int count;
    private List<YunClassBean> data;
    ItemClickListener itemClickListener;
    /**
     * Upper limit on visible items. getItemCount returns the smaller of count and showCount, e.g.
     * count 5 with showCount 2 shows 2 items.
     */
    private int showCount = 2;
    /**
     * Set in onCreateViewHolder and used in onBindViewHolder, which runs only after a holder
     * exists.
     */
    Context mContext;
    /**
     * An empty string turns highlighting off; the three-argument constructor leaves it empty.
     */
    private String deferenceName="";
    public CourseColumnAdapter(LayoutHelper layoutHelper, int count, List<YunClassBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
    }

    public CourseColumnAdapter(LayoutHelper layoutHelper, int count, List<YunClassBean> data,String deferenceName) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
        this.deferenceName = deferenceName;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * getItemCount reads this live, but RecyclerView only asks again after a notify call, such as
     * the one in setNewData.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * Null is ignored. Otherwise count is trimmed to showCount, e.g. 7 items with showCount 2
     * gives a count of 2.
     */
    public void setNewData(List<YunClassBean> data) {
        if (data != null) {
            this.data = data;
            this.count = data.size();
            if (count > showCount) {
                count = showCount;
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_yun_column, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if ("".equals(deferenceName)){
            holder.tv_title.setText(data.get(position).getName());
        }else{
            String str = data.get(position).getName();
            // indexOf finds only the first match and gives -1 when there is none. For example, a
            // name "Basic Care" searched with "Care" gives bStart 6 and bEnd 10.
            int bStart = str.indexOf(deferenceName);
            int bEnd = bStart + deferenceName.length();
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // The span is used for its look: updateDrawState applies the colour and turns off the
            // underline, and its onClick only records the analytics click.
            ClickableSpan clickableSpanOne = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_EE0));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            };
            // highlight only when the name contains the searched text
            if (bStart >= 0) {
                style.setSpan(clickableSpanOne, bStart, bEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tv_title.setText(style);
        }
        // The intro text comes from getBjjs and the view count from getDjcs, both shown as
        // returned.
        holder.tv_info.setText(data.get(position).getBjjs());
        Glide.with(mContext).load(data.get(position).getFm_url()).apply(Utils.getOptions()).into(holder.niv_yun_icon);
        holder.yun_column_look.setText(data.get(position).getDjcs());
        // This local count hides the count field inside this method; it holds only this item's
        // number of courses.
        int count = 0;
        YunClassBean bean = data.get(position);
        // A null or empty list leaves this item's count at zero.
        if(bean.getSelectCloudClassroomLivebyType()!=null&&bean.getSelectCloudClassroomLivebyType().size()!=0){
            count = bean.getSelectCloudClassroomLivebyType().size();
        }
        // For example, three live entries show as "3个课程".
        holder.yun_course_count.setText(String.format("%d个课程", count));
        // The listener captures this bind's position, so it reports the position the item had when
        // it was bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.clickListener(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The cap is applied again here because the constructor's count is never trimmed and
        // showCount can change after setNewData.
        if (count > showCount) return showCount;
        else return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_info;
        TextView yun_column_look;
        TextView yun_course_count;
        NiceImageView niv_yun_icon;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_info = itemView.findViewById(R.id.tv_info);
            yun_column_look = itemView.findViewById(R.id.yun_column_look);
            yun_course_count = itemView.findViewById(R.id.yun_course_count);
            niv_yun_icon = itemView.findViewById(R.id.niv_yun_icon);
            view = itemView;
        }
    }

}
