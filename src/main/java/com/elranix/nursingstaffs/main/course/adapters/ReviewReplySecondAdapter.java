/*
 * Lists the videos inside one chapter as a vlayout DelegateAdapter section, showing each video's
 * name and learned percentage. Lock state and taps follow one rule: only play permission 1 reaches
 * the listener, and any other value shows the lock and opens the non-member dialog. The list given
 * to the constructor can't be replaced afterwards.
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
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.elranix.nursingstaffs.views.SlipDialog;

import java.util.List;

/**
 * 目录第二级：一章内的视频与学习进度
 */
public class ReviewReplySecondAdapter extends DelegateAdapter.Adapter<RViewHolder> {
    private LayoutHelper layoutHelper;
    private List<FreeVideoBean> mList;
    private ItemViewClickListener listener;

    public ReviewReplySecondAdapter(LayoutHelper layoutHelper, List<FreeVideoBean> list) {
        this.layoutHelper = layoutHelper;
        this.mList = list;
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_review_second, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        FreeVideoBean bean = mList.get(position);
        holder.setText(R.id.tv_video_name, bean.getVideoName());
        // The percent is inserted exactly as the bean returns it, so 40 gives "已学习40%"; no
        // rounding or clamping happens here.
        holder.setText(R.id.tv_progress, "已学习" + bean.getPercent() + "%");
        holder.getView(R.id.iv_lock).setVisibility(bean.getVideoPlayPermission() == 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (bean.getVideoPlayPermission() != 1) {
                SlipDialog.getInstance().doNotVip(v.getContext());
            } else if (listener != null) {
                // Position is the row's index within this section, captured at bind time.
                listener.viewClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
