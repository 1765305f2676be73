/*
 * Holds the current search results for the search presenter, replacing them all on each setData.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange.search;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;

import java.util.ArrayList;
import java.util.List;

public class YunSearchModel extends BaseModel {
    private List<YunClassCourseBean> data = new ArrayList<>();
    private YunSearchActivity mContext;

    public YunSearchModel(Activity mContext) {
        super(mContext);
        this.mContext = (YunSearchActivity) mContext;
    }

    /**
     * 清空旧数据，并设置新的数据
     *
     * @param data 新的数据
     */
    public void setData(List<YunClassCourseBean> data) {
        this.data.clear();
        // The same list instance is kept, so a reference obtained from getData sees every later
        // setData.
        this.data.addAll(data);
    }

    /**
     * 获取数据
     *
     * @return 获取数据源
     */
    public List<YunClassCourseBean> getData() {
        return data;
    }
}
