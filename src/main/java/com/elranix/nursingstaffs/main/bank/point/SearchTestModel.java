/*
 * Keeps the latest search result for the presenter: setData swaps in the new question items,
 * writes the hit count into the screen title, and keeps the whole result for handing to the answer
 * card.
 */
package com.elranix.nursingstaffs.main.bank.point;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ExamTestBean;

import java.util.ArrayList;
import java.util.List;

public class SearchTestModel extends BaseModel implements SearchTestContract.Model {

    private SearchTestActivity mContext;
    /**
     * The presenter gives this same list instance to its adapter, so it is cleared and refilled
     * rather than replaced.
     */
    private List<ExamTestBean.TestBean.StyleItemsBean> styleItemsData=new ArrayList<>();
    private ExamTestBean examData;

    public SearchTestModel(Activity mContext) {
        super(mContext);
        this.mContext = (SearchTestActivity) mContext;
    }

    @Override
    public void setData(ExamTestBean result) {
        styleItemsData.clear();
        styleItemsData.addAll(result.getTest().getStyleItems());
        // Fills the result count into the title template; a count of 7 puts 7 in the heading.
        mContext.title.setText(String.format("共搜到相关试题%d个", result.getCount()));
        examData=result;
    }


    @Override
    public ExamTestBean getExamData() {
        return examData;
    }

    @Override
    public List<ExamTestBean.TestBean.StyleItemsBean> getData() {
        return styleItemsData;
    }
}
