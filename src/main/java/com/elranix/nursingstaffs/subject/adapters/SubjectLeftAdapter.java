/*
 * Renders category names as a single-choice list. The selected flag lives on each ClassBean, so it
 * survives view recycling and redraws. A tap clears every flag, sets the tapped one, redraws all
 * rows and then reports the tapped position to the ItemClickListener.
 */
package com.elranix.nursingstaffs.subject.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ClassBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 科目分类（左侧单选列表），持有 SubjectModel 的列表
 */
public class SubjectLeftAdapter extends RecyclerView.Adapter<SubjectLeftAdapter.ViewHolder> {
    private List<ClassBean> data;
    private ItemClickListener listener;

    public SubjectLeftAdapter(List<ClassBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClassBean bean = data.get(position);
        holder.menu.setText(bean.getName());
        // The text's selected state and the indicator line both follow the bean's flag.
        holder.menu.setSelected(bean.isSelected());
        holder.line.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        holder.menu.setOnClickListener(view -> {
            // The position is read from the holder at tap time rather than taken from the bind, so
            // it reflects the row's current place in the adapter.
            int pos = holder.getAdapterPosition();
            for (ClassBean classBean : data) {
                classBean.setSelected(false);
            }
            bean.setSelected(true);
            // Every row is redrawn because the previously selected row, wherever it sits, must
            // lose its highlight.
            notifyDataSetChanged();
            if (listener != null) {
                // The listener runs after the flags change. SubjectPresenter then compares pos
                // with its stored position to choose between opening the category and switching to
                // it.
                listener.clickListener(pos);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView menu;
        private View line;

        ViewHolder(View itemView) {
            super(itemView);
            menu = itemView.findViewById(R.id.tv_menu);
            line = itemView.findViewById(R.id.v_left_line);
        }
    }
}
