/*
 * Exposes one guide update entry as two strings with getters only, so nothing in this class sets
 * them.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 一条指南更新记录：更新内容名称与更新日期。
 */
public class GuideLogBean {
    private String name;
    private String updateDate;

    public String getName() { return name; }

    public String getUpdateDate() { return updateDate; }
}
