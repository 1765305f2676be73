/*
 * Declares the exam guide MVP roles: the model parses a result string into its list, and the
 * presenter fetches the menu. View declares nothing.
 */
package com.elranix.nursingstaffs.guide;

import com.elranix.nursingstaffs.entity.ExamGuideBean;

import java.util.List;

/**
 * Mvp考试指南
 */
public interface ExamGuideContract {

    interface View {

    }

    interface Model {

        void setData(String result);

        List<ExamGuideBean.ChildsBean> getData();

    }

    interface Presenter {

        /**
         * 获取考试指南数据
         */
        void getGuideMenu();

    }

}
