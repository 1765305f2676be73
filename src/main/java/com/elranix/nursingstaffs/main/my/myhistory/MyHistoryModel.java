/*
 * Holds the watch history as three lists: every fetched record, this week's records and earlier
 * ones. The setters for the full and this-week lists ignore null and copy the contents into the
 * list they already hold, so the same list instance stays in place. The earlier-week setter
 * instead stores the reference it is given.
 */
package com.elranix.nursingstaffs.main.my.myhistory;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.main.my.myhistory.bean.HistoryV2Bean;

import java.util.LinkedList;

public class MyHistoryModel extends BaseModel {
    public MyHistoryModel(Activity mContext) {
        super(mContext);
    }

    private LinkedList<HistoryV2Bean> thisWeekHistoryList = new LinkedList<>();

    private LinkedList<HistoryV2Bean> earlyWeekHistoryList = new LinkedList<>();

    public LinkedList<HistoryV2Bean> getHistoryBeanLinkedList() {
        return historyBeanLinkedList;
    }

    public void setHistoryBeanLinkedList(LinkedList<HistoryV2Bean> historyBeanLinkedList) {
        if (historyBeanLinkedList != null) {
            this.historyBeanLinkedList.clear();
            this.historyBeanLinkedList.addAll(historyBeanLinkedList);
        }
    }

    private LinkedList<HistoryV2Bean> historyBeanLinkedList = new LinkedList<>();

    public LinkedList<HistoryV2Bean> getThisWeekHistoryList() {
        return thisWeekHistoryList;
    }

    public void setThisWeekHistoryList(LinkedList<HistoryV2Bean> historyList) {
        if (historyList != null) {
            thisWeekHistoryList.clear();
            thisWeekHistoryList.addAll(historyList);
        }
    }

    public LinkedList<HistoryV2Bean> getEarlyWeekHistoryList() {
        return earlyWeekHistoryList;
    }

    /**
     * Stores the passed list itself, without the null check or the copy that the other two setters
     * make.
     */
    public void setEarlyWeekHistoryList(LinkedList<HistoryV2Bean> earlyWeekHistoryList) {
        this.earlyWeekHistoryList = earlyWeekHistoryList;
    }
}
