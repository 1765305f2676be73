/*
 * Shows a course-title strip as a single delegate-adapter item that holds a horizontal inner list
 * of label names, one of which is highlighted. The outer adapter reports 0 or 1 items from count,
 * and each bind rebuilds the inner RAdapter over the shared mListTitle. mPosition holds the
 * highlighted index and is shared by the host (through setPosition) and the inner click handler.
 * Tapping a name moves the highlight and reports the name, id and index to the NameClickListener.
 * The "more" button in the outer row reports through ItemViewClickListener.
 */
package com.elranix.nursingstaffs.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RAdapter;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.LabelTitleBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TitleAdapterNew extends DelegateAdapter.Adapter<TitleAdapterNew.ViewHolder> {
    public interface NameClickListener {
       void nameListener(String name, int id, int position);
    }
    private LayoutHelper layoutHelper;
    /**
     * Item count of this delegate adapter; it is 0 or 1, because the whole strip is one row.
     */
    private int count = 0;
    /**
     * Index of the highlighted name in the inner list. The inner bind compares it with each
     * holder's adapter position.
     */
    private int mPosition = 0;
    //课程标题list
    private List<LabelTitleBean> mListTitle;

    private Context mContext;

    private ItemViewClickListener listener;
    private RAdapter mAdapter;
    private NameClickListener nameClickListener;
    public TitleAdapterNew(LayoutHelper layoutHelper, int count, List<LabelTitleBean> list, Context context) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        mListTitle = list;
        mContext = context;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_title_new, parent, false);
        // The listener is copied into the holder here, so setListener must be called before
        // holders are created; later calls do not reach existing holders.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A new inner adapter is built on every bind and captures mListTitle as it is at bind
        // time, so setNewData and setPosition show up only after the outer row is rebound.
        mAdapter = new RAdapter<LabelTitleBean>(mContext, R.layout.item_recycler_home_title_new_item, mListTitle) {
            @Override
            protected void init(RViewHolder holderN, LabelTitleBean item) {
                TextView tvName = holderN.getView(R.id.tv_name);
                holderN.setText(R.id.tv_name, item.getName());
                // A tap moves the highlight, then redraws the whole inner list so the old item
                // returns to the plain color. nameClickListener is called without a null check, so
                // setNameListener must be called before the first tap.
                holderN.itemView.setOnClickListener( view-> {
                    mPosition=holderN.getAdapterPosition();
                    mAdapter.notifyDataSetChanged();
                    nameClickListener.nameListener(item.getName(),item.getId(),mPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                // Exactly one visible name matches mPosition and gets the highlight color and bold
                // text. Every other name is reset, because recycled views may still carry the bold
                // paint.
                if (mPosition == holderN.getAdapterPosition()) {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_377));
                    tvName.getPaint().setFakeBoldText(true); //字体加粗
                } else {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_6F7));
                    tvName.getPaint().setFakeBoldText(false);
                }
            }

        };
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecyclerView.setLayoutManager(manager);
        holder.mRecyclerView.setAdapter(mAdapter);

    }

    public void setNewData(List<LabelTitleBean> data) {
        if (data != null) {
            mListTitle=data;
            // An empty list gives count 0 and hides the strip. Any non-empty list gives 1, for
            // example 5 labels still give a single row.
            this.count = data.isEmpty() ? 0 : 1;
            notifyDataSetChanged();
        } else{
            this.mListTitle= new ArrayList<>();
        }

    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setPosition(int i) {
        // notifyDataSetChanged rebinds the outer row, which rebuilds the inner adapter with the
        // new highlight.
        mPosition = i;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private ItemViewClickListener listener;

        private RecyclerView mRecyclerView;

        public ViewHolder(View itemView, ItemViewClickListener listener) {
            super(itemView);
            this.listener = listener;
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            // Only the ll_more view inside the row forwards clicks. The index passed on is the
            // outer row's position, which is 0 while count is 1.
            itemView.findViewById(R.id.ll_more).setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.viewClickListener(v, getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setNameListener(NameClickListener nameListener) {
        this.nameClickListener = nameListener;
    }
}
