/*
 * Presenter base that, when constructed, loads the saved login record under "userInfo" and the
 * module record under "moduleInfoX" through SPUtils. It keeps the activity for window changes.
 * Subclasses must implement setAdapter and setOnListener.
 */
package com.elranix.nursingstaffs.base;

import android.app.Activity;
import android.view.WindowManager;

import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.ModuleInfoXBean;
import com.elranix.nursingstaffs.utils.SPUtils;

/**
 * Presenter 基类：读取已保存的登录信息与模块信息。
 */
public abstract class BasePresenter {
    protected String TAG = getClass().getSimpleName();
    protected LoginBean loginBean;
    protected ModuleInfoXBean moduleInfoX;
    private Activity activity;

    public BasePresenter(Activity mContext) {
        this.activity = mContext;
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        moduleInfoX = SPUtils.getInstance().getData(mContext, "moduleInfoX", ModuleInfoXBean.class);
    }

    public abstract void setAdapter();

    public abstract void setOnListener();

    /**
     * 设置背景遮罩（整个窗口的透明度）
     */
    protected void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole window, so
        // passing 1 removes a dim.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
