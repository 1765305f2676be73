/*
 * Tracks every live Activity through application-wide lifecycle callbacks so that all of them can
 * be finished at once. init registers the single shared instance with the Application. After that,
 * creation and destruction callbacks add each activity to the list and remove it again.
 */
package com.elranix.nursingstaffs.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，用于退出程序时全部关闭
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void finishAllActivities() {
        // Loops over a copy so that removals made by onActivityDestroyed cannot change the list
        // during iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clears references right away instead of waiting for each activity's asynchronous destroy
        // callback.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
