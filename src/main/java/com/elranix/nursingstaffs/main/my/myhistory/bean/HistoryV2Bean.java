/*
 * Holds one entry of the watch log returned, as a LinkedList, by CollectApi.getWatchLog, which
 * uses the same path as findWatchLog but sends only the user id. Unlike HistoryBean it nests full
 * records, a CloudClassroomBean and a LiveBean, next to the plain ids cloudClassroomId and liveId.
 * All three classes are getter/setter holders with no validation, and nothing links an id field to
 * its nested bean. A caller reading cloud_classroom or live must therefore handle null, since
 * neither is initialized.
 */
package com.elranix.nursingstaffs.main.my.myhistory.bean;

public class HistoryV2Bean {

    private String cloudClassroomId;
    /**
     * watchDate and watchTime are separate unparsed Strings, so combining them into one point in
     * time is left to callers.
     */
    private String watchDate;
    /**
     * The only top-level field named in snake_case while its neighbours are camelCase. Its
     * accessors follow the same form, so a rename must change the field and both accessors
     * together.
     */
    private CloudClassroomBean cloud_classroom;
    private String watchTime;
    /**
     * The only numeric field across the three classes. When never set it reads as 0, whereas the
     * String fields read as null, so an unset id and a real id of 0 cannot be told apart.
     */
    private int id;
    /**
     * Kept as text like HistoryBean's is_finish, so a finished check is a string comparison.
     */
    private String isFinish;
    private String liveId;
    private String userid;
    /**
     * Null until set; liveId is a separate String and is not derived from live.getId().
     */
    private LiveBean live;

    public String getCloudClassroomId() {
        return cloudClassroomId;
    }

    public void setCloudClassroomId(String cloudClassroomId) {
        this.cloudClassroomId = cloudClassroomId;
    }

    public String getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(String watchDate) {
        this.watchDate = watchDate;
    }

    public CloudClassroomBean getCloud_classroom() {
        return cloud_classroom;
    }

    public void setCloud_classroom(CloudClassroomBean cloud_classroom) {
        this.cloud_classroom = cloud_classroom;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    /**
     * Static nested, so it can be created without an enclosing HistoryV2Bean. All 23 fields are
     * Strings, including price and fabulous_num, so arithmetic or ordering needs explicit parsing
     * first.
     */
    public static class CloudClassroomBean {

        /**
         * A String here while the outer HistoryV2Bean id is an int, so the two ids are of
         * different types and cannot be compared directly.
         */
        private String id;
        private String type;
        private String class_type;
        private String is_newest;
        private String is_recommend;
        private String name;
        /**
         * Text, not a number: comparing "10" with "9" through compareTo puts "10" first, so parse
         * before ordering by price.
         */
        private String price;
        private String fm_url;
        /**
         * A String in this class, unlike the outer live field, which holds a LiveBean; the two are
         * unrelated in type.
         */
        private String live;
        private String bjjs;
        private String gn;
        private String label_id;
        private String label_name;
        private String create_time;
        private String create_name;
        private String is_sf;
        private String fb_status;
        private String fbr;
        private String fb_time;
        private String djrs;
        private String djcs;
        private String zd_time;
        /**
         * Kept as text like the other counts here. An unset value is null, not "0", so parsing
         * must guard against null.
         */
        private String fabulous_num;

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

        public String getGn() {
            return gn;
        }

        public void setGn(String gn) {
            this.gn = gn;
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

        public String getIs_sf() {
            return is_sf;
        }

        public void setIs_sf(String is_sf) {
            this.is_sf = is_sf;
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

        public String getZd_time() {
            return zd_time;
        }

        public void setZd_time(String zd_time) {
            this.zd_time = zd_time;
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



    }

    /**
     * This is not the same type as com.elranix.nursingstaffs.entity.LiveBean used by CMApi. The two
     * share a simple name, so the import decides which one a file gets.
     */
    public static class LiveBean {

        /**
         * Eleven String fields with plain accessors and no toString override, so logging one
         * prints only the default class-name-and-hash form. The same holds for CloudClassroomBean
         * and HistoryV2Bean.
         */
        private String id;
        private String video_name;
        private String fm_url;
        /**
         * Stored as given; no URL format is checked.
         */
        private String live_url;
        private String bjjs;
        private String size;
        /**
         * Text, as is the outer cloudClassroomId, so the two can be compared with equals without
         * conversion; nothing here keeps them equal.
         */
        private String cloud_classroom_id;
        private String create_time;
        private String create_name;
        private String djrs;
        private String djcs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getFm_url() {
            return fm_url;
        }

        public void setFm_url(String fm_url) {
            this.fm_url = fm_url;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }

        public String getBjjs() {
            return bjjs;
        }

        public void setBjjs(String bjjs) {
            this.bjjs = bjjs;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getCloud_classroom_id() {
            return cloud_classroom_id;
        }

        public void setCloud_classroom_id(String cloud_classroom_id) {
            this.cloud_classroom_id = cloud_classroom_id;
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
    }
}
