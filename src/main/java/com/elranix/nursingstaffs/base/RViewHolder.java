/*
 * View holder that caches views by id in a SparseArray, so each id is looked up once per row once
 * found. setText fetches its TextView through the same cache.
 */
package com.elranix.nursingstaffs.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 配合 RAdapter 使用，缓存查找过的 View
 */
public class RViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // This is an unchecked cast: the caller's declared type must match the view's real class,
        // or a ClassCastException occurs at the assignment.
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
    }
}
