/*
 * Narrows the inherited chapter menu to the children of the node named "历年真题" and runs them
 * through the inherited addNumPlus.
 */
package com.elranix.nursingstaffs.main.bank.lnzt;

import android.app.Activity;
import android.text.TextUtils;

import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.main.bank.chapter.ChapterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题：章节目录中"历年真题"节点下的试卷树，合并用户答题统计（其余同章节练习）。
 */
public class LNZTModel extends ChapterModel {

    public LNZTModel(Activity mContext) {
        super(mContext);
    }

    /**
     * 取"历年真题"节点的子节点（同一批对象，统计数就地写入）；没有该节点时为空列表。
     */
    @Override
    public List<ChapterMenuBean.ChildsBean> getData() {
        // Returns an empty list when the menu has not loaded, so callers can iterate it without a
        // null check.
        if (chapterMenu == null || chapterMenu.getChilds() == null) {
            return new ArrayList<>();
        }
        for (ChapterMenuBean.ChildsBean childs : chapterMenu.getChilds()) {
            if (TextUtils.equals(childs.getName(), "历年真题") && childs.getChilds() != null) {
                // The children are wrapped in a throwaway parent bean so addNumPlus can process
                // them as one subtree, then unwrapped. Only the first node with that name and
                // non-null children is used.
                return addNumPlus(new ChapterMenuBean.ChildsBean(1, "", "", 0, 0, "", 0, childs.getChilds())).getChilds();
            }
        }
        return new ArrayList<>();
    }
}
