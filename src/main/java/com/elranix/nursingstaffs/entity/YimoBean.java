/*
 * Plain holder pairing a time string with a list of ExamTestBean.InfoBean entries; both fields
 * stay null until set, and getArrInfo returns the stored list itself.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

public class YimoBean {
    private String UserTime;
    private List<ExamTestBean.InfoBean> arrInfo;

    public List<ExamTestBean.InfoBean> getArrInfo() {
        return arrInfo;
    }

    public void setArrInfo(List<ExamTestBean.InfoBean> arrInfo) {
        this.arrInfo = arrInfo;
    }

    public String getUserTime() {
        return UserTime;
    }

    public void setUserTime(String userTime) {
        UserTime = userTime;
    }
}
