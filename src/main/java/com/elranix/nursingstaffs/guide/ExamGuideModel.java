/*
 * Holds the exam guide tree as one list of top-level children, which stays the same instance and
 * is refilled on each parse.
 */
package com.elranix.nursingstaffs.guide;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ExamGuideBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试指南Model
 */
public class ExamGuideModel extends BaseModel implements ExamGuideContract.Model {

    private List<ExamGuideBean.ChildsBean> data = new ArrayList<>();

    private ExamGuideActivity mContext;

    public ExamGuideModel(Activity mContext) {
        super(mContext);

        this.mContext = ((ExamGuideActivity) mContext);
    }

    @Override
    public void setData(String result) {
        // The JSON is parsed with the inherited mGson. The list is cleared and refilled in place,
        // not replaced, so any adapter already holding it sees the new items.
        ExamGuideBean exam = mGson.fromJson(result, ExamGuideBean.class);
        data.clear();
        data.addAll(exam.getChilds());
    }

    @Override
    public List<ExamGuideBean.ChildsBean> getData() {
        return data;
    }
}
