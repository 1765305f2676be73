/*
 * Holds the data behind the mock-exam list. The presenter stores per-chapter answer statistics
 * here, then the parsed chapter menu. getData picks the mock-test branch of that menu and rolls
 * the statistics up through it. The statistics must be set before getData is called, or the done
 * and right counts stay unfilled.
 */
package com.elranix.nursingstaffs.exam.enter_exam;

import android.app.Activity;
import android.text.TextUtils;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.ChapterStatisticsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamDetailModel extends BaseModel implements Serializable {

    private ExamDetailActivity mContext;
    private ChapterMenuBean chapterMenu;
    /**
     * Always the same list object: setStatisticsData replaces its contents rather than the
     * reference.
     */
    private List<ChapterStatisticsBean> dataCpt = new ArrayList<>();

    public ExamDetailModel(Activity mContext) {
        super(mContext);
        this.mContext = (ExamDetailActivity) mContext;
    }

    public ExamDetailActivity getmContext() {
        return mContext;
    }

    public ChapterMenuBean getChapterMenu() {
        return chapterMenu;
    }

    public void setData(ChapterBean result) {
        // Parses the menu from a JSON string carried inside the response, so the whole tree is
        // rebuilt on each call.
        chapterMenu = mGson.fromJson(result.getChapterMenuJson(), ChapterMenuBean.class);
    }

    /**
     * Returns the children of the top-level menu node named "模拟试题", wrapped in a node with ID 1 so
     * that addNumPlus fills their counts. It returns an empty list when no menu has been parsed or
     * no node has that name. The counts are written into the menu's own child objects on every
     * call.
     */
    public List<ChapterMenuBean.ChildsBean> getData() {
        if (chapterMenu == null) {
            return new ArrayList<>();
        }
        for (ChapterMenuBean.ChildsBean childs : chapterMenu.getChilds()) {
            if (TextUtils.equals(childs.getName(), "模拟试题"))
                return addNumPlus(new ChapterMenuBean.ChildsBean(1, "", "", 0, 0, "", 0, childs.getChilds())).getChilds();
        }
        return new ArrayList<>();
    }

    public void setStatisticsData(List<ChapterStatisticsBean> result) {
        dataCpt.clear();
        dataCpt.addAll(result);
    }

    public List<ChapterStatisticsBean> getStatisticsData() {
        return dataCpt;
    }

    /**
     * Walks the tree recursively and changes the nodes in place. A leaf copies the test count and
     * right count from the first statistics entry whose cptID equals its ID. A parent's totals are
     * the sums of its children's values; for example, leaves with testNum 10 and 20 and doneNum 3
     * and 0 give the parent 30 and 3. When there are no statistics, every node is returned
     * unchanged.
     */
    private ChapterMenuBean.ChildsBean addNumPlus(ChapterMenuBean.ChildsBean data) {
        ChapterMenuBean.ChildsBean item = data;
        if (dataCpt != null && dataCpt.size() > 0) {
            if (item.getChilds() == null) {
                for (int i = 0; i < dataCpt.size(); i++) {
                    if (item.getID() == dataCpt.get(i).getCptID()) {
                        item.setDoneNum(dataCpt.get(i).getTestCount());
                        item.setRightCount(dataCpt.get(i).getRightCount());
                        break;
                    }
                }
                return item;
            }
            int tNum = 0;
            int dNum = 0;
            int rNum = 0;
            List<ChapterMenuBean.ChildsBean> childs = item.getChilds();
            for (int i = 0; i < childs.size(); i++) {
                ChapterMenuBean.ChildsBean childsBean = addNumPlus(childs.get(i));
                // A leaf's testNum is never set here, so it keeps the value parsed from the menu.
                tNum += childsBean.getTestNum();
                dNum += childsBean.getDoneNum();
                rNum += childsBean.getRightCount();
                // The totals are rewritten after each child, so after the last child they equal
                // the full sums.
                item.setTestNum(tNum);
                item.setDoneNum(dNum);
                item.setRightCount(rNum);
            }
        }
        return item;
    }

}
