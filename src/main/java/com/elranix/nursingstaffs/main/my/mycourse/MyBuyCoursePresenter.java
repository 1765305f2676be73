/*
 * Presenter for the purchased-courses screen; its only action is wiring the back button to close
 * the activity and report the click.
 */
package com.elranix.nursingstaffs.main.my.mycourse;

import android.app.Activity;
import android.view.View;

import com.elranix.nursingstaffs.base.BasePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 我的课程presenter
 */
public class MyBuyCoursePresenter extends BasePresenter {

    private MyBuyCourseActivity mContext;

    public MyBuyCoursePresenter(Activity mContext) {
        super(mContext);
        // This cast means the presenter works only with a MyBuyCourseActivity; any other Activity
        // throws ClassCastException here.
        this.mContext = (MyBuyCourseActivity) mContext;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
