/*
 * A subclass of StandardVideoController that only passes its constructor arguments through, so it
 * behaves exactly like the standard controller.
 */
package com.elranix.nursingstaffs.video;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * 播放控制器：标准控制器（加载、锁屏、全屏），组件由调用方 addControlComponent 添加
 */
public class VideoController extends StandardVideoController {
    public VideoController(Context context) {
        super(context);
    }

    public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
