/*
 * One message with read-only title, content and creation time, all strings. show is the only
 * mutable field and defaults to false, so each message starts collapsed.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 一条系统消息；show 为列表中是否展开（客户端）。
 */
public class SystemInfoBean {
    private String title;
    private String content;
    private String createtime;
    private boolean show;

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getCreatetime() { return createtime; }

    public boolean isShow() { return show; }

    public void setShow(boolean show) { this.show = show; }
}
