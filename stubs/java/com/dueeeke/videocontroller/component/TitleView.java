// Stand-in for com.dueeeke.videocontroller (old package name of DKPlayer UI): the served xyz.doikki TitleView,
// whose back button carries the id the app looks up (R.id.dk_title_back).
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class TitleView extends xyz.doikki.videocontroller.component.TitleView {
    public TitleView(Context context) {
        super(context);
        findViewById(xyz.doikki.videocontroller.R.id.back).setId(com.elranix.nursingstaffs.R.id.dk_title_back);
    }
}
