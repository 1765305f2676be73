/*
 * Drives the search screen. It sets up the results list, watches the search box and sends each
 * non-empty trimmed query to the label lookup service. Results go into the model, and the adapter
 * copies them, so a clicked position indexes the model's list. Clicking a result stores that label
 * in the login data and saves it locally, then sends it to the server, opening YunClassActivity
 * when the reply code is 200. setAdapter must run before setOnListener, which attaches the click
 * listener to the adapter.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.main.home.yun.YunClassActivity;
import com.elranix.nursingstaffs.main.home.yun.api.YunClassApi;
import com.elranix.nursingstaffs.main.home.yun.classchange.YunClassCourseActivity;
import com.elranix.nursingstaffs.main.home.yun.classchange.adapter.YunSearchAdapter;
import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;
import com.elranix.nursingstaffs.network.net.CMReq;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunSearchPresenter extends BasePresenter {
    private YunSearchActivity mContext;
    private YunSearchModel model;
    private YunSearchAdapter yunAdapter;
    /**
     * Reply code that marks success in both requests.
     */
    private static final String SUCCESS = "200";
    /**
     * Second argument to getLabelInfoByLevel, fixed at 2 for every search.
     */
    private int type = 2;

    public YunSearchPresenter(Activity Context) {
        super(Context);
        this.mContext = (YunSearchActivity) Context;
        model = new YunSearchModel(mContext);
    }

    @Override
    public void setAdapter() {
        // The model list starts empty, so the adapter starts with no rows.
        yunAdapter = new YunSearchAdapter(model.getData().size(), model.getData());
        mContext.searchRes.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.searchRes.setAdapter(yunAdapter);

    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            mContext.nextActivity(YunClassCourseActivity.class, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });

        //搜索框内容监听
        mContext.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change that leaves non-space text sends a request, e.g. typing "abc" sends
                // three, and each successful reply replaces the shown list when it arrives.
                if (mContext.search.getText().toString().trim().length() > 0) {
                    mContext.clear.setVisibility(View.VISIBLE);
                    searchReq(mContext.search.getText().toString().trim());
                } else {
                    // An empty box clears the shown results and hides the clear button; the model
                    // still holds the last results.
                    yunAdapter.setNewData(new ArrayList<>());
                    mContext.clear.setVisibility(View.GONE);
                }
            }
        });

        //清理搜索框
        mContext.clear.setOnClickListener(view -> {
            // Setting empty text also runs afterTextChanged, which clears the list and hides this
            // button, so the list is cleared twice.
            mContext.search.setText("");
            yunAdapter.setNewData(new ArrayList<>());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //结果点击监听
        yunAdapter.setListener(position -> {
            Log.e(TAG, "点击成功" + position);
            // The position indexes the model's list, which holds the same items in the same order
            // as the adapter after each successful search.
            setLastApp(model.getData().get(position));
        });
    }

    //发起请求获取搜索结果
    public void searchReq(String km_code) {
        // Calls from the text watcher always pass non-empty text, so this toast only shows for a
        // direct call with an empty string.
        if (km_code.isEmpty()) {
            ToastUtil.centerToast(mContext, "请填写内容，再进行搜索");
            return;
        }

        //创建BaseObserver对象接收
        CMReq.getInstance().getService(YunClassApi.class)
                .getLabelInfoByLevel(km_code, type)
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<YunClassCourseBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<YunClassCourseBean>> listBaseBean) {
                        // Only code 200 updates the list; other codes and failures are logged, and
                        // the previous results stay.
                        if (SUCCESS.equals(listBaseBean.getCode())) {
                            //设置数据
                            model.setData(listBaseBean.getData());
                            // The adapter copies the model's list, so both hold the same items.
                            yunAdapter.setNewData(model.getData());
                        } else {
                            Log.e(TAG, "searchReq code = " + listBaseBean.getCode());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure e = " + e.getMessage());
                    }
                }));

    }

    public void setLastApp(YunClassCourseBean bean) {
        //当前登录用户编号
        int userId = loginBean.getUserID();
        // 先在本地保存所选标签：YunClassActivity 从 loginBean 读取它
        YunClassBaseBean.labelBean labelBean = new YunClassBaseBean.labelBean();
        // The stored label keeps the id as an int, while the server request below sends the long
        // value.
        labelBean.setId((int) bean.getId());
        labelBean.setName(bean.getName());
        loginBean.setYunLabeldata(labelBean);
        // The choice is saved under the key userInfo before the request, so the local choice
        // stands even if the server call fails.
        SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
        saveLastApp(userId, bean.getId());
    }

    /**
     * 保存选中的分类，成功后跳转到云题库界面
     *
     * @param userid 当前登录用户编号
     * @param id 点击获取的ID
     */
    private void saveLastApp(int userid, long id) {
        // Request body with the current user number and the chosen label id.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("labelid", id);
        //创建BaseObserver对象接收
        CMReq2.getInstance().getService(YunClassApi.class)
                .saveLastApp(map)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean listBaseBean) {
                        // Only a 200 reply opens YunClassActivity; otherwise the screen stays and
                        // the code is logged.
                        if (SUCCESS.equals(listBaseBean.getCode())) {
                            //跳转到云题库界面
                            mContext.nextActivity(YunClassActivity.class, true);
                        } else {
                            Log.e(TAG, "saveLastApp code = " + listBaseBean.getCode());
                        }
                    }

                    @Override
                    public void onFailure(Throwable Throwable) {
                        Log.e(TAG, "saveLastApp onFailure Throwable = " + Throwable.getMessage());
                    }
                }));
    }

}
