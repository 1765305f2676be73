// Stand-in for com.dueeeke.videocontroller (old package name of DKPlayer UI): the served xyz.doikki PrepareView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {
    public PrepareView(Context context) {
        super(context);
    }
}
