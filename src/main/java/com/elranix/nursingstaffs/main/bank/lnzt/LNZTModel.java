package com.elranix.nursingstaffs.main.bank.lnzt;

import android.app.Activity;
import android.text.TextUtils;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.ChapterStatisticsBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题：章节目录中"历年真题"节点下的试卷树，合并用户答题统计。
 */
public class LNZTModel extends BaseModel {

    private ChapterMenuBean chapterMenu;
    private List<ChapterStatisticsBean> dataCpt = new ArrayList<>();
    private ArrayList<Integer> mListChapter = new ArrayList<>();
    private ArrayList<String> mListTitle = new ArrayList<>();
    private ExamTestBean errorData;
    private ExamTestBean noteData;
    private ExamTestBean favData;

    public LNZTModel(Activity mContext) {
        super(mContext);
    }

    public void setData(ChapterBean result) {
        chapterMenu = mGson.fromJson(result.getChapterMenuJson(), ChapterMenuBean.class);
    }

    /**
     * 取"历年真题"节点的子节点（同一批对象，统计数就地写入）；没有该节点时为空列表。
     */
    public List<ChapterMenuBean.ChildsBean> getData() {
        if (chapterMenu == null || chapterMenu.getChilds() == null) {
            return new ArrayList<>();
        }
        for (ChapterMenuBean.ChildsBean childs : chapterMenu.getChilds()) {
            if (TextUtils.equals(childs.getName(), "历年真题") && childs.getChilds() != null) {
                return addNumPlus(new ChapterMenuBean.ChildsBean(1, "", "", 0, 0, "", 0, childs.getChilds())).getChilds();
            }
        }
        return new ArrayList<>();
    }

    public void setStatisticsData(List<ChapterStatisticsBean> list) {
        dataCpt.clear();
        dataCpt.addAll(list);
    }

    public List<ChapterStatisticsBean> getStatisticsData() {
        return dataCpt;
    }

    // 叶子取统计中的已答、答对数，父节点逐层累加
    private ChapterMenuBean.ChildsBean addNumPlus(ChapterMenuBean.ChildsBean data) {
        if (data.getChilds() == null) {
            for (ChapterStatisticsBean bean : dataCpt) {
                if (data.getID() == bean.getCptID()) {
                    data.setDoneNum(bean.getTestCount());
                    data.setRightCount(bean.getRightCount());
                    break;
                }
            }
            return data;
        }
        int tNum = 0, dNum = 0, rNum = 0;
        for (ChapterMenuBean.ChildsBean child : data.getChilds()) {
            addNumPlus(child);
            tNum += child.getTestNum();
            dNum += child.getDoneNum();
            rNum += child.getRightCount();
        }
        if (!data.getChilds().isEmpty()) {
            data.setTestNum(tNum);
            data.setDoneNum(dNum);
            data.setRightCount(rNum);
        }
        return data;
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

    public void setDataError(ExamTestBean error) {
        errorData = error;
    }

    public ExamTestBean getDataError() {
        return errorData;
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
}
