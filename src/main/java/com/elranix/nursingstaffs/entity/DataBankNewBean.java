/*
 * Holds one record as a plain mutable bean of twenty-two String fields, each with a getter and
 * setter that store and return the value unchanged, with no validation and null for anything
 * unset. Most field names match DataBankBean, but here every field, dz_num included, is a String,
 * there are no size or boolean flags, and update_time and update_user are added.
 */
package com.elranix.nursingstaffs.entity;

/**
 * Unlike DataBankBean this class does not implement Serializable, so Java object serialization
 * rejects an instance as is.
 */
public class DataBankNewBean {
    private String id;
    private String title;
    private String sxjf;
    private String gn;
    private String label_id;
    private String label_name;
    private String fm_url;
    private String zlb_name;
    private String oss_url;
    private String fbr;
    private String fb_status;
    private String fbsj;
    private String xzl;
    private String bqgs;
    private String zd_time;
    private String create_time;
    private String create_user;
    /**
     * These two fields have no counterpart in DataBankBean, which offers no place to hold them.
     */
    private String update_time;
    private String update_user;
    private String ll_num;
    private String nrjj;
    /**
     * Held as a String although DataBankBean types the same name as int, so a value such as "12"
     * must be parsed to move across, and parsing null or non-numeric text throws
     * NumberFormatException.
     */
    private String dz_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSxjf() {
        return sxjf;
    }

    public void setSxjf(String sxjf) {
        this.sxjf = sxjf;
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

    public String getFm_url() {
        return fm_url;
    }

    public void setFm_url(String fm_url) {
        this.fm_url = fm_url;
    }

    public String getZlb_name() {
        return zlb_name;
    }

    public void setZlb_name(String zlb_name) {
        this.zlb_name = zlb_name;
    }

    public String getOss_url() {
        return oss_url;
    }

    public void setOss_url(String oss_url) {
        this.oss_url = oss_url;
    }

    public String getFbr() {
        return fbr;
    }

    public void setFbr(String fbr) {
        this.fbr = fbr;
    }

    public String getFb_status() {
        return fb_status;
    }

    public void setFb_status(String fb_status) {
        this.fb_status = fb_status;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getXzl() {
        return xzl;
    }

    public void setXzl(String xzl) {
        this.xzl = xzl;
    }

    public String getBqgs() {
        return bqgs;
    }

    public void setBqgs(String bqgs) {
        this.bqgs = bqgs;
    }

    public String getZd_time() {
        return zd_time;
    }

    public void setZd_time(String zd_time) {
        this.zd_time = zd_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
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

    public String getLl_num() {
        return ll_num;
    }

    /**
     * ll_num is a String in DataBankBean as well, so this field copies across without conversion.
     */
    public void setLl_num(String ll_num) {
        this.ll_num = ll_num;
    }

    public String getNrjj() {
        return nrjj;
    }

    public void setNrjj(String nrjj) {
        this.nrjj = nrjj;
    }

    public String getDz_num() {
        return dz_num;
    }

    /**
     * No check is made, so null, empty or non-numeric text is stored and later returned exactly as
     * given.
     */
    public void setDz_num(String dz_num) {
        this.dz_num = dz_num;
    }
}
