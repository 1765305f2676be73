/*
 * A TextView that always claims to be focused, so a marquee ellipsize keeps scrolling without real
 * focus.
 */
package com.elranix.nursingstaffs.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 始终处于焦点状态的 TextView，使跑马灯一直滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // Marquee scrolling normally runs only while focused.
        return true;
    }
}
