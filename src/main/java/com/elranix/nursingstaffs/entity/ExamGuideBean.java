/*
 * Guide catalogue tree built from recursive ChildsBean nodes. IDs are strings here, unlike the int
 * IDs of the chapter tree, and nodes without childs are leaves.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 考试指南目录树；叶子节点 childs 为 null，其 ID 用来取指南内容。
 */
public class ExamGuideBean {
    private List<ChildsBean> childs;

    public List<ChildsBean> getChilds() { return childs; }

    public static class ChildsBean {
        private String ID;
        private String name;
        private List<ChildsBean> childs;

        public String getID() { return ID; }

        public String getName() { return name; }

        public List<ChildsBean> getChilds() { return childs; }
    }
}
