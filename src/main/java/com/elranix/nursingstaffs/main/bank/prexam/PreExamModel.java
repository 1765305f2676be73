/*
 * Holds the question-bank data behind the chapter screen: a chapter tree parsed from JSON,
 * per-chapter statistics, and picked chapter IDs and titles, with favorite, note, error and
 * preview data. setData parses the tree, and setStatisticsData should run before getData so that
 * leaf counts come from the statistics. getData takes the first top-level chapter, sums its counts
 * through addNumPlus, writes the totals into the activity's summary views and returns that
 * chapter's children for the list.
 */
package com.elranix.nursingstaffs.main.bank.prexam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.ChapterStatisticsBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;
import com.elranix.nursingstaffs.entity.TestPreBean;

import java.util.ArrayList;
import java.util.List;

public class PreExamModel extends BaseModel<ChapterMenuBean> {

    /**
     * Cast in the constructor, so passing any other Activity throws ClassCastException.
     */
    PreExamActivity mContext;

    public PreExamModel(Activity mContext) {
        super(mContext);
        this.mContext = (PreExamActivity) mContext;
    }

    private ChapterMenuBean chapterMenu;
    private ExamTestBean favData;
    private ExamTestBean noteData;
    private ExamTestBean errorData;
    private TestPreBean testPreBean;

    /**
     * Replaced as a whole by setStatisticsData; addNumPlus matches its entries to leaf chapters by
     * chapter ID.
     */
    private List<ChapterStatisticsBean> dataCpt = new ArrayList<>();
    /**
     * These two lists only grow here; nothing in this class clears them.
     */
    private ArrayList<Integer> mListChapter = new ArrayList<>();
    private ArrayList<String> mListTitle = new ArrayList<>();


    public void setData(ChapterBean result) {
        chapterMenu = mGson.fromJson(result.getChapterMenuJson(), ChapterMenuBean.class);
    }

    // Only the first top-level chapter is used; its totals also fill the summary views.
    @SuppressLint("SetTextI18n")
    public List<ChapterMenuBean.ChildsBean> getData() {
        // Before setData runs, the list is empty and the summary views are left as they are.
        if (chapterMenu == null) {
            return new ArrayList<>();
        }
        // The loop returns on its first pass; if there are no top-level chapters, the empty list
        // below is returned.
        for (ChapterMenuBean.ChildsBean childsBean : chapterMenu.getChilds()) {
            // Wraps this chapter's children in a new node so that addNumPlus totals them all into
            // the wrapper's counts.
            ChapterMenuBean.ChildsBean childsData = addNumPlus(new ChapterMenuBean.ChildsBean(1, "", "", 0, 0, "", 0, childsBean.getChilds()));
            // If the views are not bound, the summary is skipped, but the children are still
            // returned.
            if (mContext.cp != null) {
                if (childsData.getDoneNum() != 0) {
                    // For example, 45 right out of 60 done gives 4500 / 60 = 75%.
                    int rightRate = childsData.getRightCount() * 100 / childsData.getDoneNum();
                    mContext.rightRate.setText(rightRate + "%\n正确率");
                    mContext.cp.setCurrProgress(rightRate);
                    if (rightRate == 100) {
                        mContext.cp.setStartColor(mContext.getResources().getColor(R.color.color_05D));
                        mContext.cp.setEndColor(mContext.getResources().getColor(R.color.color_05D));
                        mContext.rightRate.setTextColor(mContext.getResources().getColor(R.color.color_05D));
                    } else {
                        mContext.cp.setStartColor(mContext.getResources().getColor(R.color.color_F57));
                        mContext.cp.setEndColor(mContext.getResources().getColor(R.color.color_F57));
                        mContext.rightRate.setTextColor(mContext.getResources().getColor(R.color.color_F57));
                    }
                } else {
                    mContext.cp.setCurrProgress(0);
                    mContext.rightRate.setText("0%\n正确率");
                    mContext.cp.setStartColor(mContext.getResources().getColor(R.color.color_999));
                    mContext.cp.setEndColor(mContext.getResources().getColor(R.color.color_999));
                    mContext.rightRate.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }
                // Shows the done count, then the right count followed by a slash, then the total,
                // such as 60, 45/ and 120.
                SpannableString s1 = new SpannableString(childsData.getDoneNum() + "");
                SpannableString s2 = new SpannableString(childsData.getRightCount() + "/");
                mContext.answerCount.setText(s1);
                mContext.rightCount.setText(s2);
                mContext.tvAllCount.setText(childsData.getTestNum() + "");
            }
            return childsData.getChilds();
        }
        return new ArrayList<>();
    }

    public void setStatisticsData(List<ChapterStatisticsBean> list) {
        // Clears and refills the same list object, so a list taken earlier from getStatisticsData
        // sees the new entries; a null argument throws at addAll.
        dataCpt.clear();
        dataCpt.addAll(list);
    }

    public List<ChapterStatisticsBean> getStatisticsData() {
        return dataCpt;
    }

    // Fills leaf chapters from the statistics and sums the counts up the tree.
    private ChapterMenuBean.ChildsBean addNumPlus(ChapterMenuBean.ChildsBean data) {
        // Without statistics, a leaf keeps the counts parsed from the menu JSON.
        if ((dataCpt == null || dataCpt.size() <= 0) && data.getChilds() == null) {
            return data;
        }
        // A leaf takes its done and right counts from the first statistics entry with the same ID;
        // if none matches, it keeps the values parsed from the menu.
        if (data.getChilds() == null) {
            for (int i = 0; i < dataCpt.size(); i++) {
                if (data.getID() == dataCpt.get(i).getCptID()) {
                    data.setDoneNum(dataCpt.get(i).getTestCount());
                    data.setRightCount(dataCpt.get(i).getRightCount());
                    break;
                }
            }
            return data;
        } else {
            List<ChapterMenuBean.ChildsBean> childs = data.getChilds();
            int tNum = 0;
            int dNum = 0;
            int rNum = 0;
            // Depth-first: each child is filled before its values are added. Children with 10 and
            // 20 tests and 4 and 6 done give 30 and 10. An empty child list leaves the node's
            // counts as they were.
            for (int i = 0; i < childs.size(); i++) {
                // Changes each child in place, so the tree that getData returns carries the filled
                // counts.
                ChapterMenuBean.ChildsBean childsData = addNumPlus(childs.get(i));
                tNum += childsData.getTestNum();
                dNum += childsData.getDoneNum();
                rNum += childsData.getRightCount();
                data.setTestNum(tNum);
                data.setDoneNum(dNum);
                data.setRightCount(rNum);
            }

            return data;
        }
    }

    public ArrayList<Integer> getChapterIDList() {
        return mListChapter;
    }

    /**
     * Appends without checking, so the same ID can appear more than once.
     */
    public void setListChapterID(Integer chapterID) {
        mListChapter.add(chapterID);
    }

    public ArrayList<String> getChapterTitle() {
        return mListTitle;
    }

    public void setListTitle(String title) {
        mListTitle.add(title);
    }

    public void setDataNote(ExamTestBean note) {
        noteData = note;
    }

    public ExamTestBean getDataNote() {
        return noteData;
    }

    public void setDataFav(ExamTestBean fav) {
        favData = fav;
    }

    public ExamTestBean getDataFav() {
        return favData;
    }

    public void setDataError(ExamTestBean error) {
        errorData = error;
    }

    public ExamTestBean getDataError() {
        return errorData;
    }

    /**
     * Only stored here; this class reads it nowhere.
     */
    public void setPreData(TestPreBean preData) {
        testPreBean = preData;
    }
}
