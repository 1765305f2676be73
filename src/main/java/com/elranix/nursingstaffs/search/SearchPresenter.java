/*
 * Drives the search screen. Each edit that leaves non-blank trimmed text sends searchClass and
 * fills a SubjectRightAdapter with the reply, while blank text empties the list and hides the
 * clear button. Tapping a result hands it, together with the VIP records fetched by userVipApp, to
 * SubjectPresenter.chooseSubject. The adapter from setAdapter is shared by the text watcher, the
 * item listener and the request callbacks, so setAdapter must come before setOnListener.
 */
package com.elranix.nursingstaffs.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ClassInfoBean;
import com.elranix.nursingstaffs.entity.UserVipBean;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.elranix.nursingstaffs.subject.SubjectActivity;
import com.elranix.nursingstaffs.subject.SubjectPresenter;
import com.elranix.nursingstaffs.subject.adapters.SubjectRightAdapter;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入即按科目名称/代码搜索，点击结果设为当前科目
 */
public class SearchPresenter extends BasePresenter {
    private SearchActivity mContext;
    private SubjectRightAdapter adapter;
    /**
     * Starts as an empty list rather than null, so chooseSubject can call isEmpty() on it if a
     * result is tapped before userVipApp answers.
     */
    private List<UserVipBean.VipAppBean> vipData = new ArrayList<>();

    public SearchPresenter(Activity activity) {
        super(activity);
        mContext = (SearchActivity) activity;
    }

    @Override
    public void setAdapter() {
        // Built with count 0 and an empty list, so nothing renders until the first search reply
        // arrives.
        adapter = new SubjectRightAdapter(0, new ArrayList<>());
        mContext.searchRes.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.searchRes.setAdapter(adapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            mContext.nextActivity(SubjectActivity.class, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming treats input of only spaces as empty; for example, "  " clears the
                // results instead of sending a request.
                String text = editable.toString().trim();
                if (text.length() > 0) {
                    mContext.clear.setVisibility(View.VISIBLE);
                    searchReq(text);
                } else {
                    adapter.setNewData(new ArrayList<>());
                    mContext.clear.setVisibility(View.GONE);
                }
            }
        });
        mContext.clear.setOnClickListener(view -> {
            // Setting empty text fires afterTextChanged, which clears the results and hides this
            // button.
            mContext.search.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        adapter.setListener((v, position, data) -> {
            SensersAnalyticsUntil.addButton(v, data.getName());
            // loginBean is inherited from BasePresenter. chooseSubject saves the choice and opens
            // the main screen once the server accepts it.
            SubjectPresenter.chooseSubject(mContext, loginBean, vipData, data);
        });
    }

    public void searchReq(String name) {
        ActReq.getInstance().getService(ActApi.class).searchClass(name)
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ClassInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ClassInfoBean>> listBaseBean) {
                        // Any non-200 status leaves the previous results on screen and shows the
                        // server message.
                        if (listBaseBean.getStatus() == 200) {
                            adapter.setNewData(listBaseBean.getData());
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "search class error: " + e.toString());
                    }
                }));
    }

    public void userVipApp() {
        UserReq.getInstance().getService(UserApi.class).userVipApp(loginBean.getGuid())
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<UserVipBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserVipBean> userVipBeanBaseBean) {
                        if (userVipBeanBaseBean.getStatus() == 200) {
                            // Replaces the list with the server's VIP app records. On failure or a
                            // non-200 status, the earlier list stays.
                            vipData = userVipBeanBaseBean.getData().getVipApp();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get user vipApp is error:\n" + e.toString());
                    }
                }));
    }
}
