/*
 * General settings screen offering three destructive actions, each behind a two-button
 * confirmation from SlipDialog. Clearing the app cache wipes Glide images, the shared-preference
 * files and the hlr_img folder on external storage, then restarts at LoginActivity in a fresh
 * task. Clearing answer or video records instead calls a server endpoint with the stored user's
 * guid and AppID and reacts to the returned status. loginBean is loaded in initData and read by
 * both request methods.
 */
package com.elranix.nursingstaffs.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.api.VideoApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.network.net.VideoReq;
import com.elranix.nursingstaffs.utils.GlideCacheUtils;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * 通用
 */
public class CurrentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    /**
     * Loaded once from the userInfo preference; both server calls take guid and AppID from it.
     */
    private LoginBean loginBean;

    @Override
    public int getLayId() {
        return R.layout.activity_current;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.current));
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
    }

    /**
     * @param view "通用界面"
     */
    @OnClick({R.id.iv_back, R.id.rl_clear_app_crash, R.id.rl_clear_answer_record, R.id.rl_clear_video_play_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_clear_app_crash:
                SlipDialog.getInstance().btn2Hint(mContext, "清除APP缓存", "确定要清除APP缓存吗？", view1 -> {
                    //清除Glide加载的本地图片
                    GlideCacheUtils.getInstance().clearImageAllCache(mContext);
                    // Lists the whole shared_prefs directory of the app's data folder, so every
                    // preference file is handed to SPUtils.deleteCache, not only the userInfo one.
                    File[] files2 = new File(getApplicationInfo().dataDir, "shared_prefs").listFiles();
                    SPUtils.getInstance().deleteCache(files2);
                    Utils.deleteCache(Utils.getSDPath() + "/hlr_img");
                    ToastUtil.centerToast(mContext, "清除成功");
                    // NEW_TASK together with CLEAR_TASK removes every activity in the back stack,
                    // so after the wipe the user can only continue through login.
                    nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                });
                break;
            case R.id.rl_clear_answer_record:
                SlipDialog.getInstance().btn2Hint(mContext, "清空全部答题记录", "清空全部答题记录将不可恢复！确定要清空吗？"
                        , view1 -> {
                            clearAnswer();
                        });
                break;
            case R.id.rl_clear_video_play_record:
                SlipDialog.getInstance().btn2Hint(mContext, "清空视频播放记录", "清空视频记录将不可恢复！确定要清空吗？"
                        , view1 -> {
                            clearVideoProgress();
                        });
                break;
        }
        // Reported for every bound id as soon as the dialog is shown; the clearing itself happens
        // later, in the confirm callback.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void clearVideoProgress() {
        VideoReq.getInstance().getService(VideoApi.class)
                .clearVideoProgress(loginBean.getGuid(), loginBean.getAppID())
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Status 200 reports success, 401 sends the user to login in a cleared
                        // task, and any other status shows the server's msg text.
                        if (baseBean.getStatus() == 200) {
                            ToastUtil.centerToast(mContext, "已清空全部章节的播放记录，可以重新观看啦~");
                        } else if (baseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network or parsing failures are only logged; the user gets no toast in
                        // this case.
                        Log.e(TAG, "clear video progress is error:\n" + e.toString());
                    }
                }));
    }

    private void clearAnswer() {
        ExaReq.getInstance().getService(ExaApi.class)
                .clearAnswer(loginBean.getGuid(), loginBean.getAppID())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Same status handling as clearVideoProgress: 200 succeeds, 401 forces a
                        // fresh login, and any other status shows the server's message.
                        if (baseBean.getStatus() == 200) {
                            ToastUtil.centerToast(mContext, "已清空全部章节的答题记录，可以重新答题啦~");
                        } else if (baseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged under TAG, so to the user a failed request
                        // looks like no response at all.
                        Log.e(TAG, "clear answer is error:\n" + e.toString());
                    }
                }));
    }
}
