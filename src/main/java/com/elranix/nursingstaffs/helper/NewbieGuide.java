/*
 * Shows a chain of guide pages over the activity's decor view, one overlay at a time. The builder
 * collects a label, an alwaysShow flag and pages. show() checks a SharedPreferences flag keyed by
 * the label, then starts at page 0. Each overlay paints a dark mask with holes over its page's
 * highlighted views, and tapping it removes it and builds the next page.
 */
package com.elranix.nursingstaffs.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.elranix.nursingstaffs.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导：在界面上盖一层半透明蒙层，高亮指定 View 并显示引导布局；
 * 点击蒙层进入下一页。同一 label 只显示一次，除非 alwaysShow。
 */
public class NewbieGuide {
    private final Activity activity;
    private String label;
    private boolean alwaysShow;
    private final List<GuidePage> pages = new ArrayList<>();

    private NewbieGuide(Activity activity) {
        this.activity = activity;
    }

    public static NewbieGuide with(Activity activity) {
        return new NewbieGuide(activity);
    }

    public NewbieGuide setLabel(String label) {
        this.label = label;
        return this;
    }

    public NewbieGuide alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public NewbieGuide addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        String key = "guide_" + label;
        if (!alwaysShow && SPUtils.getInstance().getBoolean(activity, key, false)) {
            return;
        }
        // The flag is written before any page is drawn, so the guide counts as seen even if the
        // user leaves it halfway.
        SPUtils.getInstance().saveBoolean(activity, key, true);
        showPage((ViewGroup) activity.getWindow().getDecorView(), 0);
    }

    @SuppressLint("ViewConstructor")
    private void showPage(ViewGroup decor, int index) {
        // Past the last page nothing is added, which ends the chain.
        if (index >= pages.size()) {
            return;
        }
        GuidePage page = pages.get(index);
        FrameLayout layer = new FrameLayout(activity) {
            private final Paint clear = new Paint();

            @Override
            protected void dispatchDraw(Canvas canvas) {
                canvas.drawColor(0xB3000000);
                // 高亮区域挖空
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                int[] base = new int[2];
                int[] loc = new int[2];
                // Highlight positions are window coordinates; subtracting the layer's own window
                // position turns them into the layer's canvas coordinates.
                getLocationInWindow(base);
                for (View view : page.getHighLights()) {
                    view.getLocationInWindow(loc);
                    canvas.drawRect(loc[0] - base[0], loc[1] - base[1],
                            loc[0] - base[0] + view.getWidth(), loc[1] - base[1] + view.getHeight(), clear);
                }
                // Called after the mask so the inflated guide layout is drawn on top of it and is
                // not erased by the holes.
                super.dispatchDraw(canvas);
            }
        };
        // A software layer gives the overlay its own bitmap, so CLEAR makes the rectangles
        // transparent and the real views below show through.
        layer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (page.getLayoutResId() != 0) {
            LayoutInflater.from(activity).inflate(page.getLayoutResId(), layer, true);
        }
        // A tap anywhere on the overlay removes it and shows the next page.
        layer.setOnClickListener(v -> {
            decor.removeView(layer);
            showPage(decor, index + 1);
        });
        for (int id : page.getClickToDismissIds()) {
            View view = layer.findViewById(id);
            if (view != null) {
                // Dismiss views remove the overlay without calling showPage, so the remaining
                // pages are skipped.
                view.setOnClickListener(v -> decor.removeView(layer));
            }
        }
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
