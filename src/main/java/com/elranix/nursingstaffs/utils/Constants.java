/*
 * Holds process-wide state in static fields and one lazily created instance. That instance keeps a
 * list of ShareBean objects. Nothing in this class assigns the static fields except the phone
 * permission array.
 */
package com.elranix.nursingstaffs.utils;

import android.Manifest;

import com.elranix.nursingstaffs.entity.ShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量与内存中的共享数据
 */
public class Constants {
    private static Constants instance;
    /** 是否需要添加神策公共属性 */
    public static boolean isTrue;
    /** 屏幕宽高 */
    public static int WIDTH;
    public static int HEIGHT;
    /** 当前科目英文名、版本名称 */
    public static String appEName;
    public static String appVnName;
    /** 课程列表的标题与类型 */
    public static String LOCATION_TITLE;
    public static int LOCATION_TYPE;
    /** 拨打电话权限 */
    public static String[] permissionPhone = {Manifest.permission.CALL_PHONE};

    private List<ShareBean> shareBeans = new ArrayList<>();

    public static synchronized Constants getInstance() {
        if (instance == null) {
            instance = new Constants();
        }
        return instance;
    }

    /**
     * Returns the live list, so changes made by callers are seen by every other caller.
     */
    public List<ShareBean> getShareBeans() {
        return shareBeans;
    }

    /**
     * Replaces the shared list for all later getShareBeans calls.
     */
    public void setShareBeans(List<ShareBean> shareBeans) {
        this.shareBeans = shareBeans;
    }
}
