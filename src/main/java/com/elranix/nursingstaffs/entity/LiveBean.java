/*
 * A live-session record whose natural order, used when sorting, comes from compareTo on the
 * start-time string; zbtype can be set but has no getter.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 一场直播。zbsj 开始、jssj 结束时间（"yyyy-MM-dd HH:mm:ss"）；zbtype 由客户端按时间填写。
 * 按开始时间先后排序。
 */
public class LiveBean implements Comparable<LiveBean> {
    private String url;
    private String title;
    private String brief;
    private String fm_img;
    private String zbsj;
    private String jssj;
    private String zbtype;

    public String getUrl() { return url; }

    public String getTitle() { return title; }

    public String getBrief() { return brief; }

    public String getFm_img() { return fm_img; }

    public String getZbsj() { return zbsj; }

    public String getJssj() { return jssj; }

    public void setZbtype(String zbtype) { this.zbtype = zbtype; }

    @Override
    public int compareTo(LiveBean o) {
        // A plain String comparison sorts chronologically only because the fixed-width "yyyy-MM-dd
        // HH:mm:ss" form puts the most significant part first. For example, day 09 sorts before
        // day 10 of the same month because characters are compared left to right. A null zbsj on
        // either side throws NullPointerException.
        return zbsj.compareTo(o.zbsj);
    }
}
