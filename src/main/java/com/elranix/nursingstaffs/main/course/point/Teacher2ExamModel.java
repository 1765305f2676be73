/*
 * Holds the menu entries and the video list for Teacher2ExamPresenter. Each setter clears and
 * refills one list object, so adapters built on the getters' lists keep seeing the current data.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.VideoFirstMenuBean;

import java.util.ArrayList;
import java.util.List;

public class Teacher2ExamModel extends BaseModel {
    private Teacher2ExamActivity mContext;
    private List<VideoFirstMenuBean.DataBean> menuData = new ArrayList<>();
    private List<FreeVideoBean> videoData = new ArrayList<>();

    public Teacher2ExamModel(Activity mContext) {
        super(mContext);
        this.mContext = (Teacher2ExamActivity) mContext;
    }

    protected void setMenuData(VideoFirstMenuBean result) {
        menuData.clear();
        // Replaces all earlier entries; the list stays empty until the first successful menu
        // response.
        menuData.addAll(result.getData());
    }

    protected void setVideoData(List<FreeVideoBean> result) {
        videoData.clear();
        videoData.addAll(result);
    }

    protected List<FreeVideoBean> getVideoData() {
        return videoData;
    }


    protected List<VideoFirstMenuBean.DataBean> getMenuData() {
        return menuData;
    }


}
