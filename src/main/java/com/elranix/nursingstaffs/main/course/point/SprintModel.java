/*
 * Holds the menu entries and video items that the sprint screen shows, filled by the presenter
 * from server responses. Each list object is created once and only cleared and refilled, so a
 * reference handed out by a getter stays current.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.SprintListBean;
import com.elranix.nursingstaffs.entity.SprintMenuBean;

import java.util.ArrayList;
import java.util.List;

public class SprintModel extends BaseModel {

    private SprintActivity mContext;
    private List<SprintMenuBean> menuData = new ArrayList<>();
    private List<SprintListBean.ResultBean> listData = new ArrayList<>();

    public SprintModel(Activity mContext) {
        super(mContext);
        this.mContext = (SprintActivity) mContext;
    }

    protected void setListData(SprintListBean result) {
        listData.clear();
        listData.addAll(result.getResult());
    }

    protected void setMenuData(JsonObject result) {
        menuData.clear();
        // the menu arrives as a JSON array encoded in the "menuJson" string
        String s = result.get("menuJson").getAsString();
        // Throws if "menuJson" is absent or its text is not a JSON array; by then menuData has
        // already been cleared.
        JsonArray arry = new JsonParser().parse(s).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            menuData.add(mGson.fromJson(jsonElement, SprintMenuBean.class));
        }
    }

    protected List<SprintMenuBean> getMenuData() {
        return menuData;
    }

    protected List<SprintListBean.ResultBean> getListData() {
        return listData;
    }

}
