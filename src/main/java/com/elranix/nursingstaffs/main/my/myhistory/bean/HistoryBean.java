/*
 * Holds one watch-log record, returned as a LinkedList of these by CollectApi.findWatchLog for a
 * user and classroom. Every value is kept as unparsed text with no checks, including the date,
 * time and finish flag. toString prints each field in single quotes, so a null field shows as
 * 'null'.
 */
package com.elranix.nursingstaffs.main.my.myhistory.bean;

public class HistoryBean {

    private String id;
    private String userid;
    private String cloud_classroom_id;
    private String watch_date;
    private String watch_time;
    /**
     * A String rather than a boolean, so callers must compare its text. A record that was never
     * filled returns null here.
     */
    private String is_finish;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCloud_classroom_id() {
        return cloud_classroom_id;
    }

    public void setCloud_classroom_id(String cloud_classroom_id) {
        this.cloud_classroom_id = cloud_classroom_id;
    }

    public String getWatch_date() {
        return watch_date;
    }

    public void setWatch_date(String watch_date) {
        this.watch_date = watch_date;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    @Override
    public String toString() {
        return "HistoryBean{" +
                "id='" + id + '\'' +
                ", userid='" + userid + '\'' +
                ", cloud_classroom_id='" + cloud_classroom_id + '\'' +
                ", watch_date='" + watch_date + '\'' +
                ", watch_time='" + watch_time + '\'' +
                ", is_finish='" + is_finish + '\'' +
                '}';
    }
}
