/*
 * Holds the mock-exam screen's state for its presenter: the exam header bean, the banner list and
 * the notice list. The presenter hands these objects to its adapters, then replaces or fills them.
 */
package com.elranix.nursingstaffs.exam;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.exam.bean.MockExamBean;

import java.util.ArrayList;
import java.util.List;

public class ExamModel extends BaseModel{

    private MockExamActivity mContext;
    private MockExamBean mockExamBean = new MockExamBean();
    private List<BannerBean> myBanner;
    private List<String> msgList = new ArrayList<>();

    /**
     * The activity must be a MockExamActivity; any other type fails the cast with a
     * ClassCastException.
     */
    public ExamModel(Activity activity) {
        super(activity);
        mContext = (MockExamActivity) activity;
    }



    public MockExamBean getMockExamBean() {
        return mockExamBean;
    }

    public void setMockExamBean(MockExamBean mockExamBean) {
        this.mockExamBean = mockExamBean;
    }

    /**
     * Created on first use so the banner adapter gets a non-null list before any reply arrives.
     */
    public List<BannerBean> getMyBanner() {
        if(myBanner == null) {
            myBanner = new ArrayList<>();
        }
        return myBanner;
    }

    /**
     * A null result keeps the current list. Otherwise the old list is emptied and replaced, so
     * callers must pass the new list to the adapter.
     */
    public void setMyBanner(List<BannerBean> result) {
        if(result != null) {
            myBanner.clear();
            myBanner = result;
        }
    }

    public List<String> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }
}
