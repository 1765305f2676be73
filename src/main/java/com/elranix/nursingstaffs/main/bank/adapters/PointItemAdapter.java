/*
 * Renders each FreeBean as one page holding up to four icon-and-name slots, filled from the bean's
 * item list. Each filled slot gets a click handler that reports the page position and slot index
 * to the ItemViewPositionClickListener and logs an analytics click. Unused slots are blanked and
 * made unclickable. The listener is read when a slot is clicked, so setListener works before or
 * after binding. The row count is the count passed in, which PointBannerAdapter sets to the list
 * size.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.FreeBean;
import com.elranix.nursingstaffs.interfaces.ItemViewPositionClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PointItemAdapter extends DelegateAdapter.Adapter<PointItemAdapter.ViewHolder> {
    //点击事件监听
    private ItemViewPositionClickListener itemViewClickListener;
    private Context context;
    /**
     * Filled from the constructor argument by copying, so the caller's list is not shared.
     */
    private List<FreeBean> data = new ArrayList<>();
    private LayoutHelper layoutHelper;
    /**
     * Rows reported to the layout; each row reads data.get(position), so it must not exceed the
     * list size.
     */
    private int count;

    public PointItemAdapter(LayoutHelper layoutHelper, int count, List<FreeBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);
    }

    public void setListener(ItemViewPositionClickListener listener) {
        this.itemViewClickListener = listener;

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_study, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder has exactly four slots. More than four items runs past the slot lists, and
        // with fewer the remaining slots are cleared.
        List<FreeBean.FreeItem> itemData = data.get(position).getItemList();
        for (int i = 0; i < itemData.size(); i++) {
            // The slot index is copied into a final local for the click lambda, since the loop
            // variable i is not effectively final.
            final int position1 = i;
            // getIcon() is used directly as a drawable resource id.
            holder.imgIconList.get(i).setImageResource(itemData.get(position1).getIcon());
            holder.nameList.get(i).setText(itemData.get(position1).getName());

            holder.clPointList.get(i).setOnClickListener(view -> {
                if (itemViewClickListener != null) {
                    // Reports (view, page, slot): tapping the third slot on page 1 gives (view, 1,
                    // 2).
                    itemViewClickListener.viewClickListener(view, position, position1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // Starts at the first unused slot: with 2 items, slots 2 and 3 are cleared. Holders are
        // reused, so without this a page would keep the previous page's icons, names and handlers.
        for (int i = itemData.size(); i < holder.clPointList.size(); i++) {
            holder.imgIconList.get(i).setImageDrawable(null);
            holder.nameList.get(i).setText("");
            holder.clPointList.get(i).setOnClickListener(null);
            // Passing null to setOnClickListener does not make the view unclickable again, so
            // clickability is turned off explicitly. A later bind that sets a listener makes it
            // clickable again.
            holder.clPointList.get(i).setClickable(false);
        }


    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Slot views in layout order, index 0 to 3. The three lists are parallel: slot i is
         * imgIconList[i], nameList[i] and clPointList[i].
         */
        private List<ImageView> imgIconList = new ArrayList<>();
        private List<TextView> nameList = new ArrayList<>();
        private List<LinearLayout> clPointList = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView ivPointIcon = itemView.findViewById(R.id.iv_point_icon);
            ImageView ivPointIcon2 = itemView.findViewById(R.id.iv_point_icon2);
            ImageView ivPointIcon3 = itemView.findViewById(R.id.iv_point_icon3);
            ImageView ivPointIcon4 = itemView.findViewById(R.id.iv_point_icon4);
            TextView tvPointName = itemView.findViewById(R.id.tv_point_name);
            TextView tvPointName2 = itemView.findViewById(R.id.tv_point_name2);
            TextView tvPointName3 = itemView.findViewById(R.id.tv_point_name3);
            TextView tvPointName4 = itemView.findViewById(R.id.tv_point_name4);
            LinearLayout clPoint = itemView.findViewById(R.id.cl_point);
            LinearLayout clPoint2 = itemView.findViewById(R.id.cl_point2);
            LinearLayout clPoint3 = itemView.findViewById(R.id.cl_point3);
            LinearLayout clPoint4 = itemView.findViewById(R.id.cl_point4);
            imgIconList.clear();
            nameList.clear();
            clPointList.clear();
            imgIconList.add(ivPointIcon);
            imgIconList.add(ivPointIcon2);
            imgIconList.add(ivPointIcon3);
            imgIconList.add(ivPointIcon4);
            nameList.add(tvPointName);
            nameList.add(tvPointName2);
            nameList.add(tvPointName3);
            nameList.add(tvPointName4);
            clPointList.add(clPoint);
            clPointList.add(clPoint2);
            clPointList.add(clPoint3);
            clPointList.add(clPoint4);

        }
    }
}
