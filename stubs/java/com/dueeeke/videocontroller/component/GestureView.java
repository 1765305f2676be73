// Stand-in for com.dueeeke.videocontroller (old package name of DKPlayer UI): the served xyz.doikki GestureView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class GestureView extends xyz.doikki.videocontroller.component.GestureView {
    public GestureView(Context context) {
        super(context);
    }
}
