/*
 * Loads the question styles for the random mock exam, overlays scores from a saved configuration
 * passed as the userConfig extra, and saves the list back. styles is the one list shared with
 * PointsAdapter. getStyles refills it in place, and setConfig serializes that same list, so any
 * changes made to its items are what get sent. On a 401 status both requests send the user to
 * LoginActivity with the task cleared; other non-200 statuses show the server message.
 */
package com.elranix.nursingstaffs.main.bank.mock.config;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ConfigBean;
import com.elranix.nursingstaffs.entity.ConfigStyleBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.bank.adapters.PointsAdapter;
import com.elranix.nursingstaffs.main.bank.mock.point.RandomTestActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MockConfigPresenter extends BasePresenter {

    /**
     * Cast from the constructor argument, so building this presenter with any other Activity
     * throws ClassCastException.
     */
    private MockConfigActivity mContext;
    private PointsAdapter adapter;
    /**
     * Never reassigned because the adapter holds this exact reference; refreshes go through clear
     * and addAll.
     */
    private List<ConfigStyleBean> styles = new ArrayList<>();
    /**
     * One Gson instance both parses the saved configuration and serializes the list on save.
     */
    private Gson gson = new Gson();

    public MockConfigPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (MockConfigActivity) mContext;
    }

    @Override
    public void setAdapter() {
        adapter = new PointsAdapter(mContext, styles);
        mContext.pointList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.pointList.setAdapter(adapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Save posts whatever the list holds at the moment of the tap.
        mContext.save.setOnClickListener(view -> {
            setConfig();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 取各题型及题数；有已保存的配置时沿用其中同名题型的分值。
     */
    public void getStyles() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        ExaReq.getInstance().getService(ExaApi.class)
                .getStyles(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ConfigStyleBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ConfigStyleBean>> listBaseBean) {
                        // Status 200 is success, 401 means the session is no longer valid, and
                        // anything else is shown as the server's message.
                        if (listBaseBean.getStatus() == 200) {
                            styles.clear();
                            styles.addAll(listBaseBean.getData());
                            // userConfig is optional; without it the server's scores are shown
                            // unchanged.
                            ConfigBean.ArrConfigsBean userConfig = (ConfigBean.ArrConfigsBean) mContext.getIntent().getSerializableExtra("userConfig");
                            if (userConfig != null) {
                                // The saved configuration is stored as a JSON array of the same
                                // bean type that setConfig writes.
                                List<ConfigStyleBean> saved = gson.fromJson(userConfig.getConfigJson(), new TypeToken<List<ConfigStyleBean>>() {
                                }.getType());
                                // Matching is by style name only. Every saved entry with the same
                                // name overwrites the score, so with duplicate names the last one
                                // wins. Example: the server returns A and B, and the saved list
                                // holds B=2 and C=5. A keeps its server score, B becomes 2, and C
                                // is dropped. TextUtils.equals also matches two null names.
                                for (ConfigStyleBean style : styles) {
                                    for (ConfigStyleBean old : saved) {
                                        if (TextUtils.equals(style.getStyleName(), old.getStyleName())) {
                                            style.setScore(old.getScore());
                                        }
                                    }
                                }
                            }
                            // A single notify after merging, so the list is drawn with the merged
                            // scores.
                            adapter.notifyDataSetChanged();
                        } else if (listBaseBean.getStatus() == 401) {
                            // NEW_TASK with CLEAR_TASK empties the back stack, so back from login
                            // cannot return here.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged; the list keeps its previous contents.
                        Log.e(TAG, "Get styles is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Sends the whole list as JSON under the config name "随机模考"; if tapped before getStyles has
     * answered, Gson writes an empty array "[]". On success it shows a toast and opens
     * RandomTestActivity.
     */
    private void setConfig() {
        ExaReq.getInstance().getService(ExaApi.class)
                .setConfig(loginBean.getAppID(), gson.toJson(styles), loginBean.getGuid(), "随机模考")
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            ToastUtil.centerToast(mContext, "保存成功");
                            mContext.nextActivity(RandomTestActivity.class, true);
                        } else if (baseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only logged; the user stays on the settings screen with no message.
                        Log.e(TAG, "Set config is error:\n" + e.toString());
                    }
                }));
    }
}
