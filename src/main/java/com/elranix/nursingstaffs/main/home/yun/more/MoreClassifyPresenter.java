/*
 * Presents the classification list. The constructor loads the YunClassBean list saved under
 * "more_course_classify", and setAdapter binds it to the activity's RecyclerView and switches the
 * empty label. setOnListener wires the back arrow and item taps; a tap opens
 * CourseDetailPlayActivity with the tapped bean as "video_data". getCloudClassrooms can replace
 * the list with server data: it keeps only beans flagged newest and binds a fresh adapter. Every
 * method works directly on the activity's bound view fields.
 */
package com.elranix.nursingstaffs.main.home.yun.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.main.home.yun.adapter.MoreCourseAdapter;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.api.YunClassApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreClassifyPresenter extends BasePresenter {

    /**
     * The activity is kept as its concrete type so the presenter can reach its package-visible
     * view fields; any other activity passed in fails the cast with ClassCastException.
     */
    private MoreClassifyActivity mContext;
    MoreCourseAdapter recommendAdapter;
    /**
     * Click handlers look up the tapped bean here by adapter position, so entries must line up
     * with what the current adapter shows.
     */
    private List<YunClassBean> mModelList = new ArrayList<>();

    public MoreClassifyPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (MoreClassifyActivity) mContext;
        // A null result means nothing usable was stored under this key; the empty-list fallback
        // keeps the later size() and get() calls from failing.
        mModelList = SPUtils.getInstance().getDataList(mContext,"more_course_classify",YunClassBean.class);
        if(mModelList == null){
            mModelList = new ArrayList<>();
        }
    }

    @Override
    public void setAdapter() {
        // The title is set first because the page-view event below is recorded with the text read
        // back from this view.
        mContext.tv_title.setText("课程分类");
        SensersAnalyticsUntil.addPageView(mContext,mContext.tv_title.getText().toString());
        // The item count passed is the list size at this moment; getCloudClassrooms likewise
        // builds a new adapter with the new size after it refills the list.
        recommendAdapter = new MoreCourseAdapter(new LinearLayoutHelper(), mModelList.size(),mModelList);
        mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rv_home.setAdapter(recommendAdapter);
        // An empty list, for example when nothing was stored yet and the size is 0, hides the
        // RecyclerView and shows the no_material label instead.
        if(mModelList==null||mModelList.size() == 0){
            mContext.noMaterial.setVisibility(View.VISIBLE);
            mContext.rv_home.setVisibility(View.GONE);
        }else{
            mContext.noMaterial.setVisibility(View.GONE);
            mContext.rv_home.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnListener() {
        // Back closes the screen first and then reports the click to the analytics helper.
        mContext.iv_back.setOnClickListener(v -> {

            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A tap at pos 2 sends the third bean of mModelList as "video_data"; nextActivity gets
        // false as its second argument.
        recommendAdapter.setItemClickListener(pos->{
            Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
            intent.putExtra("video_data",mModelList.get(pos));
            mContext.nextActivity(intent,false);

        });
    }

    /**
     * Requests courses of the given type for the logged-in user, sending the user ID as a string
     * and the id of the user's Yun label data, while a loading dialog is shown.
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

                        // The dialog is closed before the response is checked, so it goes away
                        // even when the body is not usable.
                        dialog.dismiss();

                        // Only code "200" with a non-null data body replaces the list; any other
                        // response leaves the current list and adapter in place.
                        if("200".equals(yunClassBaseBean.getCode()) && yunClassBaseBean.getData() != null){
                            List<YunClassBean> listBaseBean = new ArrayList<>(yunClassBaseBean.getData().getSelectCloudClassroomLivebyType());

                                // The list is cleared in place rather than swapped, so the field
                                // keeps the same list object.
                                mModelList.clear();

                                for(YunClassBean b:listBaseBean){
                                    // Keeps beans whose is_newest is "1", each as a myClone copy;
                                    // for example, beans flagged "1", "0", "1" leave two items.
                                    if("1".equals(b.getIs_newest())){
                                        mModelList.add(b.myClone());
                                    }
                                }
                                // The new adapter replaces the one from setAdapter, so the click
                                // listener registered in setOnListener no longer applies and is
                                // registered again below.
                                recommendAdapter = new MoreCourseAdapter(new LinearLayoutHelper(), mModelList.size(),mModelList);

                                mContext.rv_home.setLayoutManager(new LinearLayoutManager(mContext));
                                mContext.rv_home.setAdapter(recommendAdapter);
                                recommendAdapter.setItemClickListener(pos->{
                                    Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
                                    intent.putExtra("video_data",(Serializable) mModelList.get(pos));
                                    mContext.nextActivity(intent,false);

                                });
                            }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request only closes the dialog; the shown list stays as it was.
                        dialog.dismiss();
                    }
                }));
    }

}
