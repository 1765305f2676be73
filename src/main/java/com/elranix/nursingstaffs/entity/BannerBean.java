/*
 * Read-only banner entry: it has only getters, so all seven fields keep the values the object was
 * created with.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 广告/轮播图。tz_type "1" 跳网页(tz_url)，否则按 nbtz_type 站内跳转，tz_url 为 "-" 分隔的 id。
 */
public class BannerBean {
    private int id;
    private String name;
    private String img_url;
    private String type;
    /**
     * This is compared as a string, so the value is "1", not the number 1.
     */
    private String tz_type;
    private String tz_url;
    private String nbtz_type;

    public int getId() { return id; }

    public String getName() { return name; }

    public String getImg_url() { return img_url; }

    public String getType() { return type; }

    public String getTz_type() { return tz_type; }

    public String getTz_url() { return tz_url; }

    public String getNbtz_type() { return nbtz_type; }
}
