/*
 * Holds one record as a mutable, serializable bean: twenty-three private fields, mostly String,
 * plus two boolean flags and one int count, each read and written only through its own getter and
 * setter. No method validates, converts or derives anything, so whatever a caller sets is returned
 * unchanged, and unset fields stay null, false or 0. The type is the element type of the inner
 * lists in DataBankSearchBean.
 */
package com.elranix.nursingstaffs.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization; every field is a
 * String, boolean or int, so no field blocks it.
 */
public class DataBankBean implements Serializable {
    private String id;
    private String title;
    private String fbsj;
    private String xzl;
    private String sxjf;
    private String bqgs;
    private String fm_url;
    private String ll_num;
    private String nrjj;
    private String oss_url;
    private String zlb_name;
    /**
     * Size is kept as text, so sorting or summing sizes needs parsing first, and a null or
     * non-numeric value passes through untouched.
     */
    private String size;
    private boolean isdz;
    /**
     * Unlike isdz, this flag's setter drops the is prefix: the pair isCollector and setCollector
     * gives JavaBeans introspection a property named collector, not isCollector.
     */
    private boolean isCollector;
    private String gn;
    private String label_id;
    private String label_name;
    private String fbr;
    private String fb_status;
    private String zd_time;
    private String create_time;
    private String create_user;
    private int dz_num;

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

    public String getSxjf() {
        return sxjf;
    }

    public void setSxjf(String sxjf) {
        this.sxjf = sxjf;
    }

    public String getBqgs() {
        return bqgs;
    }

    public void setBqgs(String bqgs) {
        this.bqgs = bqgs;
    }

    public String getFm_url() {
        return fm_url;
    }

    public void setFm_url(String fm_url) {
        this.fm_url = fm_url;
    }

    public String getLl_num() {
        return ll_num;
    }

    public void setLl_num(String ll_num) {
        this.ll_num = ll_num;
    }

    public String getNrjj() {
        return nrjj;
    }

    public void setNrjj(String nrjj) {
        this.nrjj = nrjj;
    }

    public String getOss_url() {
        return oss_url;
    }

    public void setOss_url(String oss_url) {
        this.oss_url = oss_url;
    }

    public String getZlb_name() {
        return zlb_name;
    }

    public void setZlb_name(String zlb_name) {
        this.zlb_name = zlb_name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Because the field already starts with is, this getter becomes isIsdz, and introspection
     * names the property isdz.
     */
    public boolean isIsdz() {
        return isdz;
    }

    public void setIsdz(boolean isdz) {
        this.isdz = isdz;
    }

    public boolean isCollector() {
        return isCollector;
    }

    public void setCollector(boolean collector) {
        isCollector = collector;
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

    public int getDz_num() {
        return dz_num;
    }

    /**
     * Stores any int, negative included, and the field starts at 0; DataBankNewBean keeps a field
     * of the same name as a String, so copying between the two needs a parse or a toString.
     */
    public void setDz_num(int dz_num) {
        this.dz_num = dz_num;
    }
}
