/*
 * Mutable, serializable course record whose fields are filled through setters and read back
 * through getters, with a nested LiveUrl type for each video entry in its live list. The live list
 * is created with the bean, and setLive refills that same list instead of replacing it, so
 * references returned by getLive stay attached to the bean. myClone builds a new bean from most
 * fields and shares the LiveUrl objects. equals and hashCode depend on id alone, and compareTo
 * orders beans by fb_time from the highest string to the lowest.
 */
package com.elranix.nursingstaffs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serialization only succeeds while labelname holds a Serializable value, since it is typed
 * Object; LiveUrl implements Serializable so the live entries can be written with the bean.
 */
public class YunClassBean implements Serializable, Comparable<YunClassBean> {
    /**
     * Copied by myClone but ignored by equals, hashCode and toString.
     */
    private int currentIndex;

    /**
     * Typed Object and kept separate from the String label_name; myClone does not copy it, so a
     * clone's labelname is null.
     */
    private Object labelname;
    /**
     * Neither myClone nor toString includes this field, so a clone reads 0 here.
     */
    private int home_page;

    /**
     * Sole key for equals and hashCode; it must be non-null on any bean whose equals is called,
     * because equals dereferences it directly.
     */
    private String id;
    private String name;
    private String price;
    private String fm_url;
    private String live_url;
    private String bjjs;
    private String gn;
    private String label_id;
    private String label_name;
    private String create_time;
    private String create_name;
    private String is_sf;
    private String fb_status;
    private String fbr;
    /**
     * Sort key for compareTo, compared as plain text rather than parsed as a time.
     */
    private String fb_time;
    private String djrs;
    private String djcs;
    private String update_user;
    private String update_time;
    private String zd_time;
    private String bz_info;
    private int kmsize;
    /**
     * Created once with the bean and never reassigned by the methods here, so getLive never
     * returns null.
     */
    private List<LiveUrl> live = new ArrayList<>();
    private String is_newest;
    private String is_recommend;
    private String class_type;
    private String lastHistoryDate;
    private int is_collection;
    private int fabulous_num;
    private String watch_time;//累计观看时长
    private int is_finish;//是否学完

    public int getHome_page() {
        return home_page;
    }

    public void setHome_page(int home_page) {
        this.home_page = home_page;
    }

    public List<YunClassBean> getSelectCloudClassroomLivebyType() {
        return selectCloudClassroomLivebyType;
    }

    public void setSelectCloudClassroomLivebyType(List<YunClassBean> selectCloudClassroomLivebyType) {
        this.selectCloudClassroomLivebyType = selectCloudClassroomLivebyType;
    }

    /**
     * Null until set; myClone leaves it null in the copy and toString does not print it.
     */
    private List<YunClassBean> selectCloudClassroomLivebyType;

    /**
     * Returns the bean's own list, so adding to or removing from the result changes this bean;
     * myClone relies on this to fill the copy's list.
     */
    public List<LiveUrl> getLive() {
        return live;
    }

    public void setLive(List<LiveUrl> live) {
        // A null argument is ignored and keeps the current entries; clearing and refilling the
        // same list keeps earlier getLive references valid. Passing the bean's own list empties
        // it: with 3 entries, clear removes all 3 from that list and addAll then adds 0.
        if (live == null) return;
        this.live.clear();
        this.live.addAll(live);
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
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

    public String getLastHistoryDate() {
        return lastHistoryDate;
    }

    public void setLastHistoryDate(String lastHistoryDate) {
        this.lastHistoryDate = lastHistoryDate;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getFabulous_num() {
        return fabulous_num;
    }

    public void setFabulous_num(int fabulous_num) {
        this.fabulous_num = fabulous_num;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public Object getLabelname() {
        return labelname;
    }

    public void setLabelname(Object labelname) {
        this.labelname = labelname;
    }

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

    public String getUpdate_user() {
        return update_user;
    }

    public void setUpdate_user(String update_user) {
        this.update_user = update_user;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getZd_time() {
        return zd_time;
    }

    public void setZd_time(String zd_time) {
        this.zd_time = zd_time;
    }

    public String getBz_info() {
        return bz_info;
    }

    public void setBz_info(String bz_info) {
        this.bz_info = bz_info;
    }

    public int getKmsize() {
        return kmsize;
    }

    public void setKmsize(int kmsize) {
        this.kmsize = kmsize;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    @Override
    public String toString() {
        // Prints labelname and the String fields through kmsize; currentIndex, home_page, the live
        // entries and every field declared after kmsize are left out.
        return "YunClassBean{" +
                ", labelname=" + labelname +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", fm_url='" + fm_url + '\'' +
                ", live_url='" + live_url + '\'' +
                ", bjjs='" + bjjs + '\'' +
                ", gn='" + gn + '\'' +
                ", label_id='" + label_id + '\'' +
                ", label_name='" + label_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", create_name='" + create_name + '\'' +
                ", is_sf='" + is_sf + '\'' +
                ", fb_status='" + fb_status + '\'' +
                ", fbr='" + fbr + '\'' +
                ", fb_time='" + fb_time + '\'' +
                ", djrs='" + djrs + '\'' +
                ", djcs='" + djcs + '\'' +
                ", update_user='" + update_user + '\'' +
                ", update_time='" + update_time + '\'' +
                ", zd_time='" + zd_time + '\'' +
                ", bz_info='" + bz_info + '\'' +
                ", kmsize=" + kmsize +
                '}';
    }

    /**
     * One video entry of a course, held in YunClassBean.live and YunClassDetailBean.live. Every
     * field except selected is a String with a plain getter and setter, and with no equals
     * override an entry is matched by identity in list lookups.
     */
    public static class LiveUrl implements Serializable {
        private String id;
        private String bjjs;
        private String size;
        private String video_name;
        private String fm_url;
        private String live_url;
        private String cloud_classroom_id;
        private String create_time;
        private String create_name;
        private String update_time;
        private String update_user;
        private String djrs;
        private String djcs;
        private String chapter;
        /**
         * Both lengths are kept as Strings and never parsed or compared in this class.
         */
        private String sumLength;
        private String currentLength;
        /**
         * Defaults to false; because myClone shares LiveUrl objects, setting it on an entry of a
         * clone also sets it on the original's entry.
         */
        private boolean selected;

        public String getChapter() {
            return chapter;
        }

        public void setChapter(String chapter) {
            this.chapter = chapter;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_user() {
            return update_user;
        }

        public void setUpdate_user(String update_user) {
            this.update_user = update_user;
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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSumLength() {
            return sumLength;
        }

        public void setSumLength(String sumLength) {
            this.sumLength = sumLength;
        }

        public String getCurrentLength() {
            return currentLength;
        }

        public void setCurrentLength(String currentLength) {
            this.currentLength = currentLength;
        }
    }


    //复制当前对象的字段到一个新对象
    public YunClassBean myClone() {
        // The new bean's live list starts empty, so only the entries added below end up in it.
        // labelname, home_page, bz_info, kmsize, is_newest, is_recommend, class_type and
        // selectCloudClassroomLivebyType are not copied and keep their defaults in the copy.
        YunClassBean shoppingCartInfo = new YunClassBean();
        shoppingCartInfo.setId(id);
        shoppingCartInfo.setLabel_id(label_id);
        shoppingCartInfo.setBjjs(bjjs);
        shoppingCartInfo.setCreate_name(create_name);
        shoppingCartInfo.setCreate_time(create_time);
        shoppingCartInfo.setDjcs(djcs);
        shoppingCartInfo.setDjrs(djrs);
        shoppingCartInfo.setFb_status(fb_status);
        shoppingCartInfo.setFbr(fbr);
        shoppingCartInfo.setFb_time(fb_time);
        shoppingCartInfo.setZd_time(zd_time);
        shoppingCartInfo.setFm_url(fm_url);
        shoppingCartInfo.setGn(gn);
        shoppingCartInfo.setIs_sf(is_sf);
        shoppingCartInfo.setLabel_name(label_name);
        shoppingCartInfo.setLive_url(live_url);
        // addAll copies references, so both beans hold the same LiveUrl objects while owning
        // separate lists; removing an entry from one list leaves the other intact.
        if (live != null && live.size() != 0) {
            shoppingCartInfo.getLive().addAll(live);
        }
        shoppingCartInfo.setPrice(price);
        shoppingCartInfo.setUpdate_user(update_user);
        shoppingCartInfo.setUpdate_time(update_time);
        shoppingCartInfo.setName(name);
        shoppingCartInfo.setCurrentIndex(currentIndex);
        shoppingCartInfo.setIs_collection(is_collection);
        shoppingCartInfo.setFabulous_num(fabulous_num);
        shoppingCartInfo.setLastHistoryDate(lastHistoryDate);
        shoppingCartInfo.setWatch_time(watch_time);
        shoppingCartInfo.setIs_finish(is_finish);
        return shoppingCartInfo;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is checked first, and instanceof also returns false for null. Only id is
        // compared, so two beans with id "5" and different names are equal, while a null id on the
        // argument just gives false.
        if (this == o) return true;
        if (!(o instanceof YunClassBean)) return false;
        YunClassBean that = (YunClassBean) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone to match equals, so beans that are equal by id get the same hash; a null
        // id is accepted here.
        return Objects.hash(id);
    }

    @Override
    public int compareTo(YunClassBean o) {

        // The arguments are reversed, so larger fb_time strings sort first. The comparison is
        // lexicographic: with this.fb_time "10" and o.fb_time "9", "9".compareTo("10") is
        // positive, so this bean sorts after o. A null fb_time on either bean throws
        // NullPointerException.
        return o.getFb_time().compareTo(getFb_time());
    }

}
