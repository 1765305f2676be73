// Stand-in for com.dueeeke.videoplayer (old package name of DKPlayer): hands on to the served
// xyz.doikki player, so STATE_* / SCREEN_SCALE_* and OnStateChangeListener are reached through this name.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;

public class VideoView<P extends AbstractPlayer> extends BaseVideoView<P> {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
