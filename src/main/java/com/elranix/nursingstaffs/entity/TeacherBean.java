package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * The teachers of the subject shown on the player's teacher tab.
 */
public class TeacherBean {
    private List<TeacherListBean> teacherList;

    public List<TeacherListBean> getTeacherList() { return teacherList; }

    public static class TeacherListBean {
        private String name;
        private String imgUrl;
        private String introduce;

        public String getName() { return name; }

        public String getImgUrl() { return imgUrl; }

        public String getIntroduce() { return introduce; }
    }
}
