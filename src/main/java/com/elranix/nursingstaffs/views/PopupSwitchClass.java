package com.elranix.nursingstaffs.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 切换科目/课程的弹窗，默认铺满锚点下方；showOnAnchor 按相对锚点的位置显示
 */
public class PopupSwitchClass extends PopupWindow {
    /** 竖直位置 */
    public static final int BELOW = 0;
    public static final int ABOVE = 1;
    /** 水平位置 */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;
    public static final int CENTER = 2;

    public PopupSwitchClass(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }

    /**
     * @param vertPos     BELOW / ABOVE
     * @param horizPos    ALIGN_LEFT / ALIGN_RIGHT / CENTER
     * @param fitInScreen 是否限制在屏幕内
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        View root = anchor.getRootView();
        // MATCH_PARENT 高度时只占锚点上方或下方的剩余空间
        if (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            setHeight(vertPos == ABOVE ? location[1] : root.getHeight() - location[1] - anchor.getHeight());
        }
        View content = getContentView();
        content.measure(measureSpec(getWidth(), root.getWidth()), measureSpec(getHeight(), root.getHeight()));
        int x = location[0];
        if (horizPos == ALIGN_RIGHT) {
            x += anchor.getWidth() - content.getMeasuredWidth();
        } else if (horizPos == CENTER) {
            x += (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        }
        int y = vertPos == ABOVE ? location[1] - content.getMeasuredHeight() : location[1] + anchor.getHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private static int measureSpec(int size, int max) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(max, size == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}
