/*
 * Supplies rows of title, hint and icon to a vlayout DelegateAdapter. Each row reads the entry at
 * the same index in three parallel lists. getItemCount returns the count given to the constructor
 * rather than a list size, so each list must hold at least count entries or binding goes out of
 * range. The caller's LayoutHelper decides how the rows are arranged inside the enclosing virtual
 * layout. A tap on a row passes its position to the listener set by setListener.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class AddServerAdapter extends DelegateAdapter.Adapter<AddServerAdapter.ViewHolder> {

    private int count;
    private LayoutHelper layoutHelper;
    private List<String> mList;
    private List<String> mListHint;
    private List<Integer> mListIcon;
    private ItemClickListener listener;
    /**
     * With count 3, the three lists are read at positions 0, 1 and 2; shorter lists fail on bind,
     * and longer lists are partly ignored.
     */
    public AddServerAdapter(LayoutHelper layoutHelper,int count,List<String> mList,List<String> mListHint,List<Integer> mListIcon){
        this.layoutHelper=layoutHelper;
        this.count=count;
        this.mList=mList;
        this.mListHint=mListHint;
        this.mListIcon=mListIcon;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper supplied at construction, so one adapter instance always lays out the
        // same way.
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_add_server,viewGroup,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.tv_title.setText(mList.get(i));
        viewHolder.tv_hint.setText(mListHint.get(i));
        // The icon list holds drawable resource ids, not bitmaps.
        viewHolder.iv_icon.setImageResource(mListIcon.get(i));
        // listener is read when the tap happens, so calling setListener after rows are bound still
        // takes effect; the position is the one captured at bind time.
        viewHolder.cl_server.setOnClickListener((view)->{
            if(listener!=null){
                listener.clickListener(i);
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
        TextView tv_hint;
        ImageView iv_icon;
        LinearLayout cl_server;

        public ViewHolder(View itemView) {
            super(itemView);
            cl_server = (LinearLayout) itemView.findViewById(R.id.cl_server);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_hint = (TextView) itemView.findViewById(R.id.tv_hint);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
