/*
 * Drives the mock computer-test screen from the server's status value: 1 makes the start button
 * submit the current attempt, and any other value makes it start a new one. computerStatus loads
 * the value and sets the status line and button text. addComputerStatus marks an attempt as in
 * progress and then opens AnswerCardActivity with SpeakError as the exam type. saveComputerApply
 * submits, lists the right counts per question style and reloads the status. Both buttons and the
 * video entry are gated by isVip.
 */
package com.elranix.nursingstaffs.answercardcomputer.computertest;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ComputerResultBean;
import com.elranix.nursingstaffs.entity.ComputerStatusBean;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.main.course.point.VideoListShowActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.LogoutUtil;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComputerTestPresenter extends BasePresenter {
    /**
     * Cast so the presenter can reach the activity's bound views; the constructor therefore only
     * works with a ComputerTestActivity.
     */
    private ComputerTestActivity mContext;
    private CourseBean courseBean;
    /**
     * 0 未开始，1 模拟中（已开始答题），2 已交卷
     */
    private int status;

    public ComputerTestPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (ComputerTestActivity) mContext;
        // 从解析课返回时（state 0，CLEAR_TOP 重建）没有 data，取学习页保存的课程
        courseBean = (CourseBean) mContext.getIntent().getSerializableExtra("data");
        if (courseBean == null) {
            // When there is no data extra, the course is read from preferences under the
            // SpeakError key, and its type is then set to 2.
            courseBean = SPUtils.getInstance().getData(mContext, "SpeakError", CourseBean.class);
            courseBean.setType(2);
        }
    }

    @Override
    public void setAdapter() {
        mContext.title.setText(courseBean.getGnd_name());
    }

    /**
     * Returns true only when the module info reports SpeakError with isVip set; otherwise it shows
     * the purchase dialog naming the course and returns false, so callers need no dialog of their
     * own.
     */
    private boolean isVip() {
        if (moduleInfoX.getSpeakError() != null && moduleInfoX.getSpeakError().getIsVip()) {
            return true;
        }
        SlipDialog.getInstance().doNotVipComputer(mContext, "“" + courseBean.getGnd_name() + "”需购买班次后使用", true);
        return false;
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(v -> {
            mContext.finish();
            // Finishes first and tracks afterwards; in all three listeners the tracking call runs
            // on every tap, whether or not the action went ahead.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mContext.start.setOnClickListener(v -> {
            if (isVip()) {
                // Status 1 means an attempt is in progress, so the same button submits it. Any
                // other value, including the initial 0 before the first status reply, starts a new
                // attempt.
                if (status == 1) {
                    saveComputerApply();
                } else {
                    addComputerStatus();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mContext.video.setOnClickListener(v -> {
            if (isVip()) {
                Intent intent = new Intent(mContext, VideoListShowActivity.class);
                intent.putExtra("data", courseBean);
                intent.putExtra("state", 1);
                mContext.nextActivity(intent, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private Map<String, Object> param() {
        // A new map is built on each call, so addComputerStatus can add its status key without
        // affecting later requests.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        return map;
    }

    protected void computerStatus() {
        ExaReq.getInstance().getService(ExaApi.class).getComputerStatus(param())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ComputerStatusBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ComputerStatusBean> response) {
                        if (response.getStatus() == 200) {
                            // The status field changes only here. Status 1 shows the in-progress
                            // line and the submit label, 2 shows the submitted line, and any other
                            // value shows the not-started line; every value except 1 labels the
                            // button as start.
                            status = response.getData().getStatus();
                            mContext.status.setText(status == 1 ? "机考模拟进行中，答完后提交查看结果" : status == 2 ? "机考模拟已交卷" : "尚未参加机考模拟");
                            mContext.start.setText(status == 1 ? "提交模拟结果" : "开始机考模拟");
                        } else if (response.getStatus() == 401) {
                            // 401 logs the user out; other statuses toast the server message.
                            // Those replies, and network failures, which are only logged, keep the
                            // previous status and text.
                            LogoutUtil.getInstant().logout(mContext);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get computer status is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * 记为模拟中，然后进入机考题答题
     */
    private void addComputerStatus() {
        Map<String, Object> map = param();
        // Posts status 1 and opens the answer page only after a 200 reply; the local status field
        // is not changed here but is refreshed by computerStatus from onResume on return.
        map.put("status", 1);
        ExaReq.getInstance().getService(ExaApi.class).addComputerStatus(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        if (response.getStatus() == 200) {
                            Intent intent = new Intent(mContext, AnswerCardActivity.class);
                            intent.putExtra("title", "机考模拟");
                            intent.putExtra("examType", "SpeakError");
                            intent.putExtra("location", "机考攻略");
                            mContext.nextActivity(intent, false);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Add computer status is error:\n" + e.toString());
                    }
                }));
    }

    private void saveComputerApply() {
        ExaReq.getInstance().getService(ExaApi.class).saveComputerApply(param())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ComputerResultBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ComputerResultBean>> response) {
                        if (response.getStatus() == 200) {
                            StringBuilder text = new StringBuilder();
                            for (ComputerResultBean bean : response.getData()) {
                                // One line per style: two styles give lines such as S1：答对 3/5 and
                                // S2：答对 2/4. trim drops the final newline, and an empty list
                                // leaves the result blank.
                                text.append(bean.getStyleName()).append("：答对 ").append(bean.getRightNum())
                                        .append("/").append(bean.getTestNum()).append("\n");
                            }
                            mContext.result.setText(text.toString().trim());
                            // Reloads the status after a successful submit, so the button and
                            // status line follow the server.
                            computerStatus();
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Save computer test is error:\n" + e.toString());
                    }
                }));
    }
}
