/*
 * RecyclerView adapter for data bank items. Each row shows the title with the current search term
 * highlighted, the publish time cut to the day, a view count and a cover image loaded with Glide.
 * The item count comes from a separate count field, which setNewData keeps equal to the list size.
 * Row clicks go to an ItemClickListener that each holder takes when it is created.
 */
package com.elranix.nursingstaffs.databank;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DataBankAdapter extends RecyclerView.Adapter<DataBankAdapter.ViewHolder> {

    /**
     * Returned by getItemCount. The constructor value must not exceed data.size(), because
     * onBindViewHolder indexes data by position.
     */
    private int count;
    private List<DataBankBean> data;
    private ItemClickListener listener;
    /**
     * An empty value means no highlighting.
     */
    private String searchName = "";
    private Context context;

    public DataBankAdapter(int count , List<DataBankBean> data){
        this.count = count;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent so that binding can resolve colors and start Glide.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_data_bank,parent,false);

        // Each holder copies the listener when it is created, so setListener must be called before
        // rows are created to reach them.
        return new ViewHolder(view , listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String str = data.get(position).getTitle();

        // Only the first match is highlighted. Example: title "护理基础护理" with search "护理" gives
        // mStart 0 and mEnd 2, so only the first two characters are colored.
        if(!TextUtils.isEmpty(searchName)&&str.contains(searchName)){
            int mStart = str.indexOf(searchName);
            int mEnd = searchName.length()+mStart;
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_EE0));
            ssb.setSpan(span, mStart,mEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.title.setText(ssb);
        }else{
            holder.title.setText(str);
        }
        // The publish time is parsed as yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd; a value that
        // does not fit that pattern throws ParseException, which is printed here.
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Date d;
        String date;
        try {
            d = formatter.parse(data.get(position).getFbsj());
            SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
            date = format.format(d);
            holder.time.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A missing count shows "0 人"; otherwise the raw string is shown with 人 after it.
        if (!TextUtils.isEmpty(data.get(position).getLl_num())) {
            holder.seeCount.setText(data.get(position).getLl_num() + "人");
        } else {
            holder.seeCount.setText("0 " + "人");
        }
        Glide.with(context).load(data.get(position).getFm_url()).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Clears the highlight term even when data is null; a null list leaves data and count
     * unchanged and triggers no refresh.
     */
    public void setNewData(List<DataBankBean> data) {
        searchName = "";
        if(data!=null) {
            this.data = data;
            count = data.size();
            notifyDataSetChanged();
        }
    }
    /**
     * Same as above, but stores searchName as the highlight term, and stores it even when data is
     * null.
     */
    public void setNewData(List<DataBankBean> data,String searchName) {
        this.searchName = searchName;
        if(data!=null) {
            this.data = data;
            count = data.size();
            notifyDataSetChanged();
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickListener listener;
        private ImageView icon;
        private TextView title , time ,seeCount;

        public ViewHolder(View view , ItemClickListener listener){
            super(view);
            this.listener = listener;
            icon = view.findViewById(R.id.iv_data_bank_icon);
            title = view.findViewById(R.id.tv_title);
            time = view.findViewById(R.id.tv_time);
            seeCount = view.findViewById(R.id.tv_data_bank_see);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // getAdapterPosition can return NO_POSITION (-1) while a layout change is pending.
                listener.clickListener(getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Returns the list the adapter holds, not a copy.
     */
    public List<DataBankBean> getDataBankBean() {
        return data;
    }
}
