/*
 * Adapter for the teacher introductions. Each row shows a name, an introduction and a photo loaded
 * by Glide with options from Utils. The row count is stored apart from the list: the constructor
 * takes it as given, while setNewData sets it to the new list's size.
 */
package com.elranix.nursingstaffs.main.course.videoplay.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.TeacherBean;
import com.elranix.nursingstaffs.utils.Utils;

import java.util.List;

/**
 * 播放页的老师介绍
 */
public class TeacherListAdapter extends RecyclerView.Adapter<RViewHolder> {
    /**
     * Returned as the item count instead of mList.size(). Binding indexes mList by position, so
     * count must not exceed the list size; count 3 with a 2-item list fails at position 2.
     */
    private int count;
    private List<TeacherBean.TeacherListBean> mList;

    public TeacherListAdapter(int count, List<TeacherBean.TeacherListBean> list) {
        this.count = count;
        this.mList = list;
    }

    public void setNewData(List<TeacherBean.TeacherListBean> list) {
        this.mList = list;
        this.count = list.size();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        TeacherBean.TeacherListBean bean = mList.get(position);
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_introduce, bean.getIntroduce());
        ImageView img = holder.getView(R.id.iv_teacher);
        // Glide.with(img) ties the load to the view's lifecycle, and into(img) cancels any earlier
        // load on a recycled view.
        Glide.with(img).load(bean.getImgUrl()).apply(Utils.getOptions()).into(img);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
