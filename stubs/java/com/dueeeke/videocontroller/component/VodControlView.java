// Stand-in for com.dueeeke.videocontroller (old package name of DKPlayer UI): the served xyz.doikki VodControlView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {
    public VodControlView(Context context) {
        super(context);
    }
}
