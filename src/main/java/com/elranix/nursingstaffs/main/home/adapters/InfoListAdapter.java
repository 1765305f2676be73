/*
 * Feeds a vlayout section of information rows, each showing a cover image, title, view count and
 * publish date, and reports row taps by position. The count decides how many rows are shown, and
 * binding indexes into data by position, so count must not exceed data's size. setNewData keeps
 * the two in step by resetting count to the new list's size, or to zero for null. The context
 * captured when a row view is created is reused for image loads during binding.
 */
package com.elranix.nursingstaffs.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends DelegateAdapter.Adapter<InfoListAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private int count;
    private List<InfoBean> data;
    private ItemClickListener listener;
    /**
     * Taken from the parent in onCreateViewHolder; binding relies on it already being set.
     */
    private Context context;

    public InfoListAdapter(LayoutHelper layoutHelper, int count, List<InfoBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_home_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int p) {
        // The lambda captures the bound position p, so a tapped row reports the index it was bound
        // at. The analytics record happens whether or not a listener is set.
        viewHolder.clInfo.setOnClickListener(view -> {
            if (listener != null) {
                listener.clickListener(p);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // A 1-pixel radius rounds the cover slightly, and a failed load shows the placeholder
        // drawable.
        RoundedCorners roundedCorners = new RoundedCorners(1);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .error(R.mipmap.icon_quick_login_bg);
        Glide.with(context).load(data.get(p).getFm_img_url())
                .apply(options)
                .into(viewHolder.infoImg);
        viewHolder.infoTitle.setText(data.get(p).getName());
        viewHolder.tv_info_lookCount.setText(data.get(p).getLook_num());
        String time = data.get(p).getFbrq();
        // Only the text before the first space is kept, so a value shaped like "<day> <time>"
        // shows as "<day>". A null or empty value leaves the date view as it was.
        if (time != null && time.length() != 0) {
            String[] arr = time.split(" ");
            viewHolder.tv_info_time.setText(arr[0].trim());

        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private NiceImageView infoImg;
        private TextView infoTitle;
        private ConstraintLayout clInfo;
        private TextView tv_info_lookCount;
        private TextView tv_info_time;

        public ViewHolder(View itemView) {
            super(itemView);
            infoImg = itemView.findViewById(R.id.iv_info);
            infoTitle = itemView.findViewById(R.id.tv_info_title);
            clInfo = itemView.findViewById(R.id.cl_info);
            tv_info_lookCount = itemView.findViewById(R.id.tv_info_look_count);
            tv_info_time = itemView.findViewById(R.id.tv_info_time);

        }
    }

    /**
     * A non-null list replaces the data, sets the count to its size and refreshes the view. A null
     * list stores an empty list, sets the count to zero and refreshes the view.
     */
    public void setNewData(List<InfoBean> data) {
        if (data != null) {
            this.data = data;
            this.count = data.size();
            notifyDataSetChanged();
        } else {
            this.data = new ArrayList<>();
            this.count = 0;
            notifyDataSetChanged();
        }
    }
}
