/*
 * Groups course lists and labels from one reply. Two of the lists hold YunClassBean items, so a
 * screen reads whichever one its request fills. labelBean can be read only through id and name,
 * but every field has a setter, so client code can build a complete label itself and store it in
 * LoginBean.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 云课堂首页数据：课程列表、课程标签；搜索时课程在 list 中。
 */
public class YunClassBaseBean {
    private List<YunClassBean> selectCloudClassroomLivebyType;
    private List<labelBean> label;
    private List<YunClassBean> list;

    public List<YunClassBean> getSelectCloudClassroomLivebyType() { return selectCloudClassroomLivebyType; }

    public List<labelBean> getLabel() { return label; }

    public List<YunClassBean> getList() { return list; }

    /**
     * 云课堂课程分类标签（也是用户选中的分类，存在 LoginBean.yunLabeldata）。
     */
    public static class labelBean {
        /**
         * Only id and name have getters. The other seven fields are write-only here and reach
         * readers only by serializing the whole object.
         */
        private int id;
        private String name;
        private String bh;
        private String create_name;
        private String create_time;
        private String gll;
        private int level;
        private String parent_id;
        private int type;

        public int getId() { return id; }

        public void setId(int id) { this.id = id; }

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }

        public void setBh(String bh) { this.bh = bh; }

        public void setCreate_name(String create_name) { this.create_name = create_name; }

        public void setCreate_time(String create_time) { this.create_time = create_time; }

        public void setGll(String gll) { this.gll = gll; }

        public void setLevel(int level) { this.level = level; }

        public void setParent_id(String parent_id) { this.parent_id = parent_id; }

        public void setType(int type) { this.type = type; }
    }
}
