/*
 * Detail payload for one course: a CloudClassroomBean with the course's String fields, like and
 * collection counts as ints, and the list of YunClassBean.LiveUrl video entries. The outer class
 * and its nested type are plain holders with getters and setters. Unlike YunClassBean, nothing
 * here is Serializable, and setLive stores the caller's list reference rather than copying into an
 * owned list.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

public class YunClassDetailBean {

    /**
     * Null until set, so callers reading the nested course have to check it first.
     */
    private CloudClassroomBean cloudClassroom;
    /**
     * Held as an int here while CloudClassroomBean.fabulous_num is a String, so the two values are
     * set separately and are not kept in step.
     */
    private int fabulous_num;
    private int is_collection;
    /**
     * Same element type as YunClassBean.live, so entries can be passed to YunClassBean.setLive;
     * this field itself may be null.
     */
    private List<YunClassBean.LiveUrl> live;

    public int getFabulous_num() {
        return fabulous_num;
    }

    public void setFabulous_num(int fabulous_num) {
        this.fabulous_num = fabulous_num;
    }

    public CloudClassroomBean getCloudClassroom() {
        return cloudClassroom;
    }

    public void setCloudClassroom(CloudClassroomBean cloudClassroom) {
        this.cloudClassroom = cloudClassroom;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public List<YunClassBean.LiveUrl> getLive() {
        return live;
    }

    /**
     * Stores the given reference, so later changes to the caller's list show up here, and null
     * replaces any earlier list.
     */
    public void setLive(List<YunClassBean.LiveUrl> live) {
        this.live = live;
    }

    /**
     * Every field is a String, including home_page and fabulous_num, which YunClassBean stores as
     * int; moving those values into a YunClassBean needs an explicit conversion.
     */
    public static class CloudClassroomBean {

        /**
         * Declared apart from the other fields but stored and returned the same way.
         */
        private String home_page;

        public String getHome_page() {
            return home_page;
        }

        public void setHome_page(String home_page) {
            this.home_page = home_page;
        }

        private String id;
        private String name;
        private String price;
        private String fm_url;
        /**
         * A single String here, whereas the outer class and YunClassBean keep live entries as a
         * list.
         */
        private String live;
        private String bjjs;
        private String label_id;
        private String label_name;
        private String create_time;
        private String create_name;
        private String fb_status;
        private String fbr;
        /**
         * Stored as given; no ordering is defined on this class, unlike YunClassBean.compareTo.
         */
        private String fb_time;
        private String djrs;
        private String djcs;
        /**
         * Has no matching field in YunClassBean, which carries class_type but no type.
         */
        private String type;
        private String is_newest;
        private String is_recommend;
        private String class_type;
        private String fabulous_num;
        /**
         * Kept as text; this class neither parses nor checks it.
         */
        private String has_chapter;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFm_url() {
            return fm_url;
        }

        public void setFm_url(String fm_url) {
            this.fm_url = fm_url;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getBjjs() {
            return bjjs;
        }

        public void setBjjs(String bjjs) {
            this.bjjs = bjjs;
        }

        public String getLabel_id() {
            return label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_name() {
            return create_name;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public String getFb_status() {
            return fb_status;
        }

        public void setFb_status(String fb_status) {
            this.fb_status = fb_status;
        }

        public String getFbr() {
            return fbr;
        }

        public void setFbr(String fbr) {
            this.fbr = fbr;
        }

        public String getFb_time() {
            return fb_time;
        }

        public void setFb_time(String fb_time) {
            this.fb_time = fb_time;
        }

        public String getDjrs() {
            return djrs;
        }

        public void setDjrs(String djrs) {
            this.djrs = djrs;
        }

        public String getDjcs() {
            return djcs;
        }

        public void setDjcs(String djcs) {
            this.djcs = djcs;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_newest() {
            return is_newest;
        }

        public void setIs_newest(String is_newest) {
            this.is_newest = is_newest;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public String getFabulous_num() {
            return fabulous_num;
        }

        public void setFabulous_num(String fabulous_num) {
            this.fabulous_num = fabulous_num;
        }

        public String getHas_chapter() {
            return has_chapter;
        }

        public void setHas_chapter(String has_chapter) {
            this.has_chapter = has_chapter;
        }
    }

}
