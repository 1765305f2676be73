/*
 * Presents the latest-course list, which starts empty and is filled only by getCloudClassrooms.
 * That method keeps beans flagged is_newest "1" as myClone copies and binds a new
 * MoreCourseAdapter, where a tap opens CourseDetailPlayActivity with the bean as "video_data".
 * setAdapter sets the title and records a page view, and setOnListener wires only the back arrow.
 * Back goes through onClickBack, which is shared with the activity's hardware key handling.
 */
package com.elranix.nursingstaffs.main.home.yun.more;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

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
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreLatestPresenter extends BasePresenter {

    private MoreLatestActivity mContext;
    MoreCourseAdapter recommendAdapter;
    /**
     * No stored list is read, so the screen shows no items until a fetch succeeds.
     */
    private List<YunClassBean> mModelList = new ArrayList<>();

    public MoreLatestPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (MoreLatestActivity) mContext;
    }

    @Override
    public void setAdapter() {
        // The title is set before the page-view call, which reads the text back from this view.
        mContext.tv_title.setText(mContext.getString(R.string.course_new));

        SensersAnalyticsUntil.addPageView(mContext,mContext.tv_title.getText().toString());
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> {

            onClickBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void onClickBack(){

        // A "type" extra of "adv" in any letter case starts MainActivity with NEW_TASK and
        // CLEAR_TASK, which clears the current task; a missing or other value only finishes this
        // screen.
        if(!TextUtils.isEmpty(mContext.getIntent().getStringExtra("type")) && mContext.getIntent().getStringExtra("type").equalsIgnoreCase("adv")){
            mContext.nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }else{
            mContext.finish();
        }

    }

    public void getCloudClassrooms(String type) {

        // Requests courses of the given type for the logged-in user and its Yun label id behind a
        // loading dialog.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        CMReq2.getInstance().getService(YunClassApi.class)
                .getYunClassDataBase(type, loginBean.getUserID() + "",
                        loginBean.getYunLabeldata().getId())
                .compose(CMReq2
                        .getInstance().applySchedulers(new BaseObserver<BaseBean<YunClassBaseBean>>() {
                    @Override
                    public void onSuccess(BaseBean<YunClassBaseBean> yunClassBaseBean) {

                        // The dialog is closed first, so it goes away whether or not the body is
                        // usable.
                        dialog.dismiss();

                        // Only code "200" with a non-null data body rebuilds the list; other
                        // responses change nothing.
                        if("200".equals(yunClassBaseBean.getCode()) && yunClassBaseBean.getData() != null){
                            List<YunClassBean> listBaseBean = new ArrayList<>(yunClassBaseBean.getData().getSelectCloudClassroomLivebyType());


                                // The list is cleared in place, so the field keeps the same list
                                // object.
                                mModelList.clear();

                                for(YunClassBean b:listBaseBean){
                                    // Beans flagged "1", "0", "1" leave two items, each a myClone
                                    // copy rather than the server object.
                                    if("1".equals(b.getIs_newest())){
                                        mModelList.add(b.myClone());
                                    }
                                }

                            // The adapter is built after the list is filled, so the count it
                            // receives is the filtered size.
                            recommendAdapter = new MoreCourseAdapter(new LinearLayoutHelper(), mModelList.size(), mModelList);
                                mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
                                mContext.rv_home.setAdapter(recommendAdapter);
                                // Item clicks are registered here because setOnListener wires only
                                // the back arrow; pos indexes mModelList.
                                recommendAdapter.setItemClickListener(pos->{
                                    Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
                                    intent.putExtra("video_data",(Serializable) mModelList.get(pos));
                                    mContext.nextActivity(intent,false);
                                });

                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request only closes the dialog.
                        dialog.dismiss();
                    }
                }));
    }

}
