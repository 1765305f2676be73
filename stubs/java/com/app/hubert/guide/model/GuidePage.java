// Stand-in for com.app.hubert:NewbieGuide (not served): one page of a newbie guide, i.e. the
// views to highlight and the layout laid over them; helper.NewbieGuide reads it back.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuidePage {
    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View... views) {
        highLights.addAll(Arrays.asList(views));
        return this;
    }

    /** @param dismissIds ids of views in the layout that close the guide when clicked */
    public GuidePage setLayoutRes(int layoutResId, int... dismissIds) {
        this.layoutResId = layoutResId;
        this.clickToDismissIds = dismissIds;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }
}
