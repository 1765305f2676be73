/*
 * One page of live sessions; records is null when it was never filled.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 直播列表的一页。
 */
public class LiveNewBean {
    private List<LiveBean> records;

    public List<LiveBean> getRecords() { return records; }
}
