// Stand-in for com.dueeeke.videocontroller (old package name of DKPlayer UI): the served xyz.doikki TitleView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class TitleView extends xyz.doikki.videocontroller.component.TitleView {
    public TitleView(Context context) {
        super(context);
    }
}
