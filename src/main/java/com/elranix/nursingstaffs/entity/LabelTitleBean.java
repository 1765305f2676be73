/*
 * A tree node whose childrens list holds nodes of the same type, so labels nest as deep as the
 * data goes. name and parent_id can be rewritten and check can be toggled, while id and the child
 * list are read-only.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 两级标签（资讯/资料库分类）；check 为选中状态（客户端）。
 */
public class LabelTitleBean {
    private int id;
    private String name;
    private String parent_id;
    private List<LabelTitleBean> childrens;
    private boolean check;

    public int getId() { return id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public void setParent_id(String parent_id) { this.parent_id = parent_id; }

    public List<LabelTitleBean> getChildrens() { return childrens; }

    public boolean isCheck() { return check; }

    public void setCheck(boolean check) { this.check = check; }
}
