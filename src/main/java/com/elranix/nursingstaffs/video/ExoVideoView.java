/*
 * A VideoView that can route network video through the shared local caching proxy. setCacheEnabled
 * must be called before setUrl, because the address is rewritten only inside setUrl.
 */
package com.elranix.nursingstaffs.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.Map;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * 课程播放器：使用 dkplayer 默认的播放内核；开启缓存时网络地址经 VideoCacheManager 的代理播放
 */
public class ExoVideoView extends VideoView<AbstractPlayer> {
    private boolean mIsCacheEnabled;

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCacheEnabled(boolean isCacheEnabled) {
        mIsCacheEnabled = isCacheEnabled;
    }

    @Override
    public void setUrl(String url, Map<String, String> headers) {
        // Only addresses starting with http, including https, are proxied; local paths and null go
        // through unchanged.
        if (mIsCacheEnabled && url != null && url.startsWith("http")) {
            url = VideoCacheManager.INSTANCE.getProxy(getContext()).getProxyUrl(url);
        }
        super.setUrl(url, headers);
    }
}
