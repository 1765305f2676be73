/*
 * Data holder for one node of a course category tree. Getters are read-only and selected is the
 * only field with a setter. myClone gives a separate node whose selected flag can change without
 * touching the original.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange.bean;

import java.util.List;

/**
 * 云课堂课程分类树的一个节点；叶子节点 children 为 null。selected 为左侧菜单选中状态（客户端）。
 */
public class YunClassCourseBean {
    private long id;
    private String name;
    private List<YunClassCourseBean> children;
    private String parent_id;
    private int level;
    private String bh;
    private String gll;
    private int type;
    private String create_name;
    private String create_time;
    private boolean selected;

    public long getId() { return id; }

    public String getName() { return name; }

    public List<YunClassCourseBean> getChildren() { return children; }

    public String getParent_id() { return parent_id; }

    public int getLevel() { return level; }

    public String getBh() { return bh; }

    public String getGll() { return gll; }

    public int getType() { return type; }

    public String getCreate_name() { return create_name; }

    public String getCreate_time() { return create_time; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * 浅拷贝：children 列表与原节点共用。
     */
    public YunClassCourseBean myClone() {
        YunClassCourseBean bean = new YunClassCourseBean();
        bean.id = id;
        bean.name = name;
        // Because the list is shared, changing a child's selected flag through the clone also
        // changes it in the original tree, since both reach the same child objects.
        bean.children = children;
        bean.parent_id = parent_id;
        bean.level = level;
        bean.bh = bh;
        bean.gll = gll;
        bean.type = type;
        bean.create_name = create_name;
        bean.create_time = create_time;
        bean.selected = selected;
        return bean;
    }
}
