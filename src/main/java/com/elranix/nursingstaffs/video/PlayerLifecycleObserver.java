/*
 * Connects an ExoVideoView to a Lifecycle once it is added with addObserver. Playback pauses on
 * ON_PAUSE, resumes on ON_RESUME and the player is released on ON_DESTROY.
 */
package com.elranix.nursingstaffs.video;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 跟随界面生命周期：进入后台暂停，回到前台继续，销毁时释放播放器
 */
public class PlayerLifecycleObserver implements LifecycleObserver {
    private final ExoVideoView videoView;

    public PlayerLifecycleObserver(ExoVideoView videoView) {
        this.videoView = videoView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        videoView.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        videoView.resume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // After release the view needs a new URL and start before it can play again.
        videoView.release();
    }
}
