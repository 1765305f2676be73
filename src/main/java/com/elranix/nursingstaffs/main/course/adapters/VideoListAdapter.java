/*
 * Feeds an ExpandableListView, with chapters as groups and each chapter's named videos as
 * children. Group headers show the chapter name and child count, and the header whose index equals
 * currentGroup is coloured. Child rows show a video's summary, learned percentage, a selection
 * colour and a lock. A child tap goes to the listener with both group and child index when play
 * permission is 1, and opens the non-member dialog otherwise. Recycled convertViews are fully
 * rebound on each call: text, colour, lock visibility and click listener are all set again.
 */
package com.elranix.nursingstaffs.main.course.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ExamVideoListBean;
import com.elranix.nursingstaffs.interfaces.ItemViewPositionClickListener;
import com.elranix.nursingstaffs.views.SlipDialog;

import java.util.List;

/**
 * 按章节分组的视频列表（ExpandableListView）。currentGroup 为正在播放的章节，标题高亮
 */
public class VideoListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ExamVideoListBean.ChildsBean> mList;
    /**
     * Index of the highlighted group, set only in the constructor and kept for the adapter's
     * lifetime. A value outside 0 to getGroupCount()-1 highlights no header.
     */
    private int currentGroup;
    private ItemViewPositionClickListener listener;

    public VideoListAdapter(Context mContext, List<ExamVideoListBean.ChildsBean> list, int currentGroup) {
        this.mContext = mContext;
        this.mList = list;
        this.currentGroup = currentGroup;
    }

    public void setListener(ItemViewPositionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose names list is null makes this throw, while an empty list gives a chapter
        // with zero children.
        return mList.get(groupPosition).getNames().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getNames().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just the positions and hasStableIds returns false, so the list view can't follow
        // rows by id across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_video_group, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_name);
        name.setText(mList.get(groupPosition).getChapterName());
        // For example, with currentGroup 2 only the third header gets color_55B and every other
        // header gets color_333.
        name.setTextColor(mContext.getResources().getColor(groupPosition == currentGroup ? R.color.color_55B : R.color.color_333));
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(getChildrenCount(groupPosition) + "个视频");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_video_child, parent, false);
        }
        ExamVideoListBean.ChildsBean.NamesBean bean = mList.get(groupPosition).getNames().get(childPosition);
        TextView name = convertView.findViewById(R.id.tv_video_name);
        name.setText(bean.getSummary());
        // The highlight comes from each bean's own selected flag, not from currentGroup, so
        // several children in different groups can be highlighted at once.
        name.setTextColor(mContext.getResources().getColor(bean.isSelected() ? R.color.color_55B : R.color.color_333));
        ((TextView) convertView.findViewById(R.id.tv_progress)).setText("已学习" + bean.getPercent() + "%");
        convertView.findViewById(R.id.iv_lock).setVisibility(bean.getVideoPlayPermission() == 1 ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind, so a recycled view never keeps the previous row's
        // bean or indices.
        convertView.setOnClickListener(v -> {
            if (bean.getVideoPlayPermission() != 1) {
                SlipDialog.getInstance().doNotVip(mContext);
            } else if (listener != null) {
                listener.viewClickListener(v, groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView treat every child as selectable; the actual
        // tap handling is the row's own click listener set above.
        return true;
    }
}
