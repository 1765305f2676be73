/*
 * Model base that gives subclasses a log tag and their own Gson instance; the constructor ignores
 * its activity.
 */
package com.elranix.nursingstaffs.base;

import android.app.Activity;

import com.google.gson.Gson;

/**
 * Model 基类
 */
public class BaseModel<T> {
    protected String TAG = getClass().getSimpleName();
    public Gson mGson = new Gson();

    public BaseModel(Activity mContext) {
    }
}
