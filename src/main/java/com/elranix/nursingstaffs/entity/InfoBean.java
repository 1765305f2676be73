/*
 * Holds one article record. Every field, including ids, the publish date, the update time and the
 * view count, is kept as a String, so callers must parse numbers and dates themselves. Because the
 * class is Serializable, a whole article can be passed in an Intent or a Bundle.
 */
package com.elranix.nursingstaffs.entity;

import java.io.Serializable;

/**
 * 一篇资讯。wznr 为正文（http 开头是网址，否则是 HTML），wzly 来源，fbrq 发布日期。
 */
public class InfoBean implements Serializable {
    private String id;
    private String name;
    private String type;
    private String label_id;
    private String label_name;
    private String fbrq;
    private String fm_img_url;
    /**
     * The view count is text, such as "12", so it must be parsed before any numeric comparison or
     * arithmetic.
     */
    private String look_num;
    private String update_time;
    private String wzly;
    private String wznr;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getType() { return type; }

    public String getLabel_id() { return label_id; }

    public String getLabel_name() { return label_name; }

    public String getFbrq() { return fbrq; }

    public String getFm_img_url() { return fm_img_url; }

    public String getLook_num() { return look_num; }

    public String getUpdate_time() { return update_time; }

    public String getWzly() { return wzly; }

    public String getWznr() { return wznr; }
}
