/*
 * Base fragment that inflates the layout given by getLayId, binds its views with ButterKnife and
 * then calls initView. Once the host activity exists, it loads the saved login and module beans
 * and runs the subclass hooks initData, adapter and listener in that order. The navigation methods
 * start activities from this fragment, but they finish the host activity or set its result.
 * Lifecycle and visibility callbacks are also passed to the Sensors analytics helper.
 */
package com.elranix.nursingstaffs.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.ModuleInfoXBean;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class BaseFragment extends Fragment implements BaseView {
    protected String TAG = getClass().getSimpleName();
    protected BaseActivity mContext;
    protected Unbinder mBinder;
    protected LoginBean loginBean;
    protected ModuleInfoXBean moduleInfoX;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a BaseActivity; any other host throws ClassCastException
        // here, and navigation and data loading later rely on this reference.
        mContext = (BaseActivity) getActivity();
        initWindows();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayId(), container, false);
        mBinder = ButterKnife.bind(this, view);
        // initView runs after binding, so subclasses can use the bound fields there.
        initView();
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both beans are read before initData, adapter and listener run, so those hooks can use
        // loginBean and moduleInfoX.
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        moduleInfoX = SPUtils.getInstance().getData(mContext, "moduleInfoX", ModuleInfoXBean.class);
        initData();
        adapter();
        listener();
    }

    /**
     * 界面跳转
     *
     * @param toA      下个界面
     * @param isFinish 是否关闭当前界面
     */
    @Override
    public void nextActivity(Class<?> toA, boolean isFinish) {
        nextActivity(new Intent(mContext, toA), isFinish);
    }

    @Override
    public void nextActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish) {
            // Finishes the whole host activity, not just this fragment.
            mContext.finish();
        }
    }

    /**
     * @param repCode 界面返回值
     */
    @Override
    public void nextActivity(Intent intent, int repCode) {
        startActivityForResult(intent, repCode);
    }

    @Override
    public void nextActivity(Class<?> toA, int intentFlag) {
        Intent intent = new Intent(mContext, toA);
        intent.setFlags(intentFlag);
        startActivity(intent);
    }

    /**
     * 关闭并返回值
     */
    @Override
    public void setActivityResult(int repCode, Intent intent) {
        mContext.setResult(repCode, intent);
        // The result is set before finish so that the calling activity receives it.
        mContext.finish();
    }

    protected abstract void listener();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
