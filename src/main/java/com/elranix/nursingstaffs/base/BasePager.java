/*
 * Page holder that is not a fragment: the constructor stores the activity, loads the saved login
 * bean and builds the view at once through initView, and getRoot returns that view.
 */
package com.elranix.nursingstaffs.base;

import android.view.View;

import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.utils.SPUtils;

public abstract class BasePager {
    protected String TAG = getClass().getSimpleName();
    protected BaseActivity mContext;
    private View root;
    protected LoginBean loginBean;

    public BasePager(BaseActivity context) {
        this.mContext = context;
        this.loginBean = SPUtils.getInstance().getData(context, "userInfo", LoginBean.class);
        // initView is called from this constructor, before any subclass field initializers run, so
        // subclass fields assigned where they are declared are still unset inside it.
        root = initView();
    }

    public void initData() {

    }

    public View getRoot() {
        return root;
    }

    protected abstract View initView();

    public abstract void notifyDataChange();

}
