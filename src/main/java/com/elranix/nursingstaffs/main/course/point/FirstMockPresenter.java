/*
 * Drives the first-mock screen. It reads the course and the entry mode from the launching intent,
 * fetches the user's test, shows the paper name with either the score or the untested state, and
 * routes the two buttons to the answer card or the review video list. mockBean is the state shared
 * between getTest and both click handlers; until a fetch succeeds it is null, and both buttons
 * then only record analytics. setAdapter uses courseBean, so the launching intent must carry a
 * CourseBean under "data".
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.entity.FirstMockBean;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.LogoutUtil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class FirstMockPresenter extends BasePresenter {
    private FirstMockActivity mContext;
    private CourseBean courseBean;
    /**
     * Holds the last successful getTest result. It is null before that, and a later failed or
     * non-200 fetch leaves it unchanged.
     */
    private FirstMockBean mockBean;
    /**
     * 一模历年真题卷入口传 2（重新做），一模练讲评入口不传（0）
     */
    private int yimoState;

    public FirstMockPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (FirstMockActivity) mContext;
        courseBean = (CourseBean) mContext.getIntent().getSerializableExtra("data");
        yimoState = mContext.getIntent().getIntExtra("yimoState", 0);
    }

    @Override
    public void setAdapter() {
        mContext.title.setText(courseBean.getGnd_name());
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(v -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mContext.test.setOnClickListener(v -> {
            if (mockBean != null) {
                // 已测评：练讲评入口看成绩与讲评（1），真题卷入口看上次测评（3）
                Intent intent = new Intent(mContext, AnswerCardActivity.class);
                intent.putExtra("examType", "ymljp");
                intent.putExtra("title", courseBean.getGnd_name());
                intent.putExtra("location", courseBean.getGnd_name());
                intent.putExtra("cptID", mockBean.getCptID());
                intent.putExtra("bookName", mockBean.getBookName());
                // Worked cases: isTest 1 with yimoState 2 sends 3; isTest 1 with yimoState 0 sends
                // 1; any other isTest passes yimoState through unchanged, so 2 or 0.
                intent.putExtra("yimoState", mockBean.getIsTest() == 1 ? (yimoState == 2 ? 3 : 1) : yimoState);
                mContext.nextActivity(intent, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mContext.video.setOnClickListener(v -> {
            if (mockBean != null) {
                // A missing YMLJPVideo entry is treated like no VIP access and shows the upgrade
                // dialog.
                if (moduleInfoX.getYMLJPVideo() != null && moduleInfoX.getYMLJPVideo().getIsVip()) {
                    Intent intent = new Intent(mContext, FirstMockVideoListActivity.class);
                    intent.putExtra("bookName", mockBean.getBookName());
                    mContext.nextActivity(intent, false);
                } else {
                    SlipDialog.getInstance().doNotVip(mContext);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Each 200 response replaces mockBean and rewrites the paper name, the state text and the test
     * button label. A 401 logs out through LogoutUtil, other statuses show the message, and
     * failures are only logged.
     */
    protected void getTest() {
        ExaReq.getInstance().getService(ExaApi.class)
                .getTest(loginBean.getAppEName(), loginBean.getGuid(), loginBean.getUserName())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<FirstMockBean>>() {
                    @Override
                    public void onSuccess(BaseBean<FirstMockBean> response) {
                        if (response.getStatus() == 200) {
                            mockBean = response.getData();
                            mContext.paper.setText(mockBean.getBookName());
                            // isTest 1 with score 85 shows "上次得分：85分" and the label "查看测评"; any
                            // other isTest shows "尚未测评" and "开始测评".
                            mContext.state.setText(mockBean.getIsTest() == 1 ? "上次得分：" + mockBean.getScore() + "分" : "尚未测评");
                            mContext.test.setText(mockBean.getIsTest() == 1 ? "查看测评" : "开始测评");
                        } else if (response.getStatus() == 401) {
                            LogoutUtil.getInstant().logout(mContext);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get first mock test is error:\n" + e.toString());
                    }
                }));
    }
}
