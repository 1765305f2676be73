/*
 * Supplies the first-level rows of a vlayout DelegateAdapter section. Each FreeVideoDoubleBean is
 * shown either as a chapter with its video count or, when it has no video result list, as a single
 * video by name. Rows whose play permission isn't 1 show a lock icon, and tapping them opens the
 * non-member dialog instead of calling the listener. The layout helper given to the constructor is
 * handed back to vlayout unchanged.
 */
package com.elranix.nursingstaffs.main.course.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.FreeVideoDoubleBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.elranix.nursingstaffs.views.SlipDialog;

import java.util.ArrayList;

/**
 * 评审答辩等目录的第一级：章节（含视频数），考前点睛课为视频本身
 */
public class ReviewReplyFirstAdapter extends DelegateAdapter.Adapter<RViewHolder> {
    private LayoutHelper layoutHelper;
    private ArrayList<FreeVideoDoubleBean> mList;
    private ItemViewClickListener listener;

    public ReviewReplyFirstAdapter(LayoutHelper layoutHelper, ArrayList<FreeVideoDoubleBean> list) {
        this.layoutHelper = layoutHelper;
        this.mList = list;
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setNewData(ArrayList<FreeVideoDoubleBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_review_first, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        FreeVideoDoubleBean bean = mList.get(position);
        // A null video result list marks the bean as a plain video. For example, a chapter holding
        // 3 videos shows its chapter menu name and "3个视频", while a plain video shows its own name
        // and an empty count.
        holder.setText(R.id.tv_name, bean.getVideoResult() == null ? bean.getVideoName() : bean.getChapterMenu());
        holder.setText(R.id.tv_count, bean.getVideoResult() == null ? "" : bean.getVideoResult().size() + "个视频");
        // Only permission value 1 counts as open; 0 or any other value shows the lock.
        holder.getView(R.id.iv_lock).setVisibility(bean.getVideoPlayPermission() == 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Permission is read from the bean again at tap time, so the tap outcome matches the
            // lock icon set during bind.
            if (bean.getVideoPlayPermission() != 1) {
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
