/*
 * Holds the playback screen's trial video list and teacher list. Each list is a single instance
 * for the model's lifetime: the setters clear and refill it, so adapters built on getFreeData or
 * getTeacherData see new contents after a notify, without being re-created.
 */
package com.elranix.nursingstaffs.main.course.videoplay;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.TeacherBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页数据：试听目录与老师列表。列表实例不变，只在原处刷新
 */
public class VideoModel extends BaseModel {
    private List<FreeVideoBean> freeData = new ArrayList<>();
    private List<TeacherBean.TeacherListBean> teacherData = new ArrayList<>();

    public VideoModel(Activity mContext) {
        super(mContext);
    }

    /**
     * 目录接口返回 {data:[...], directoryLevel}，这里读取 data 数组
     */
    public void setVideoData(Object data, int type) {
        // The untyped response is serialized back to JSON and parsed again as an object so its
        // "data" array can be read. Each array element is then deserialized into a FreeVideoBean.
        JsonObject object = new JsonParser().parse(mGson.toJson(data)).getAsJsonObject();
        freeData.clear();
        for (JsonElement element : object.getAsJsonArray("data")) {
            freeData.add(mGson.fromJson(element, FreeVideoBean.class));
        }
    }

    public List<FreeVideoBean> getFreeData() {
        return freeData;
    }

    public void setTeacherData(TeacherBean result) {
        // A null teacher list leaves the list empty rather than keeping the previous teachers.
        teacherData.clear();
        if (result.getTeacherList() != null) {
            teacherData.addAll(result.getTeacherList());
        }
    }

    public List<TeacherBean.TeacherListBean> getTeacherData() {
        return teacherData;
    }
}
