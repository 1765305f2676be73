/*
 * Shows a list of strings as selectable tiles inside a vlayout DelegateAdapter, using the layout
 * helper the caller supplies. The tile at index currentCollect gets the selected background and
 * text color, all others the normal style. Tapping a tile's title reports its bound position to
 * the ItemClickListener and records the click with the Sensors analytics helper. setNewData
 * replaces the strings, the item count and the selected index together and redraws everything.
 */
package com.elranix.nursingstaffs.databank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends DelegateAdapter.Adapter<RecyclerViewAdapter.ViewHolder> {


    private LayoutHelper layoutHelper;
    /**
     * Returned by getItemCount; the constructor takes it as given, while setNewData resets it to
     * data.size(), so the two only agree for certain after setNewData.
     */
    private int count = 0;
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * The constructors and setNewData copy elements into this list rather than keeping the
     * caller's list.
     */
    List<String> data = new ArrayList<>();
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Index of the highlighted tile; it defaults to 0, so the first tile is selected unless
     * another index is passed in.
     */
    private int currentCollect=0;
    public RecyclerViewAdapter(LayoutHelper layoutHelper, int count, List<String> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
    }


    public void setNewData(List<String> data, int currentCollect) {
        // A null list leaves data, count and selection unchanged and triggers no redraw.
        if (data!=null){
            this.data.clear();
            this.data.addAll(data);
            this.count=this.data.size();
            this.currentCollect=currentCollect;
            notifyDataSetChanged();
        }
    }



    public RecyclerViewAdapter(LayoutHelper layoutHelper, int count, List<String> data, int currentCollect) {
        this(layoutHelper,count,data);
        this.currentCollect=currentCollect;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored so onBindViewHolder can read resources; a holder is always created before it is
        // bound, so context is set by then.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_databank, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position==currentCollect){
            holder.c_layout_item.setBackground(context.getResources().getDrawable(R.drawable.share_radius_sel));
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_55B));
        }else {
            holder.c_layout_item.setBackground(context.getResources().getDrawable(R.drawable.share_radius_nor));
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_333));
        }
        holder.tv_title.setText(data.get(position));

        // The lambda captures position as of this bind, while the listener field is read at click
        // time, so a listener set after binding still receives clicks.
        holder.tv_title.setOnClickListener(view -> {
            if (itemClickListener!=null){
                itemClickListener.clickListener(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ConstraintLayout c_layout_item;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title =itemView.findViewById(R.id.tv_title);
            c_layout_item =itemView.findViewById(R.id.c_layout_item);
        }
    }
}
