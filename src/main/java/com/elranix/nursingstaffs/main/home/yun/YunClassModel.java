/*
 * Holds the cloud classroom screen's data in memory. It has a general list, a banner list,
 * separate lists for the classroom, featured column, recommended and latest course sections, and a
 * map of course categories. Each setter copies the given contents into a collection the model owns
 * rather than storing the caller's reference. Collections handed out by the getters therefore stay
 * valid and show later updates. Every setter except setData ignores null.
 */
package com.elranix.nursingstaffs.main.home.yun;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.YunClassBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunClassModel extends BaseModel implements YunClassContract.Model {

    /**
     * The constructor casts its Activity argument, so passing anything other than a
     * YunClassActivity throws ClassCastException.
     */
    private YunClassActivity mContext;
    private List<YunClassBean> data = new ArrayList<>();
    /**
     * Unlike the other collections, this one is created lazily by the first getBannerData call.
     */
    private List<BannerBean> bannerData;
    //云课堂
    private List<YunClassBean> yunData = new ArrayList<>();
    //精选专栏
    private List<YunClassBean> courseColumnData = new ArrayList<>();
    //推荐课程
    private List<YunClassBean> recommendCourseData = new ArrayList<>();
    //最新课程
    private List<YunClassBean> latestCourseData = new ArrayList<>();
    //课程分类
    private Map<String, List<YunClassBean>> classifyData = new HashMap<>();

    public YunClassModel(Activity mContext) {
        super(mContext);
        this.mContext = (YunClassActivity) mContext;
    }

    @Override
    public void setData(List<YunClassBean> data) {
        // There is no null check here; a null argument makes addAll throw NullPointerException
        // after the list has already been cleared.
        this.data.clear();
        this.data.addAll(data);
    }

    @Override
    public List<YunClassBean> getData() {
        return data;
    }

    public List<BannerBean> getBannerData() {
        if (bannerData == null) {
            bannerData = new ArrayList<>();
        }
        return bannerData;
    }

    /**
     * Null is ignored. Like the other setters, a non-null list replaces the contents, not the
     * reference, so lists returned earlier see it.
     */
    public void setBannerData(List<BannerBean> bannerdata) {
        if (bannerdata != null) {
            // Calling getBannerData first makes sure the list exists, so the bannerData field read
            // on the next line is not null.
            getBannerData().clear();
            this.bannerData.addAll(bannerdata);
        }
    }

    public void setYunData(List<YunClassBean> data) {
        if (data != null) {
            this.yunData.clear();
            this.yunData.addAll(data);
        }
    }

    public List<YunClassBean> getYunData() {
        return yunData;
    }

    public List<YunClassBean> getCourseColumnData() {
        return courseColumnData;
    }

    public void setCourseColumnData(List<YunClassBean> courseColumnData) {
        if (courseColumnData != null) {
            this.courseColumnData.clear();
            this.courseColumnData.addAll(courseColumnData);
        }
    }

    public List<YunClassBean> getRecommendCourseData() {
        return recommendCourseData;
    }

    public void setRecommendCourseData(List<YunClassBean> recommendCourseData) {
        if (recommendCourseData != null) {
            this.recommendCourseData.clear();
            this.recommendCourseData.addAll(recommendCourseData);
        }
    }

    public List<YunClassBean> getLatestCourseData() {
        return latestCourseData;
    }

    public void setLatestCourseData(List<YunClassBean> latestCourseData) {
        if (latestCourseData != null) {
            this.latestCourseData.clear();
            this.latestCourseData.addAll(latestCourseData);
        }
    }

    public Map<String, List<YunClassBean>> getClassifyData() {
        return classifyData;
    }

    public void setClassifyData(Map<String, List<YunClassBean>> data) {
        if (data != null) {
            this.classifyData.clear();
            // putAll copies only the key-to-list mappings; the inner course lists are the same
            // objects the caller passed in.
            this.classifyData.putAll(data);
        }
    }
}
