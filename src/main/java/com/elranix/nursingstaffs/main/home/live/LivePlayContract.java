/*
 * Declares the three roles of the live-course screen: a view that provides the refresh layout, a
 * model that stores a list, and a presenter that loads data by type.
 */
package com.elranix.nursingstaffs.main.home.live;

import com.elranix.nursingstaffs.entity.LiveBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public interface LivePlayContract {
    interface View{
        SmartRefreshLayout refreshLayout();
    }
    interface Model{
        void setData(List<LiveBean> result);
        List<LiveBean> getData();
    }
    interface Presenter{
        void liveData();
        void liveDataV2(int type);
    }
}
