/*
 * Lists system notices under a heading taken from the "title" extra. initData attaches an empty
 * SystemInfoAdapter to the RecyclerView, then getSystemInfo asks the server for notices using the
 * stored user's guid, app ID and VIP flag, and hands the returned list to the adapter. Status 401
 * sends the user to login in a fresh task, and other non-200 statuses show the server's message.
 * Request failures are only logged, which leaves the list empty.
 */
package com.elranix.nursingstaffs.main.my.msg;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.SystemInfoBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.my.msg.adapter.SystemInfoAdapter;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息 / 讨论回复（标题取自 title），列出系统通知，点击展开内容
 */
public class SystemTalkActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_system_info)
    RecyclerView rvSystemInfo;
    private SystemInfoAdapter adapter;

    @Override
    public int getLayId() {
        return R.layout.activity_system_talk;
    }

    @Override
    public void initData() {
        title.setText(getIntent().getStringExtra("title"));
        // Starts empty so the list can be attached before the request returns. setNewData fills it
        // later.
        adapter = new SystemInfoAdapter(new ArrayList<>());
        rvSystemInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvSystemInfo.setAdapter(adapter);
        getSystemInfo();
    }

    private void getSystemInfo() {
        LoginBean loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        // The VIP flag is sent as 1 for VIP users and 0 for all others.
        ActReq.getInstance()
                .getService(ActApi.class)
                .systemInfo(loginBean.getGuid(), loginBean.getAppID(), loginBean.isVip() ? 1 : 0, 1)
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<SystemInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<SystemInfoBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            adapter.setNewData(listBaseBean.getData());
                        } else if (listBaseBean.getStatus() == 401) {
                            // Passes NEW_TASK together with CLEAR_TASK, the Android flag pair that
                            // replaces the current task with the login screen.
                            nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get system info is error:\n" + e.toString());
                    }
                }));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
