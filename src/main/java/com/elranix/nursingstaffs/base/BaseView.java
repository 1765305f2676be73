/*
 * Contract shared by the base screens: each supplies a layout id and data setup, may override the
 * empty initView, initWindows and adapter hooks, and gets navigation helpers to open activities
 * with or without finishing, for a result, or with intent flags.
 */
package com.elranix.nursingstaffs.base;

import android.content.Intent;

public interface BaseView {

    /**
     * 初始化View
     */
    default void initView(){
    }

    /**
     * 获得layout的id
     *
     * @return {int}
     */
    int getLayId();

    /**
     * 初始化数据
     */
    void initData();

    default void initWindows() {
    }

    default void adapter() {
    }

    /**
     * 界面跳转
     *
     * @param toA      下个界面
     * @param isFinish 是否关闭
     */
    void nextActivity(Class<?> toA, boolean isFinish);

    void nextActivity(Intent intent, boolean isFinish);

    /**
     * In BaseFragment, code is the request code passed to startActivityForResult.
     */
    void nextActivity(Intent intent, int code);

    /**
     * In BaseFragment, code is applied as Intent flags, not as a request code.
     */
    void nextActivity(Class<?> toA, int code);

    /**
     * 关闭并返回值
     */
    void setActivityResult(int code, Intent intent);
}
