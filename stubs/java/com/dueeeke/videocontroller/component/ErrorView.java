// Stand-in for com.dueeeke.videocontroller (old package name of DKPlayer UI): the served xyz.doikki ErrorView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {
    public ErrorView(Context context) {
        super(context);
    }
}
