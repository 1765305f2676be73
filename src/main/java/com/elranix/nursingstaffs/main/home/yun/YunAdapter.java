/*
 * Binds a list of YunClassBean items to a RecyclerView. Each row shows a cover image loaded with
 * Glide, a name, an info line and a struck-through price. The row count is kept apart from the
 * list: the constructor takes both, and setNewData swaps the list, resets the count to its size
 * and redraws. The click listener from setListener is copied into each ViewHolder when it is
 * created, so it must be set before rows are inflated for those rows to report clicks.
 */
package com.elranix.nursingstaffs.main.home.yun;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class YunAdapter extends RecyclerView.Adapter<YunAdapter.ViewHolder> {

    /**
     * Number of rows reported to RecyclerView. onBindViewHolder reads data at indexes 0 to
     * count-1, so it must not exceed data.size().
     */
    private int count;
    private List<YunClassBean> data;
    private ItemClickListener listener;
    private Context context;

    public YunAdapter(int count, List<YunClassBean> data) {
        this.count = count;
        this.data = data;
    }

    @NonNull
    @Override
    public YunAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context kept here is later used by Glide in onBindViewHolder, which RecyclerView
        // calls only after a holder has been created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_yun, parent, false);
        // The holder keeps the listener it was given now, so a listener set later reaches only
        // holders created after that.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull YunAdapter.ViewHolder holder, int position) {
        Glide.with(context).load(data.get(position).getFm_url()).into(holder.yunIcon);
        holder.title.setText(data.get(position).getName());
        holder.info.setText(data.get(position).getBz_info());
        // The price gets a yuan sign in front, e.g. a price of 99 shows as "￥99".
        holder.price.setText("￥" + data.get(position).getPrice());
        // setFlags replaces every paint flag with just strike-through and anti-alias, so the price
        // always appears crossed out.
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);   // 设置中间横线
        holder.price.getPaint().setAntiAlias(true);//抗锯齿
        holder.price.getPaint().setColor(Color.parseColor("#333333"));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * A null list is ignored and the current list and count stay in place.
     */
    public void setNewData(List<YunClassBean> data) {
        if (data != null) {
            this.data = data;
            count = data.size();
            notifyDataSetChanged();
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private NiceImageView yunIcon;
        private TextView title;
        private TextView info;
        private TextView price;
        private ItemClickListener listener;

        public ViewHolder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            yunIcon = itemView.findViewById(R.id.niv_yun_icon);
            title = itemView.findViewById(R.id.tv_title);
            info = itemView.findViewById(R.id.tv_info);
            price = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a removal is still
            // pending; the listener receives that value unchanged.
            if (listener != null) {
                listener.clickListener(getAdapterPosition());
            }
            // The analytics click is recorded whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

}
