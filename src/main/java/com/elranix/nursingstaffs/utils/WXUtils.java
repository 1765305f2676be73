/*
 * Shares a web page to WeChat through its Open SDK. A webpage object, a media message and a send
 * request are built and then passed to the given IWXAPI.
 */
package com.elranix.nursingstaffs.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享网页
 */
public class WXUtils {

    public WXUtils(Context context) {
    }

    public boolean isWXInstalled(Context context, IWXAPI api) {
        return api.isWXAppInstalled();
    }

    /**
     * @param scene 0 好友会话，1 朋友圈
     */
    public void sendMsg(IWXAPI api, int scene, String url, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time gives each request its own transaction id, so callbacks can
        // be matched to it.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The scene value is passed straight through to the SDK.
        req.scene = scene;
        api.sendReq(req);
    }
}
