/*
 * Adapter for favourited data-bank items, shown as grid cells with an icon, title, publish time
 * and view count. It keeps its own copy of the list, filled in the constructor and replaced by
 * setNewData. Taps and long presses pass the bound position to listeners that are optional and set
 * from outside. The layout helper from the constructor is what vlayout uses to arrange the cells.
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
import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.interfaces.ItemLongClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MyMaterialAdapter extends DelegateAdapter.Adapter<MyMaterialAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    Context mContext;
    /**
     * A private copy. Only setNewData changes what is displayed.
     */
    private List<DataBankBean> myMaterialList = new ArrayList<>();

    private ItemClickListener listener;
    private ItemLongClickListener itemLongClickListener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Copies the given list, so edits the caller makes later have no effect. The context is kept
     * for Glide.
     */
    public MyMaterialAdapter(LayoutHelper layoutHelper, List<DataBankBean> myMaterialList, Context mContext) {
        this.layoutHelper = layoutHelper;
        this.myMaterialList.clear();
        this.myMaterialList.addAll(myMaterialList);
        this.mContext = mContext;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView title;
        private TextView time;
        private TextView seeCount;

        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_data_bank_icon);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            seeCount = itemView.findViewById(R.id.tv_data_bank_see);
            view=itemView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the data-bank item layout; the ViewHolder looks up its views by id.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_data_bank,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.title.setText(myMaterialList.get(position).getTitle());
        holder.time.setText(myMaterialList.get(position).getFbsj());
        // The view count gets a unit suffix. The + makes it a string, so setText never takes it as
        // a resource id.
        holder.seeCount.setText(myMaterialList.get(position).getLl_num()+"人");
        // Loads the cover URL into the icon through the stored context.
        Glide.with(mContext).load(myMaterialList.get(position).getFm_url()).into(holder.icon);

        // A tap with no listener set still gets tracked for analytics.
        holder.view.setOnClickListener(view -> {
            if (listener != null) {
                listener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Returning true stops a tap from firing after the long press.
        holder.view.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.clickLongListener(position);
            }
            return true;
        });
    }

    /**
     * Null is ignored. Otherwise the rows are replaced and all of them are bound again.
     */
    public void setNewData(List<DataBankBean> list){
        if (list!=null){
            myMaterialList.clear();
            myMaterialList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the list, so it is always in step with the data.
        return myMaterialList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper from the constructor, which decides the column layout in vlayout.
        return layoutHelper;
    }
}
