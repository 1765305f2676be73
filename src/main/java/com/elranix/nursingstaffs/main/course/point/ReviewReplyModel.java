/*
 * Keeps the catalogue entries that the presenter, its adapter and the click handler all share.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.FreeVideoDoubleBean;
import com.elranix.nursingstaffs.entity.ReviewReplayBean;

import java.util.ArrayList;

public class ReviewReplyModel extends BaseModel {
    private ArrayList<FreeVideoDoubleBean> mList = new ArrayList<>();

    public ReviewReplyModel(Activity mContext) {
        super(mContext);
    }

    /**
     * Replaces the entries in place so the adapter's reference stays valid. Both result and its
     * getData must be non-null.
     */
    protected void setData(ReviewReplayBean result) {
        mList.clear();
        mList.addAll(result.getData());
    }

    protected ArrayList<FreeVideoDoubleBean> getData() {
        return mList;
    }
}
