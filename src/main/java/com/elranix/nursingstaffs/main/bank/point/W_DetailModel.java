/*
 * Holds the state of the question-detail screen. setData takes one result, derives the page count,
 * replaces the question and info lists, and keeps the result and its history id. setMenuData
 * rebuilds the catalog behind a fixed leading entry. The getters return live lists, and
 * getInfoBean looks up an info item by question id.
 */
package com.elranix.nursingstaffs.main.bank.point;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.CatalogBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;

import java.util.ArrayList;
import java.util.List;

public class W_DetailModel extends BaseModel implements W_DetailContract.Model {

    private W_DetailActivity mContext;
    private ExamTestBean examData;
    private List<ExamTestBean.TestBean.StyleItemsBean> styleItemsData=new ArrayList<>();
    private List<ExamTestBean.InfoBean> infoData=new ArrayList<>();
    private List<CatalogBean> menuData=new ArrayList<>();
    private int maxPage;
    private int count=0;
    private String examHistoryID;
    private ExamTestBean.InfoBean infoBean;

    public W_DetailModel(Activity mContext) {
        super(mContext);
        this.mContext = (W_DetailActivity) mContext;
    }

    public int getMaxPage() {
        return maxPage;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setData(ExamTestBean result) {
        // For a count of zero or less, the else branch below uses count / 50, which is 0 for any
        // count from -49 to 0.
        count = result.getCount();
        // 50 tests per page
        if (count > 0) {
            // Paging at 50 per page, rounded up: 120 gives 3, 100 gives 2 and 30 gives 1.
            maxPage=(count % 50 == 0) ? count / 50 : count / 50 + 1;
        }else
        maxPage=count/50;
        // Both lists are cleared before refilling, so a result missing its test, style items or
        // info leaves the matching list empty instead of keeping old items.
        styleItemsData.clear();
        infoData.clear();
        examData=result;
        examHistoryID=result.getExamHistoryID();
        if (result.getTest() != null && result.getTest().getStyleItems() != null)
            styleItemsData.addAll(result.getTest().getStyleItems());
        if (result.getInfo() != null)
            infoData.addAll(result.getInfo());
    }

    @Override
    public void setMenuData(List<CatalogBean> result) {
        menuData.clear();
        // A fixed entry built with -1 and true always goes first, so each server catalog item sits
        // one position later in menuData.
        CatalogBean catalogBean=new CatalogBean("全部",null,-1,true);
        menuData.add(catalogBean);
        menuData.addAll(result);
    }

    @Override
    public ExamTestBean getExamData() {
        return examData;
    }

    @Override
    public List<CatalogBean> getMenuData() {
        return menuData;
    }

    @Override
    public List<ExamTestBean.TestBean.StyleItemsBean> getData() {
        return styleItemsData;
    }

    @Override
    public List<ExamTestBean.InfoBean> getInfoData() {
        return infoData;
    }

    public String getExamHistoryID() {
        return examHistoryID;
    }

    /**
     * Scans every info item without stopping, so with duplicate ids the last match wins; returns
     * null when none matches.
     */
    public ExamTestBean.InfoBean getInfoBean(int allTestID) {
        infoBean=null;
        for (ExamTestBean.InfoBean infoDatum : infoData) {
            if(infoDatum.getAllTestID()==allTestID){
                infoBean=infoDatum;
            }
        }
        return infoBean;
    }
}
