/*
 * Shows one of three row kinds in one RecyclerView, chosen per adapter rather than per row. When
 * type is 2 the rows are lost-point problem videos; otherwise they are chapters when levelType is
 * 2, or single videos. The untyped list is cast to the matching bean class on each bind, so its
 * contents must agree with type and levelType. Every row also shows the shared name and a lock,
 * and a tap reaches the listener only when permission is 1.
 */
package com.elranix.nursingstaffs.main.course.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.FreeVideoDoubleBean;
import com.elranix.nursingstaffs.entity.MissProblemVideoBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.elranix.nursingstaffs.views.SlipDialog;

import java.util.List;

/**
 * 课程视频列表：type 2 为失分高频问题，其余为视频（levelType 1）或章节（levelType 2）
 */
public class VideoMissZListAdapter extends RecyclerView.Adapter<RViewHolder> {
    private int type;
    private String name;
    /**
     * Wildcard list whose element class is decided by type and levelType at bind time; a mismatch
     * throws ClassCastException.
     */
    private List<?> mList;
    /**
     * Defaults to 1, the single-video rows. setLevelType doesn't call notifyDataSetChanged, so
     * rows already bound keep the old kind until they are bound again.
     */
    private int levelType = 1;
    private ItemViewClickListener listener;

    public VideoMissZListAdapter(int type, String name, List<?> list) {
        this.type = type;
        this.name = name;
        this.mList = list;
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public void setNewData(List<?> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_video_miss_z, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // Starts as open, and the type 2 branch never reads a permission, so those rows always
        // hide the lock and always reach the listener.
        int permission = 1;
        if (type == 2) {
            MissProblemVideoBean.TestBean.StyleItemsBean bean = (MissProblemVideoBean.TestBean.StyleItemsBean) mList.get(position);
            holder.setText(R.id.tv_video_name, bean.getVideoName());
            holder.setText(R.id.tv_progress, "已学习" + bean.getPercent() + "%");
        } else if (levelType == 2) {
            FreeVideoDoubleBean bean = (FreeVideoDoubleBean) mList.get(position);
            holder.setText(R.id.tv_video_name, bean.getChapterMenu());
            // A chapter with 5 videos shows "5个视频"; a null video list would throw here.
            holder.setText(R.id.tv_progress, bean.getVideoResult().size() + "个视频");
            permission = bean.getVideoPlayPermission();
        } else {
            FreeVideoBean bean = (FreeVideoBean) mList.get(position);
            holder.setText(R.id.tv_video_name, bean.getVideoName());
            holder.setText(R.id.tv_progress, "已学习" + bean.getPercent() + "%");
            permission = bean.getVideoPlayPermission();
        }
        // The same name goes on every row, whatever the row kind.
        holder.setText(R.id.tv_name, name);
        holder.getView(R.id.iv_lock).setVisibility(permission == 1 ? View.GONE : View.VISIBLE);
        // Copied to a local so the click lambda can capture it; it matches the lock state shown.
        boolean open = permission == 1;
        holder.itemView.setOnClickListener(v -> {
            if (!open) {
                SlipDialog.getInstance().doNotVip(v.getContext());
            } else if (listener != null) {
                listener.viewClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
