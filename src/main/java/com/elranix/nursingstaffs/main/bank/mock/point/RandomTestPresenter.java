/*
 * Loads the data the random mock-test screen needs and handles its buttons. chapterMenu and
 * userConfig each send a request, and on status 200 each callback sets its finish flag and stores
 * its result in the model. The settings button always opens the config screen. The start button
 * opens that screen only when there is no saved config; otherwise it launches the answer card with
 * the first config. Button handlers read the model at tap time, so a tap before the requests
 * finish can see a null menu or an empty config list.
 */
package com.elranix.nursingstaffs.main.bank.mock.point;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ConfigBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.bank.mock.config.MockConfigActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class RandomTestPresenter extends BasePresenter {

    private RandomTestActivity mContext;
    private RandomTestModel mModel;
    /**
     * Set only on a 200 response and never reset, so one presenter tracks a single round of the
     * two requests.
     */
    private boolean cptFinish=false;
    private boolean cfgFinish=false;
    /**
     * Shared by both requests; whichever succeeds second dismisses it. A failure in either dismisses
     * it; a non-200 status leaves it open.
     */
    private final AlertDialog dialog;

    public RandomTestPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (RandomTestActivity) mContext;
        mModel = new RandomTestModel(this.mContext);
        dialog = SlipDialog.getInstance().loadingDialog(mContext);
    }

    @Override
    public void setAdapter() {


    }

    @Override
    public void setOnListener() {
        mContext.settting.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,MockConfigActivity.class);
            intent.putExtra("menu",mModel.getMenu());
            // Passes the first saved config, or null when the list is empty; the menu may also be
            // null if the chapter request has not yet succeeded.
            intent.putExtra("userConfig",((mModel.getArrConfigs().isEmpty())?null:mModel.getArrConfigs().get(0)));
            mContext.nextActivity(intent,true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.startExam.setOnClickListener(view -> {
            // With no saved config the user is sent to set one up first; here the ternary below
            // always yields null because the list is empty.
            if(mModel.getArrConfigs().isEmpty()){
                Intent intent = new Intent(mContext,MockConfigActivity.class);
                intent.putExtra("menu",mModel.getMenu());
                intent.putExtra("userConfig",((mModel.getArrConfigs().isEmpty())?null:mModel.getArrConfigs().get(0)));
                mContext.nextActivity(intent,true);
            }else{
                // Only the first config is used: its JSON goes to the answer card and is also
                // saved in preferences under the key "config" before the screen changes.
                ConfigBean.ArrConfigsBean configsBean = mModel.getArrConfigs().get(0);
                Intent intent = new Intent(mContext,AnswerCardActivity.class);
                intent.putExtra("title","模拟考场");
                intent.putExtra("examType","sjmk");
                intent.putExtra("simulationExamJson",configsBean.getConfigJson());
                intent.putExtra("location","模拟考场");
                SPUtils.getInstance().savaData(mContext,"config",configsBean.getConfigJson());
                mContext.nextActivity(intent,false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    protected void userConfig() {
        ExaReq.getInstance().getService(ExaApi.class)
                .userConfig(loginBean.getAppID(), loginBean.getGuid())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ConfigBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ConfigBean> userConfigBeanBaseBean) {
                        if (userConfigBeanBaseBean.getStatus() == 200) {
                            cfgFinish=true;
                            if(cptFinish){
                                dialog.dismiss();
                            }
                            mModel.setConfigData(userConfigBeanBaseBean.getData());
                        } else if (userConfigBeanBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, userConfigBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures close the dialog and notify the user; the config list stays empty.
                        Log.e(TAG, "Get userConfig is error:\n" + e.toString());
                        dialog.dismiss();
                        ToastUtil.centerToast(mContext, "网络请求失败");
                    }
                }));
    }

    protected void chapterMenu() {
        // The chapter request is keyed only by the app's English name from the login data.
        Map<String, Object> map = new HashMap<>();
        map.put("appEName", loginBean.getAppEName());

        ExaReq.getInstance().getService(ExaApi.class)
                .chapterData(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ChapterBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ChapterBean> chapterBeanBaseBean) {
                        // Unlike userConfig, this callback has no 401 branch: every non-200 status
                        // just shows the server message.
                        if (chapterBeanBaseBean.getStatus() == 200) {
                            cptFinish=true;
                            if(cfgFinish){
                                dialog.dismiss();
                            }
                            mModel.setData(chapterBeanBaseBean.getData());
                        } else {
                            ToastUtil.centerToast(mContext, chapterBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Random get chapter menu is error:\n" + e.toString());
                        // A failure of either request closes the dialog even if the other request
                        // is still pending.
                        dialog.dismiss();
                        ToastUtil.centerToast(mContext, "网络请求失败");
                    }
                }));
    }
}
