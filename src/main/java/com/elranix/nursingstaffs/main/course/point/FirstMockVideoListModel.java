/*
 * Holds the video list for the first-mock screen. The presenter hands this same list instance to
 * its adapter and refills it after each successful fetch.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.FreeVideoBean;

import java.util.ArrayList;
import java.util.List;

public class FirstMockVideoListModel extends BaseModel {

    private FirstMockVideoListActivity mContext;
    private List<FreeVideoBean> videoData = new ArrayList<>();

    public FirstMockVideoListModel(Activity mContext) {
        super(mContext);
        this.mContext = (FirstMockVideoListActivity) mContext;
    }

    /**
     * Clears and refills in place rather than reassigning, so the adapter, which holds this list
     * reference, keeps seeing current data.
     */
    protected void setVideoData(List<FreeVideoBean> result) {
        videoData.clear();
        videoData.addAll(result);
    }

    protected List<FreeVideoBean> getVideoData() {
        return videoData;
    }
}
