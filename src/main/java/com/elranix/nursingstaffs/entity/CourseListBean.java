/*
 * Read-only wrapper around one list of course entries.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 学习页的一组课程入口。
 */
public class CourseListBean {
    private List<CourseBean> data;

    public List<CourseBean> getData() { return data; }
}
