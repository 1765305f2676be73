/*
 * Declares the search screen's roles: the model stores a search result and its question items, and
 * the presenter runs the search.
 */
package com.elranix.nursingstaffs.main.bank.point;

import com.elranix.nursingstaffs.entity.ExamTestBean;

import java.util.List;

public interface SearchTestContract {
    interface Model {
        List<ExamTestBean.TestBean.StyleItemsBean> getData();
        void setData(ExamTestBean result);
        ExamTestBean getExamData();

    }

    interface View {

    }

    interface Presenter {
        void search();
    }
}
