/*
 * Empties Glide's image caches through one shared instance, clearing memory on the calling thread
 * and disk on a new thread.
 */
package com.elranix.nursingstaffs.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 清除 Glide 图片缓存
 */
public class GlideCacheUtils {
    private static final GlideCacheUtils INSTANCE = new GlideCacheUtils();

    public static GlideCacheUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 清除内存缓存（主线程）与磁盘缓存（子线程）
     */
    public void clearImageAllCache(Context context) {
        Glide glide = Glide.get(context);
        // Glide requires clearMemory on the main thread, so callers must be on it.
        glide.clearMemory();
        // clearDiskCache must not run on the main thread.
        new Thread(glide::clearDiskCache).start();
    }
}
