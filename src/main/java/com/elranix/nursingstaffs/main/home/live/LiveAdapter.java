/*
 * Binds live-course entries to rows that show a cover image, a status label, a title and a
 * summary. The list given to the constructor is used directly, not copied, so callers that change
 * that list and then notify the adapter see their changes. The status label is worked out on every
 * bind by comparing the current time with each entry's start and end strings. Taps on a row's
 * enter button report the row position to an ItemClickListener that is captured when the holder is
 * created.
 */
package com.elranix.nursingstaffs.main.home.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.LiveBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {
    private Context context;
    private List<LiveBean> data;
    private int count = 0;
    private ItemClickListener listener;

    /**
     * Parses both the start and the end fields. A string in any other layout throws
     * ParseException, which the bind catches.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickListener listener;
        private NiceImageView liveIcon;
        private TextView liveHint;
        private TextView title;
        private TextView desc;

        public ViewHolder(View itemView,ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            liveHint = itemView.findViewById(R.id.tv_hint);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            liveIcon = itemView.findViewById(R.id.niv_live);
            // Only the enter button is clickable, not the whole row. The listener captured here is
            // whatever setListener had stored when this holder was built.
            itemView.findViewById(R.id.btn_enter).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.clickListener(getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public LiveAdapter(List<LiveBean> data) {
        this.data = data;
        // Calls size() on the list, so the constructor needs a non-null list. count is not read
        // again, because getItemCount reads data.size() directly.
        count = data.size();
        notifyDataSetChanged();
    }

    @Override
    public LiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is first set here, and onBindViewHolder relies on it for Glide and resources, so
        // binding can only follow holder creation.
        context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_live, parent, false);
        return new LiveAdapter.ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(final LiveAdapter.ViewHolder holder, final int position) {
        RoundedCorners roundedCorners= new RoundedCorners(1);
        RequestOptions options=RequestOptions.bitmapTransform(roundedCorners).error(R.mipmap.icon_quick_login_bg);
        // An empty or null cover URL loads the fallback mipmap instead. A URL that fails to load
        // falls back to the same image through error().
        Glide.with(context).load(!TextUtils.isEmpty(data.get(position).getFm_img())?data.get(position).getFm_img():R.mipmap.icon_quick_login_bg).apply(options).into(holder.liveIcon);

        try {
            long time = sdf.parse(data.get(position).getZbsj()).getTime();
            long time2 = sdf.parse(data.get(position).getJssj()).getTime();
            // The comparisons are strict. If the current time equals the start time exactly,
            // neither of the first two branches matches and the row is labeled ended.
            if (System.currentTimeMillis()>time&&System.currentTimeMillis()<time2){
                holder.liveHint.setText("直播中");
            }else if (System.currentTimeMillis()<time){
                holder.liveHint.setText("即将开始");
            }else {
                holder.liveHint.setText("已结束");
            }
            holder.liveHint.setBackground(context.getResources().getDrawable(R.drawable.shape_live_hint_bg));
        } catch (ParseException e) {
            // On a parse failure the label text and background are left untouched, so a recycled
            // row keeps what its previous entry set.
            e.printStackTrace();
        }

        holder.title.setText(data.get(position).getTitle());
        holder.desc.setText(data.get(position).getBrief());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setNewData(List<LiveBean> data) {
        if (data != null) {
            // Appends rather than replaces. A null argument changes nothing and triggers no
            // redraw.
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setNewDataAll(List<LiveBean> data) {
        // Replaces the contents in place, so other holders of the same list object see the new
        // entries. The whole list is logged as JSON on every call.
        if (this.data.size() > 0) {
            this.data.clear();
        }
        this.data.addAll(data);
        Gson gson = new Gson();
        Log.e("适配器",gson.toJson(this.data));
        notifyDataSetChanged();
    }

    public void clear(){
        if (data!=null&&data.size()>0){
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
