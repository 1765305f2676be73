/*
 * Declares the view, presenter and model roles for the course-type picker; the view exposes its
 * two lists so the presenter can wire adapters to them, and the model holds the top-level course
 * list.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;

import java.util.List;

public interface YunClassCourseContract {
    interface View{
        void onViewClick(android.view.View v);
        RecyclerView leftMenu();
        RecyclerView rightMenu();
    }
    interface Presenter{
        void leftRequest();
        void setLastApp(YunClassCourseBean data);
    }
    interface Model{
        List<YunClassCourseBean> getData();
        void setData(List<YunClassCourseBean> data);
    }
}
