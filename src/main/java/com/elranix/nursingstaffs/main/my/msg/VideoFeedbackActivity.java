/*
 * Shows the user's video feedback with its replies and lets the user post a further reply to any
 * item. initData reads the stored login, attaches a VideoFeedbackadapter over rows, connects item
 * clicks to a reply dialog and loads the list. feedbackList replaces rows with the server's rows
 * and hands them to the adapter. reply posts the text and reloads the list on success, so the new
 * reply appears. A 401 status while loading opens login in a fresh task.
 */
package com.elranix.nursingstaffs.main.my.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.VideoFeedbackInfoBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.my.msg.adapter.VideoFeedbackadapter;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频反馈：我的反馈及专家回复，可继续回复
 */
public class VideoFeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.rv_video_feedback) RecyclerView list;
    @BindView(R.id.tv_no_feedback) TextView noFeedback;
    /**
     * Read once in initData, and both requests use its guid, so neither may run before initData.
     */
    private LoginBean loginBean;
    /**
     * Reassigned on each load. The reply dialog reads this field when it is clicked, so a clicked
     * position indexes the list most recently given to the adapter.
     */
    private List<VideoFeedbackInfoBean.RowsBean> rows = new ArrayList<>();
    private VideoFeedbackadapter adapter;

    @Override
    public int getLayId() {
        return R.layout.activity_video_feedback;
    }

    @Override
    public void initData() {
        title.setText("视频反馈");
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        adapter = new VideoFeedbackadapter(rows);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        adapter.setListener(position -> {
            EditText input = new EditText(mContext);
            // The feedback ID is looked up only when Send is pressed. The trimmed text goes to
            // reply, which rejects an empty result.
            new AlertDialog.Builder(mContext).setTitle("回复").setView(input)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("发送", (dialog, which) -> reply(rows.get(position).getID(), input.getText().toString().trim()))
                    .show();
        });
        feedbackList();
    }

    private void feedbackList() {
        ExaReq.getInstance().getService(ExaApi.class).feedbackList(loginBean.getGuid(), loginBean.getAppID(), 1, 100)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<VideoFeedbackInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<VideoFeedbackInfoBean> bean) {
                        if (bean.getStatus() == 200) {
                            // A null rows list becomes an empty list, so the empty-state text
                            // shows instead of a null reaching the adapter.
                            rows = bean.getData().getRows() == null ? new ArrayList<>() : bean.getData().getRows();
                            adapter.setNewData(rows);
                            noFeedback.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (bean.getStatus() == 401) {
                            nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "get feedback list is error:\n" + e);
                    }
                }));
    }

    private void reply(int feedbackID, String content) {
        // Whitespace-only input arrives here as an empty string because the dialog trims it, so it
        // is refused as well.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.centerToast(mContext, "回复内容不能为空");
            return;
        }
        ActReq.getInstance().getService(ActApi.class).addNewReply(loginBean.getGuid(), feedbackID, content)
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getStatus() == 200) {
                            ToastUtil.centerToast(mContext, "回复成功");
                            // After success the list is reloaded, which fetches the new reply from
                            // the server instead of adding it locally.
                            feedbackList();
                        } else {
                            // Any non-200 status, including 401, only shows the server's message
                            // here.
                            ToastUtil.centerToast(mContext, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "add reply is error:\n" + e);
                    }
                }));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
