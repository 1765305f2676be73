/*
 * Holds the latest search results for the search presenter in two containers: a flat list of
 * column courses and a map from label name to its courses. Both containers are created once and
 * refilled in place by the setters, so references returned by the getters stay the same objects
 * across searches.
 */
package com.elranix.nursingstaffs.main.home.yun.search;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.YunClassBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunHomeSearchModel extends BaseModel {

    YunHomeSearchActivity mContext;
    private List<YunClassBean> courseColumnData = new ArrayList<>();
    private Map<String, List<YunClassBean>> classifyData = new HashMap<>();

    public YunHomeSearchModel(Activity context) {
        super(context);
        mContext = (YunHomeSearchActivity) context;
    }

    public List<YunClassBean> getCourseColumnData() {
        return courseColumnData;
    }

    public void setCourseColumnData(List<YunClassBean> courseColumnData) {
        // A null argument is ignored and leaves the previous contents; otherwise the old entries
        // are replaced by a copy of the given list's elements.
        if (courseColumnData != null) {
            this.courseColumnData.clear();
            this.courseColumnData.addAll(courseColumnData);
        }
    }

    public Map<String, List<YunClassBean>> getClassifyData() {
        return classifyData;
    }

    public void setClassifyData(Map<String, List<YunClassBean>> classifyData) {
        // Same rule as the list setter: null keeps the old map, otherwise every old entry is
        // dropped before the new ones are copied in.
        if (classifyData != null) {
            this.classifyData.clear();
            this.classifyData.putAll(classifyData);
        }
    }
}
