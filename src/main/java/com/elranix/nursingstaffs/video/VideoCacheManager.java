/*
 * An enum singleton that holds one HttpProxyCacheServer, created on first request.
 */
package com.elranix.nursingstaffs.video;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 视频缓存代理，全局一个
 */
public enum VideoCacheManager {
    INSTANCE;

    private HttpProxyCacheServer proxy;

    public HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            // Keeping the application context stops the long-lived proxy from holding on to an
            // Activity.
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
