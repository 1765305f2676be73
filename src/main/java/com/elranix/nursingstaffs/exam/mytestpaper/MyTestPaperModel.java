/*
 * Holds the list of stored test papers for the MyTestPaper screen.
 */
package com.elranix.nursingstaffs.exam.mytestpaper;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;

import java.util.ArrayList;
import java.util.List;

public class MyTestPaperModel extends BaseModel {

    private List<ChapterMenuBean.ChildsBean> myTestPaperList=new ArrayList<>();

    public MyTestPaperModel(Activity mContext) {
        super(mContext);
    }

    public List<ChapterMenuBean.ChildsBean> getMyTestPaperList() {
        return myTestPaperList;
    }

    /**
     * A null list is ignored and the previous one kept. Otherwise the reference is stored, not
     * copied, so the model shares the presenter's list.
     */
    public void setMyTestPaperList(List<ChapterMenuBean.ChildsBean> myTestPaperList) {
        if (myTestPaperList!=null)
        this.myTestPaperList = myTestPaperList;
    }
}
