/*
 * Declares the model, view and presenter roles for the cloud classroom screen: the model holds a
 * YunClassBean list, the view declares no methods, and the presenter loads the banner and the
 * classrooms of a given type.
 */
package com.elranix.nursingstaffs.main.home.yun;

import com.elranix.nursingstaffs.entity.YunClassBean;

import java.util.List;

public interface YunClassContract {

    interface Model {
        void setData(List<YunClassBean> data);
        List<YunClassBean> getData();
    }

    interface View {
    }

    interface Presenter {

        void getBanner();

        void getCloudClassrooms(String type);
    }
}
