/*
 * Lists chapter nodes with, for each node, its correct-answer rate as a ring and as text, its
 * answered/total counts, and the action the row offers. A node with children shows a drill-down
 * arrow. A leaf shows the practice area or a lock, depending on VIP status, the adapter's type and
 * the node's lock level. count drives getItemCount, and setNewData keeps it equal to the new
 * list's size. Taps on the row or its practice area reach an ItemViewClickListener with the
 * adapter position and the view that was tapped.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.ModuleInfoXBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.elranix.nursingstaffs.views.CircleProgress;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {

    private int count;
    private List<ChapterMenuBean.ChildsBean> data;
    private ModuleInfoXBean.DoubleTeacherBean baseTest;
    private ItemViewClickListener listener;
    private Context mContext;
    /**
     * Default 0; with type 1, VIP leaves show the arrow instead of the practice area.
     */
    private int type = 0;

    /**
     * This constructor leaves type at 0, so VIP leaves show the practice area.
     */
    public ChapterAdapter(int count,List<ChapterMenuBean.ChildsBean> data,ModuleInfoXBean.DoubleTeacherBean baseTest) {
        this.count=count;
        this.data=data;
        this.baseTest = baseTest;
    }
    public ChapterAdapter(int count,List<ChapterMenuBean.ChildsBean> data,ModuleInfoXBean.DoubleTeacherBean baseTest,int type) {
        this.count=count;
        this.data=data;
        this.baseTest = baseTest;
        this.type = type;
    }

    @Override
    public ChapterAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stored here because binding reads its colors from it; RecyclerView always creates a
        // holder before binding it, so the value is set by then.
        mContext = viewGroup.getContext();
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_chapter,viewGroup,false);
        // The listener is handed over at creation, so holders created before setListener keep a
        // null listener and their taps are only tracked.
        return new ChapterAdapter.ViewHolder(itemView,listener);
    }

    @Override
    public void onBindViewHolder(ChapterAdapter.ViewHolder viewHolder, int i) {
        // Guards the division below; a node with nothing answered shows 0% with a grey ring.
        if(data.get(i).getDoneNum()!=0){
            // Integer division truncates: 7 right out of 9 done gives 700/9 = 77, and only a full
            // score such as 9 of 9 reaches 100.
            int rate=data.get(i).getRightCount()*100/data.get(i).getDoneNum();
            viewHolder.rightRate.setText(rate+"%\n正确率");
            viewHolder.cp.setCurrProgress(rate);
            if(rate==100){
                viewHolder.cp.setStartColor(mContext.getResources().getColor(R.color.color_05D));
                viewHolder.cp.setEndColor(mContext.getResources().getColor(R.color.color_05D));
                viewHolder.rightRate.setTextColor(mContext.getResources().getColor(R.color.color_05D));

            }else{
                viewHolder.cp.setStartColor(mContext.getResources().getColor(R.color.color_F57));
                viewHolder.cp.setEndColor(mContext.getResources().getColor(R.color.color_F57));
                viewHolder.rightRate.setTextColor(mContext.getResources().getColor(R.color.color_F57));

            }
        }else{
            viewHolder.cp.setCurrProgress(0);
            viewHolder.rightRate.setText("0%\n正确率");
            viewHolder.cp.setStartColor(mContext.getResources().getColor(R.color.color_999));
            viewHolder.cp.setEndColor(mContext.getResources().getColor(R.color.color_999));
            viewHolder.rightRate.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        // No children means a leaf question set, so the arrow is hidden first and re-shown only in
        // the VIP type-1 case.
        if(data.get(i).getChilds()==null){
            viewHolder.next.setVisibility(View.GONE);
            // VIP users ignore the node's lock level.
            if (baseTest.getIsVip()) {
                if (type == 1) {
                    viewHolder.reView.setVisibility(View.GONE);
                    viewHolder.next.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.reView.setVisibility(View.VISIBLE);
                    viewHolder.lock.setVisibility(View.GONE);
                }

            } else {
                // For non-VIP users a lock value of 0 or 1 leaves the set open, and 2 or more
                // shows the lock.
                if (data.get(i).getLock() < 2 ) {
                    viewHolder.reView.setVisibility(View.VISIBLE);
                    viewHolder.lock.setVisibility(View.GONE);
                } else {
                    viewHolder.lock.setVisibility(View.VISIBLE);
                    viewHolder.reView.setVisibility(View.GONE);
                }
            }
        }else{
            // Parent nodes only drill down, so both the practice area and the lock are hidden.
            viewHolder.lock.setVisibility(View.GONE);
            viewHolder.reView.setVisibility(View.GONE);
            viewHolder.next.setVisibility(View.VISIBLE);
        }
        viewHolder.title.setText(data.get(i).getName());
        if(data.get(i).isUp()){
            viewHolder.labelUp.setVisibility(View.VISIBLE);
        }else{
            viewHolder.labelUp.setVisibility(View.GONE);
        }
        // Shows answered over total, e.g. 4/20, taken straight from the node.
        viewHolder.done.setText("已答题："+data.get(i).getDoneNum()+"/"+data.get(i).getTestNum());
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * A null list is ignored and the old data stays; otherwise the whole list is redrawn.
     */
    public void setNewData(List<ChapterMenuBean.ChildsBean> newData){
        if(newData != null){
            data=newData;
            count=newData.size();
            notifyDataSetChanged();
        }
    }

    public List<ChapterMenuBean.ChildsBean> getData(){
        return data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CircleProgress cp;
        private TextView rightRate;
        private TextView title;
        private ImageView next,labelUp;
        private RelativeLayout reView,lock;
        private TextView done;
        private ItemViewClickListener listener;

        public ViewHolder(View itemView, ItemViewClickListener listener) {
            super(itemView);
            this.listener=listener;
            cp=(CircleProgress)itemView.findViewById(R.id.cp_right);
            rightRate=(TextView) itemView.findViewById(R.id.tv_correct_rate);
            title=(TextView)itemView.findViewById(R.id.tv_title);
            next=(ImageView)itemView.findViewById(R.id.iv_next);
            reView=(RelativeLayout)itemView.findViewById(R.id.rl_chapter);
            // The practice area and the whole row share this handler; the listener receives the
            // tapped view so it can tell the two apart.
            reView.setOnClickListener(this::onClick);
            lock=(RelativeLayout)itemView.findViewById(R.id.rl_lock);
            done=(TextView)itemView.findViewById(R.id.tv_done);
            labelUp=(ImageView)itemView.findViewById(R.id.iv_label);
            itemView.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            if(listener!=null){
                // getAdapterPosition returns NO_POSITION (-1) while an item is being removed, so
                // the listener may see -1.
                listener.viewClickListener(view,getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }
}
