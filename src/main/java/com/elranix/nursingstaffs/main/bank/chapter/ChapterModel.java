/*
 * Holds the chapter directory parsed from JSON plus the user's per-chapter statistics, and merges
 * them on each getData call. addNumPlus walks the tree in place. Leaves take done and right counts
 * from the statistics list, and each inner node replaces its three counts with its children's
 * sums. getData also writes the overall totals into ChapterActivity's header views, so this model
 * must be built with that activity. With no statistics set, every leaf counts as 0.
 */
package com.elranix.nursingstaffs.main.bank.chapter;

import android.app.Activity;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.ChapterStatisticsBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节目录与答题统计。getData 每次都把统计填进目录（叶子取统计，上层求和），并把总数写到页头。
 */
public class ChapterModel extends BaseModel<ChapterMenuBean> {
    private final Activity mContext;
    protected ChapterMenuBean chapterMenu;
    private List<ChapterStatisticsBean> dataCpt = new ArrayList<>();
    private ArrayList<Integer> mListChapter = new ArrayList<>();
    private ArrayList<String> mListTitle = new ArrayList<>();
    private ExamTestBean errorData;
    private ExamTestBean favData;
    private ExamTestBean noteData;

    public ChapterModel(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setData(ChapterBean result) {
        // Replaces the whole tree; its counts stay as parsed until the next getData.
        chapterMenu = mGson.fromJson(result.getChapterMenuJson(), ChapterMenuBean.class);
    }

    public List<ChapterMenuBean.ChildsBean> getData() {
        if (chapterMenu == null || chapterMenu.getChilds() == null) {
            return new ArrayList<>();
        }
        // A temporary root over all top-level chapters lets one addNumPlus call total everything;
        // the root is not in the returned list.
        ChapterMenuBean.ChildsBean all = addNumPlus(new ChapterMenuBean.ChildsBean(0, "", "", 0, 0, "", 0, chapterMenu.getChilds()));
        // An integer percent rounded down: 7 right out of 9 done gives 700 / 9 = 77. With nothing
        // answered it is 0 instead of a division by zero.
        int rate = all.getDoneNum() == 0 ? 0 : all.getRightCount() * 100 / all.getDoneNum();
        // Grey when nothing is answered, one colour at 100 %, and another for anything below.
        int color = mContext.getResources().getColor(all.getDoneNum() == 0 ? R.color.color_999 : rate == 100 ? R.color.color_05D : R.color.color_F57);
        // The cast requires mContext to be a ChapterActivity.
        ChapterActivity page = (ChapterActivity) mContext;
        page.cp.setCurrProgress(rate);
        page.cp.setStartColor(color);
        page.cp.setEndColor(color);
        page.rightRate.setText(rate + "%\n正确率");
        page.answerCount.setText(String.valueOf(all.getDoneNum()));
        page.rightCount.setText(all.getRightCount() + "/");
        page.tvAllCount.setText(String.valueOf(all.getTestNum()));
        // The returned top-level nodes are the objects just updated, so their counts are current.
        return chapterMenu.getChilds();
    }

    /**
     * 叶子（childs 为 null）取本章统计，没有统计的算 0；其余节点为子节点之和
     */
    protected ChapterMenuBean.ChildsBean addNumPlus(ChapterMenuBean.ChildsBean data) {
        // Example: a parent with leaves of (10 tests, 4 done, 3 right) and (20, 0, 0) ends as 30
        // tests, 4 done, 3 right.
        if (data.getChilds() == null) {
            // Reset first so a leaf with no matching record shows 0 rather than an old value; the
            // first record with a matching cptID wins.
            data.setDoneNum(0);
            data.setRightCount(0);
            for (ChapterStatisticsBean bean : dataCpt) {
                if (bean.getCptID() == data.getID()) {
                    data.setDoneNum(bean.getTestCount());
                    data.setRightCount(bean.getRightCount());
                    break;
                }
            }
            return data;
        }
        int tNum = 0, dNum = 0, rNum = 0;
        for (ChapterMenuBean.ChildsBean child : data.getChilds()) {
            // Children are totalled before they are read, so the sums build up from the leaves.
            addNumPlus(child);
            tNum += child.getTestNum();
            dNum += child.getDoneNum();
            rNum += child.getRightCount();
        }
        // Leaf test counts come from the JSON; only inner nodes overwrite testNum.
        data.setTestNum(tNum);
        data.setDoneNum(dNum);
        data.setRightCount(rNum);
        return data;
    }

    public void setStatisticsData(List<ChapterStatisticsBean> list) {
        // null becomes an empty list, so leaf lookups find nothing and give 0.
        dataCpt = list == null ? new ArrayList<>() : list;
    }

    public List<ChapterStatisticsBean> getStatisticsData() {
        return dataCpt;
    }

    public ArrayList<Integer> getChapterIDList() {
        return mListChapter;
    }

    public void setListChapterID(int chapterID) {
        mListChapter.add(chapterID);
    }

    public ArrayList<String> getChapterTitle() {
        return mListTitle;
    }

    public void setListTitle(String title) {
        mListTitle.add(title);
    }

    public ExamTestBean getDataError() {
        return errorData;
    }

    public void setDataError(ExamTestBean errorData) {
        this.errorData = errorData;
    }

    public ExamTestBean getDataFav() {
        return favData;
    }

    public void setDataFav(ExamTestBean favData) {
        this.favData = favData;
    }

    public ExamTestBean getDataNote() {
        return noteData;
    }

    public void setDataNote(ExamTestBean noteData) {
        this.noteData = noteData;
    }
}
