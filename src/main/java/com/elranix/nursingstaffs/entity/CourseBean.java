/*
 * Course entry that is Serializable, so it can be placed in an Intent or Bundle. Every field has a
 * setter, because ename and gnd_name come from the server while type, count and teacherImg are set
 * on the client.
 */
package com.elranix.nursingstaffs.entity;

import java.io.Serializable;

/**
 * 学习页的一个课程入口；ename 为模块代码。count、teacherImg、type 由客户端填写。
 */
public class CourseBean implements Serializable {
    private String ename;
    private String gnd_name;
    private int type;
    private String count;
    private int teacherImg;

    public String getEname() { return ename; }

    public void setEname(String ename) { this.ename = ename; }

    public String getGnd_name() { return gnd_name; }

    public void setGnd_name(String gnd_name) { this.gnd_name = gnd_name; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getCount() { return count; }

    public void setCount(String count) { this.count = count; }

    public int getTeacherImg() { return teacherImg; }

    public void setTeacherImg(int teacherImg) { this.teacherImg = teacherImg; }
}
