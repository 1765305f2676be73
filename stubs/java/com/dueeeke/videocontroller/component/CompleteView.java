// Stand-in for com.dueeeke.videocontroller (old package name of DKPlayer UI): the served xyz.doikki CompleteView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {
    public CompleteView(Context context) {
        super(context);
    }
}
