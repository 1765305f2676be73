/*
 * Shows a list of system notices in a RecyclerView, where each notice can expand to show its
 * content. Each bean carries its own show flag, and binding uses that flag to make the content
 * layout visible or gone. Tapping a row clears every flag, sets the tapped one and redraws the
 * whole list, so afterwards exactly one row is open. setNewData swaps in a whole new list from
 * outside.
 */
package com.elranix.nursingstaffs.main.my.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.SystemInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoAdapter extends RecyclerView.Adapter<SystemInfoAdapter.ViewHolder> {

    /**
     * The list is kept by reference and not copied, so items the caller changes show up after the
     * next notify.
     */
    private List<SystemInfoBean> data;

    public SystemInfoAdapter(List<SystemInfoBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching it here
        // would add it to the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_system_info,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //设置数据
        holder.infoTitle.setText(data.get(position).getTitle());
        holder.content.setText(data.get(position).getContent());
        holder.updateTime.setText(data.get(position).getCreatetime());
        //只展开被选中的条目
        if (data.get(position).isShow()){
            holder.contentShow.setVisibility(View.VISIBLE);
        }else {
            holder.contentShow.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is cleared first so only the tapped row stays open; e.g. with rows 0
                // to 4 and row 1 open, tapping row 3 leaves only row 3 showing.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setShow(false);
                }
                // A full notifyDataSetChanged is needed because other rows' flags changed too, and
                // each visible row must rebind to collapse.
                data.get(position).setShow(true);
                //更新数据
                notifyDataSetChanged();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 设置新的数据
     * @param newData 新的数据
     */
    public void setNewData(List<SystemInfoBean> newData) {
        // A null list becomes an empty list, and only the non-null branch calls
        // notifyDataSetChanged.
        if(newData != null) {
            this.data = newData;
            notifyDataSetChanged();
        } else {
            this.data = new ArrayList<>();
        }
    }

    /**
     * Finds the four views once per inflated row, so binding does no repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView infoTitle; //通知标题
        private TextView updateTime;    //更新时间
        private TextView content;   //通知内容
        private LinearLayout contentShow;   //内容显示布局

        public ViewHolder(View itemView) {
            super(itemView);
            infoTitle = itemView.findViewById(R.id.tv_info_title);
            updateTime = itemView.findViewById(R.id.tv_update_time);
            content = itemView.findViewById(R.id.tv_info_content);
            contentShow = itemView.findViewById(R.id.ll_content);
        }
    }
}
