/*
 * Holds a single read-only boolean, which is false whenever it was never set.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 是否已收藏（接口直接返回此对象，无外层包装）。
 */
public class IsCollectionBean {
    private boolean isCollection;

    public boolean isIsCollection() { return isCollection; }
}
