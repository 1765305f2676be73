/*
 * Drives a screen listing recommended cloud courses. It titles the page, wires the back button,
 * and on getCloudClassrooms fetches classes of the given type for the logged-in user. It keeps
 * only the entries whose is_recommend is "1" and binds them to the activity's recycler view. A
 * loading dialog covers the request and is dismissed on both success and failure. Tapping a row
 * opens the course player with that row's bean, and back either finishes or, for screens opened
 * with type "adv", restarts the main activity in a fresh task.
 */
package com.elranix.nursingstaffs.main.home.yun.more;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.main.home.yun.adapter.MoreCourseAdapter;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.api.YunClassApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreRecommendPresenter extends BasePresenter {

    /**
     * Typed reference to the hosting screen, used to reach its views (tv_title, iv_back, rv_home)
     * and navigation helpers.
     */
    private MoreRecommendActivity mContext;
    MoreCourseAdapter recommendAdapter;
    /**
     * Filtered list shared by the adapter and the row click listener, so positions reported by the
     * adapter index straight into it.
     */
    private List<YunClassBean> mModelList = new ArrayList<>();

    public MoreRecommendPresenter(Activity context) {
        super(context);
        // The cast means this presenter can only be built with a MoreRecommendActivity; any other
        // Activity throws ClassCastException here.
        mContext = (MoreRecommendActivity) context;
    }

    @Override
    public void setAdapter() {
        mContext.tv_title.setText(mContext.getString(R.string.course_recommend));//设置页面名称
    }

    @Override
    public void setOnListener() {

        mContext.iv_back.setOnClickListener(v -> {
            onClickBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void onClickBack() {
        // The "type" extra decides where back leads; a missing or empty extra falls through to a
        // plain finish.
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("type"))) {
            if (mContext.getIntent().getStringExtra("type").equalsIgnoreCase("adv")) {
                // A screen opened with type "adv" (matched case-insensitively) has the task
                // cleared and MainActivity started in its place, so back lands on the main screen
                // rather than leaving the app.
                mContext.nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return;
            }
        }
        mContext.finish();
    }


    /**
     * The dialog is shown before the request and must be dismissed in both callbacks, otherwise it
     * stays on screen.
     */
    public void getCloudClassrooms(String type) {
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        CMReq2.getInstance().getService(YunClassApi.class)
                .getYunClassDataBase(type,
                        "" + loginBean.getUserID(),
                        loginBean.getYunLabeldata().getId())
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<YunClassBaseBean>>() {
                    @Override
                    public void onSuccess(BaseBean<YunClassBaseBean> yunClassBaseBean) {
                        dialog.dismiss();
                        // Only a "200" code with non-null data updates the list; any other
                        // response just closes the dialog and leaves the screen as it was.
                        if ("200".equals(yunClassBaseBean.getCode()) && yunClassBaseBean.getData() != null) {
                            List<YunClassBean> listBaseBean = new ArrayList<>(yunClassBaseBean.getData().getSelectCloudClassroomLivebyType());
                            // Clearing first means a repeated call replaces the previous results
                            // instead of appending to them.
                            mModelList.clear();
                            for (YunClassBean bean : listBaseBean) {
                                if ("1".equals(bean.getIs_recommend())) {
                                    // Adds the bean's myClone() result rather than the response
                                    // object itself.
                                    mModelList.add(bean.myClone());
                                }
                            }
                            // A new adapter and layout manager are built on every successful
                            // response, with the item count taken from the filtered list.
                            recommendAdapter = new MoreCourseAdapter(new LinearLayoutHelper(), mModelList.size(), mModelList);
                            mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
                            mContext.rv_home.setAdapter(recommendAdapter);
                            recommendAdapter.setItemClickListener(position -> {
                                Log.e(TAG, "position = " + String.valueOf(position));
                                Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
                                // The extra is read from mModelList at click time, so it reflects
                                // the list as of the latest response.
                                intent.putExtra("video_data", (Serializable) mModelList.get(position));//数据
                                mContext.nextActivity(intent, false);
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dialog.dismiss();
                    }
                }));
    }

}
