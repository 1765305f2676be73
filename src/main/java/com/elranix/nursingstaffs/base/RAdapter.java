/*
 * Generic RecyclerView adapter. Each row inflates the single layout resource passed to the
 * constructor into an RViewHolder, and then the subclass's init fills it with the item at that
 * position. getItemCount reads the caller's list directly, so the caller owns the list and must
 * notify the adapter after changing it. An optional item click listener receives the clicked
 * position and its item.
 */
package com.elranix.nursingstaffs.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类在 init 中绑定一行数据
 */
public abstract class RAdapter<T> extends RecyclerView.Adapter<RViewHolder> {
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    private Context context;
    private int layoutRes;
    protected List<T> list;
    private OnItemClickListener<T> listener;

    public RAdapter(Context context, int layoutRes, List<T> list) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // 先设置条目点击，init 中可以再覆盖
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, not captured at bind time, so the item
                // passed matches the row's current place in the list.
                int p = holder.getAdapterPosition();
                listener.onItemClick(p, list.get(p));
            }
        });
        init(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected abstract void init(RViewHolder holder, T t);
}
