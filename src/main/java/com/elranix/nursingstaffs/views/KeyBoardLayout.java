package com.elranix.nursingstaffs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 根据高度变化判断软键盘弹出/收起（窗口需 adjustResize）
 */
public class KeyBoardLayout extends FrameLayout {
    public interface KeyBoardListener {
        void onKeyBoardChange(boolean isShow, int keyBoardHeight);
    }

    private KeyBoardListener listener;

    public KeyBoardLayout(Context context) {
        super(context);
    }

    public KeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽度不变、高度变化时视为软键盘变化
        if (listener != null && oldh != 0 && w == oldw && h != oldh) {
            listener.onKeyBoardChange(h < oldh, Math.abs(oldh - h));
        }
    }
}
