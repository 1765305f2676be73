/*
 * Lists the user's subscribed subjects as VipAppBean entries, all read-only. Validity is not
 * computed here: callers parse endTime and compare it with the current time. appVn is an int,
 * while appVnName is a separate string.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 用户已开通的科目；endTime 形如 "2021-05-01T00:00:00"，晚于当前时间为有效。
 */
public class UserVipBean {
    private List<VipAppBean> vipApp;

    public List<VipAppBean> getVipApp() { return vipApp; }

    public static class VipAppBean {
        private int appID;
        private String appEName;
        private String CName;
        private int appVn;
        private String appVnName;
        private String endTime;

        public int getAppID() { return appID; }

        public String getAppEName() { return appEName; }

        public String getCName() { return CName; }

        public int getAppVn() { return appVn; }

        public String getAppVnName() { return appVnName; }

        public String getEndTime() { return endTime; }
    }
}
