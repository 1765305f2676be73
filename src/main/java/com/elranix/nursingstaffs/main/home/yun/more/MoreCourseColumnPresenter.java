/*
 * Presents the course column list fetched from the server. The constructor loads a list saved
 * under "more_course_column", but setAdapter only sets the title, so no list is bound until
 * getCloudClassrooms succeeds. It then replaces the list with server beans whose class_type is "2"
 * and binds a new CourseColumnAdapter, where a tap opens CourseColumnDetailPlayActivity with the
 * bean as "video_data". Back, from the arrow or the hardware key, goes through onClickBack.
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
import com.elranix.nursingstaffs.main.home.yun.adapter.CourseColumnAdapter;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseColumnDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.api.YunClassApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreCourseColumnPresenter extends BasePresenter {

    /**
     * Kept as the concrete activity type so the presenter can reach its view fields; passing any
     * other activity fails the cast.
     */
    private MoreCourseColumnActivity mContext;
    CourseColumnAdapter courseColumnAdapter;
    /**
     * Starts as the stored list and is refilled in place with the filtered server beans; adapter
     * positions index into it.
     */
    private List<YunClassBean> mModelList;

    public MoreCourseColumnPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (MoreCourseColumnActivity) mContext;

        // A null result, when nothing was stored, falls back to an empty list so the later clear()
        // cannot fail.
        mModelList = SPUtils.getInstance().getDataList(mContext,"more_course_column",YunClassBean.class);
        if(mModelList == null){
            mModelList = new ArrayList<>();
        }

    }

    @Override
    public void setAdapter() {
        // Only the title is set here; no adapter is bound and no page view is recorded.
        mContext.tv_title.setText(mContext.getString(R.string.course_column));
    }

    @Override
    public void setOnListener() {
        // The arrow shares onClickBack with the hardware back key, then reports the click to
        // analytics.
        mContext.iv_back.setOnClickListener(v -> {

            onClickBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void onClickBack(){

        // A "type" extra equal to "adv" in any letter case, such as "ADV", opens MainActivity with
        // NEW_TASK and CLEAR_TASK, which clears the current task. A missing, empty or other value
        // just finishes the screen; TextUtils.isEmpty handles the null case before
        // equalsIgnoreCase runs.
        if(!TextUtils.isEmpty(mContext.getIntent().getStringExtra("type")) && mContext.getIntent().getStringExtra("type").equalsIgnoreCase("adv")){
            mContext.nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }else{
            mContext.finish();
        }

    }

    /**
     * Requests courses of the given type for the logged-in user and its Yun label id, showing a
     * loading dialog until a response or failure arrives.
     */
    public void getCloudClassrooms(String type) {

        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        CMReq2.getInstance().getService(YunClassApi.class)
                .getYunClassDataBase(type, loginBean.getUserID() + "",
                        loginBean.getYunLabeldata().getId())
                .compose(CMReq2
                        .getInstance().applySchedulers(new BaseObserver<BaseBean<YunClassBaseBean>>() {
                    @Override
                    public void onSuccess(BaseBean<YunClassBaseBean> yunClassBaseBean) {
                        // The dialog is closed before the body is checked, so it goes away for
                        // every successful response.
                        dialog.dismiss();

                        // Only code "200" with a data body updates the list; any other response
                        // leaves the screen unchanged.
                        if("200".equals(yunClassBaseBean.getCode()) && yunClassBaseBean.getData() != null){
                            List<YunClassBean> listBaseBean = new ArrayList<>(yunClassBaseBean.getData().getSelectCloudClassroomLivebyType());
                            mModelList.clear();
                            for(YunClassBean b:listBaseBean){
                                // Keeps beans whose class_type is "2" and adds them as the same
                                // objects, without cloning; for example, class types "1", "2", "2"
                                // leave two items.
                                if("2".equals(b.getClass_type())){
                                    mModelList.add(b);
                                }
                            }
                            courseColumnAdapter = new CourseColumnAdapter(new LinearLayoutHelper(),mModelList.size(),mModelList);
                            // Both the constructor count and the show count are set to the
                            // filtered size.
                            courseColumnAdapter.setShowCount(mModelList.size());

                            mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
                            mContext.rv_home.setAdapter(courseColumnAdapter);

                            // pos indexes mModelList, so a tap on the first row sends
                            // mModelList.get(0) as "video_data".
                            courseColumnAdapter.setItemClickListener(pos->{
                                Intent intent = new Intent(mContext, CourseColumnDetailPlayActivity.class);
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
