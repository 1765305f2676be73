/*
 * Read-only configuration holding two int flags and a list of named children, each with an int
 * point. The flags are ints, not booleans, so compare them with 1; childs may be null.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 冲刺配置：hasFree 1 显示免费题库，hasLNZT 1 显示历年真题；childs 中名称含"临考点题"且
 * point 为 1 时开放临考点题课。
 */
public class PointBean {
    private int hasFree;
    private int hasLNZT;
    private List<ChildsBean> childs;

    public int getHasFree() { return hasFree; }

    public int getHasLNZT() { return hasLNZT; }

    public List<ChildsBean> getChilds() { return childs; }

    public static class ChildsBean {
        private String name;
        private int point;

        public String getName() { return name; }

        public int getPoint() { return point; }
    }
}
