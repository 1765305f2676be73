/*
 * Holds the lists for the video list screen: missed-problem items, a flat video list and a
 * two-level video list. It also records which of the two video lists the last response filled.
 * setVideoDataDouble reads the server's level and fills only the matching list, so callers should
 * check getLevelType before choosing a getter.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.FreeVideoDoubleBean;
import com.elranix.nursingstaffs.entity.MissProblemVideoBean;

import java.util.ArrayList;
import java.util.List;

class VideoListShowModel extends BaseModel {

    private List<MissProblemVideoBean.TestBean.StyleItemsBean> missData = new ArrayList<>();
    private List<FreeVideoBean> videoData = new ArrayList<>();
    /**
     * Starts at 1, so the flat list counts as current until a response says otherwise.
     */
    private int levelType = 1;
    private List<FreeVideoDoubleBean> videoDoubleData = new ArrayList<>();
    private VideoListShowActivity mContext;

    public VideoListShowModel(Activity mContext) {
        super(mContext);
        this.mContext = (VideoListShowActivity) mContext;
    }

    protected void setMissData(MissProblemVideoBean result) {
        missData.clear();
        // Takes the style items of the response's test, after dropping earlier items.
        missData.addAll(result.getTest().getStyleItems());
    }

    protected List<MissProblemVideoBean.TestBean.StyleItemsBean> getMissData() {
        return missData;
    }

    protected void setVideoData(List<FreeVideoBean> result) {
        videoData.clear();
        videoData.addAll(result);
    }

    public List<FreeVideoBean> getVideoData() {
        return videoData;
    }

    public void setVideoDataDouble(Object result,int type) {
        // "directoryLevel" decides whether the list is flat (1) or two-level
        JsonObject object = new JsonParser().parse(mGson.toJson(result)).getAsJsonObject();
        JsonArray arry = new JsonParser().parse(mGson.toJson(object.get("data"))).getAsJsonArray();
        int levelType = new JsonParser().parse(mGson.toJson(object.get("directoryLevel"))).getAsInt();
        setLevelType(levelType);
        // Only the list for the given level is cleared and refilled. For example, a level of 2
        // refills videoDoubleData and leaves videoData holding its earlier entries.
        if (levelType == 1) {
            videoData.clear();
            for (JsonElement jsonElement : arry) {
                videoData.add(mGson.fromJson(jsonElement, FreeVideoBean.class));
            }
        } else {
            videoDoubleData.clear();
            for (JsonElement jsonElement : arry) {
                videoDoubleData.add(mGson.fromJson(jsonElement, FreeVideoDoubleBean.class));
            }
        }
    }

    public List<FreeVideoDoubleBean> getVideoDataDouble() {
        return videoDoubleData;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public int getLevelType() {
        return levelType;
    }
}
