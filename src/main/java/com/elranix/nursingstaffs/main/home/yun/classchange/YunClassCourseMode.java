/*
 * Holds the three tiers of course types the picker shows: top-level entries, the children of the
 * selected top entry, and the children of a picked second-tier entry.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;

import java.util.ArrayList;
import java.util.List;

public class YunClassCourseMode extends BaseModel implements YunClassCourseContract.Model {
    /**
     * Each list object lives as long as the model; the setters replace contents in place, so
     * adapters built on these same references see new items once notified.
     */
    private List<YunClassCourseBean> data = new ArrayList<>();
    private List<YunClassCourseBean> rightData = new ArrayList<>();
    private List<YunClassCourseBean> minData = new ArrayList<>();

    public YunClassCourseMode(Activity mContext) {
        super(mContext);
    }

    @Override
    public List<YunClassCourseBean> getData() {
        return data;
    }

    @Override
    public void setData(List<YunClassCourseBean> data) {
        // A null argument leaves the current contents unchanged instead of clearing them.
        if (data!=null){
            this.data.clear();
            this.data.addAll(data);
        }
    }

    public List<YunClassCourseBean> getRightData() {
        return rightData;
    }

    public void setRightData(List<YunClassCourseBean> rightData) {
        if (rightData!=null){
            this.rightData.clear();
            this.rightData.addAll(rightData);
        }
    }

    public List<YunClassCourseBean> getMinData() {
        return minData;
    }

    public void setMinData(List<YunClassCourseBean> minData) {
        if (minData!=null){
            this.minData.clear();
            this.minData.addAll(minData);
        }
    }
}
