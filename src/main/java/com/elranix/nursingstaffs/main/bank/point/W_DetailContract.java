/*
 * Declares the roles for the question-detail screen: the model stores a paged question result with
 * its info list, page count and catalog menu, and the presenter exposes the screen's actions from
 * initParam through showMenu.
 */
package com.elranix.nursingstaffs.main.bank.point;

import com.elranix.nursingstaffs.entity.CatalogBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;

import java.util.List;

public interface W_DetailContract {
    interface Model {
        int getCount();

        void setData(ExamTestBean result);

        List<ExamTestBean.TestBean.StyleItemsBean> getData();
        ExamTestBean getExamData();
        List<ExamTestBean.InfoBean> getInfoData();

        int getMaxPage();

        void setMenuData(List<CatalogBean> result);
        List<CatalogBean> getMenuData();
    }

    interface View {

    }

    interface Presenter {
        void initParam();

        void getFav();

        void errorTest();

        void frErrorTest();
        void noteTest();
        void showMenu();
    }
}
