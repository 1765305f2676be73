/*
 * Pulls the weixinInfo object out of a response and keeps it as a map. setData turns the result
 * into JSON text with the inherited mGson, parses it back to a JsonObject, and expects a
 * weixinInfo object in it. getWXInfo returns the stored map, which is null until setData has run.
 */
package com.elranix.nursingstaffs.pays;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elranix.nursingstaffs.base.BaseModel;

import java.util.Map;

public class PayInfoModel extends BaseModel {
    private PayInfoActivity mContext;
    private Map<String, String> weiXinInfo;


    public PayInfoModel(Activity mContext) {
        super(mContext);
        this.mContext = (PayInfoActivity) mContext;
    }

    protected void setData(Object result) {
        JsonParser parser = new JsonParser();
        String str = mGson.toJson(result);
        JsonObject jsonObject = parser.parse(str).getAsJsonObject();
        weiXinInfo = mGson.fromJson(jsonObject.get("weixinInfo").getAsJsonObject(), Map.class);
    }

    protected Map<String, String> getWXInfo() {
        return weiXinInfo;

    }

}
