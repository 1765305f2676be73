/*
 * Draws a small red dot in the top-right corner of one View at a time, using that view's overlay.
 * One shared drawable and one target are reused, so calling setBadgeView moves the dot from its
 * old view to the new one.
 */
package com.elranix.nursingstaffs.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 在目标 View 右上角显示一个小红点（未读提示）
 */
public class BVUtils {
    private static BVUtils instance;
    private final GradientDrawable dot = new GradientDrawable();
    private final int size;
    private View target;

    private BVUtils(Context context) {
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        // The dot is 8dp square, e.g. 24px at density 3.
        size = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public static synchronized BVUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BVUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void setBadgeView(View view) {
        // The single drawable can belong to only one overlay, so it is removed from the old target
        // first.
        hideBadgeView();
        target = view;
        // 等待 View 完成布局后再确定红点位置
        view.post(() -> {
            // Skips drawing if setBadgeView or hideBadgeView changed the target before this posted
            // runnable ran.
            if (target == view) {
                // Bounds span the last size pixels of the width at the top edge; the overlay draws
                // over the view without affecting its layout.
                dot.setBounds(view.getWidth() - size, 0, view.getWidth(), size);
                view.getOverlay().add(dot);
            }
        });
    }

    public void hideBadgeView() {
        if (target != null) {
            target.getOverlay().remove(dot);
            target = null;
        }
    }
}
