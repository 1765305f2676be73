/*
 * Declares the three roles of the main screen. View hands out the bottom navigation and title
 * widgets. Presenter lists the loading and action calls. Model pairs a setter with a getter for
 * each cached data set: banners, info items, course groups, VIP apps and free courses.
 */
package com.elranix.nursingstaffs.main;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.entity.CourseListBean;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.entity.UserVipBean;

import java.util.List;

/**
 * Describe: 首页模板协议接口
 */
public interface MainContract {
    interface View {
        BottomNavigationView nav();

        TextView title();
    }

    interface Presenter {
        void getNoReadMsg();

        void setLastApp(UserVipBean.VipAppBean bean);

        void getInfo(String ename, int count);

        void getBanner();

        void userVipApp();

        void GndList();

        void moduleInfoX();

        void getAdvDialog();
    }

    interface Model {
        void setBanner(List<BannerBean> result);

        List<BannerBean> getBanner();

        void setInfo(List<InfoBean> result);

        List<InfoBean> getInfo();

        void setGndData(List<CourseListBean> result);

        List<CourseListBean> getGndData();

        void setVipData(UserVipBean result);

        List<UserVipBean.VipAppBean> getVipData();

        void setFreeCourse(List<CourseBean> result);

        List<CourseBean> getFreeCourse();
    }
}
