/*
 * An id and name pair, both strings, exposed through getters only.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 资料库分类标签。
 */
public class LabelBean {
    private String id;
    private String name;

    public String getId() { return id; }

    public String getName() { return name; }
}
