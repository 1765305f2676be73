/*
 * Shows teacher replies to the user's feedback of one kind, chosen by the "title" extra, which is
 * also used as the heading. initData builds a list adapter over the rows field, then requests the
 * teacher feedback list with the stored user's guid and app ID. On success it filters the reply
 * into rows, refreshes the adapter and shows or hides the empty-state text. A 401 status opens the
 * login screen in a new, cleared task, and failures are only logged.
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
import com.elranix.nursingstaffs.base.RAdapter;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.VideoFeedbackInfoBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.google.gson.Gson;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题反馈 / 知识点反馈：老师对反馈的回复，按标题（extra title）分别列出
 */
public class ReplyFeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.rv_reply_feedback) RecyclerView list;
    @BindView(R.id.tv_no_reply) TextView noReply;
    /**
     * Filled in place on each load and never reassigned, before notifyDataSetChanged is called.
     */
    private final List<VideoFeedbackInfoBean.RowsBean> rows = new ArrayList<>();
    private RAdapter<VideoFeedbackInfoBean.RowsBean> adapter;

    @Override
    public int getLayId() {
        return R.layout.activity_reply_feedback;
    }

    @Override
    public void initData() {
        title.setText(getIntent().getStringExtra("title"));
        adapter = new RAdapter<VideoFeedbackInfoBean.RowsBean>(mContext, R.layout.item_recycler_reply_feedback, rows) {
            @Override
            protected void init(RViewHolder holder, VideoFeedbackInfoBean.RowsBean bean) {
                holder.setText(R.id.tv_feedback_content, "我的反馈：" + bean.getFeedbackContent());
                // Only the first reply is shown. A null or empty reply list shows the
                // not-yet-replied text instead.
                holder.setText(R.id.tv_teacher_reply, bean.getReplyList() == null || bean.getReplyList().isEmpty()
                        ? "老师回复：暂未回复" : "老师回复：" + bean.getReplyList().get(0).getReplyContent());
            }
        };
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        // Needs a saved "userInfo" login, whose guid and app ID identify the user in the request.
        LoginBean loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        ExaReq.getInstance().getService(ExaApi.class).teacherFeedbackList(loginBean.getGuid(), loginBean.getAppID(), 1, 100)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getStatus() == 200) {
                            Gson gson = new Gson();
                            // The response data is untyped here, so it is serialised back to JSON
                            // and parsed as VideoFeedbackInfoBean to get typed rows.
                            VideoFeedbackInfoBean data = gson.fromJson(gson.toJson(bean.getData()), VideoFeedbackInfoBean.class);
                            rows.clear();
                            // 试题反馈为 feedbackType 1，知识点反馈为 2
                            int type = "知识点反馈".equals(getIntent().getStringExtra("title")) ? 2 : 1;
                            // Rows of the other feedback type are dropped. With no data or no
                            // rows, the list stays cleared and the empty-state text appears.
                            if (data != null && data.getRows() != null)
                                for (VideoFeedbackInfoBean.RowsBean r : data.getRows()) if (r.getFeedbackType() == type) rows.add(r);
                            adapter.notifyDataSetChanged();
                            noReply.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (bean.getStatus() == 401) {
                            nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "get teacher feedback list is error:\n" + e);
                    }
                }));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
