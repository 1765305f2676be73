/*
 * Drives the sprint screen. It reads the course passed in the intent, shows a menu list, loads a
 * chapter's videos when a menu entry is clicked, and opens the player for the chosen video. The
 * RecyclerView swaps between the menu adapter and the list adapter, and the back button walks this
 * path in reverse. Server data goes through SprintModel, whose lists the adapters share.
 * setAdapter must run before setOnListener and before any response arrives, since the listeners
 * and callbacks use the adapters it creates.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.entity.SprintListBean;
import com.elranix.nursingstaffs.entity.SprintMenuBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.course.adapters.SprintListAdapter;
import com.elranix.nursingstaffs.main.course.adapters.SprintMenuAdapter;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.List;

public class SprintPresenter extends BasePresenter {

    private SprintActivity mContext;
    private SprintMenuAdapter menuAdapter;
    private SprintModel mModel;
    private SprintListAdapter listAdapter;
    private CourseBean courseBean;

    public SprintPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (SprintActivity) mContext;
        mModel = new SprintModel(this.mContext);
    }

    protected void init() {
        // The intent must carry a CourseBean under "data"; without one, the next line throws.
        courseBean = (CourseBean) mContext.getIntent().getSerializableExtra("data");
        mContext.title.setText(courseBean.getGnd_name());
        mContext.itemName.setText("查看“就考这些”资料包");
        mContext.itemName.setTextColor(mContext.getResources().getColor(R.color.color_F57));
        // The arrow icon gets the same colour as the label; SRC_ATOP keeps the icon's shape and
        // replaces its colour.
        Drawable drawable = mContext.next.getDrawable();
        drawable.setColorFilter(mContext.getResources().getColor(R.color.color_F57), PorterDuff.Mode.SRC_ATOP);
        mContext.next.setImageDrawable(drawable);
        mContext.downLoad.setText("下载");
    }

    @Override
    public void setAdapter() {
        // Both adapters receive the model's own list objects, which stay empty until a response
        // fills them.
        menuAdapter = new SprintMenuAdapter(mModel.getMenuData().size(), mModel.getMenuData());
        mContext.sprintList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.sprintList.setAdapter(menuAdapter);

        listAdapter = new SprintListAdapter(mModel.getListData().size(),mModel.getListData());
    }

    @Override
    public void setOnListener() {
        // The tapped menu entry's name is sent as the chapter id of the video request.
        menuAdapter.setListener(position -> {
            sprintList(mModel.getMenuData().get(position).getName());
        });

        // Back has three outcomes. If the item panel is hidden, the panel is shown again and the
        // download button is hidden. Otherwise the screen closes when the menu list is showing,
        // and the menu adapter returns when a video list is showing.
        mContext.back.setOnClickListener(v->{
            if (mContext.show.getVisibility() == View.GONE){
                mContext.show.setVisibility(View.VISIBLE);
                mContext.downLoad.setVisibility(View.GONE);
            }else {
                if (mContext.sprintList.getAdapter() == menuAdapter) mContext.finish();
                else {
                    mContext.sprintList.removeAllViews();
                    mContext.sprintList.setAdapter(menuAdapter);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Records the click for analytics, then opens the player with the whole list and the
        // tapped index. The Serializable cast holds because the model's list is an ArrayList.
        listAdapter.setListener((v, potion) -> {
            List<SprintListBean.ResultBean> data = mModel.getListData();
            SensersAnalyticsUntil.addButtonLocationId(v,data.get(potion).getVideoName(), Constants.LOCATION_TYPE,data.get(potion).getId());
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            intent.putExtra("type", courseBean.getType());
            intent.putExtra("position", potion);
            intent.putExtra("data", (Serializable) data);
            mContext.nextActivity(intent, false);
        });

        // Tapping the item hides the panel and shows the download button; the next back press
        // undoes this state first.
        mContext.item.setOnClickListener(v->{
            mContext.show.setVisibility(View.GONE);
            mContext.downLoad.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mContext.downLoad.setOnClickListener(vvv->{
            SlipDialog.getInstance().downloadHint(mContext, loginBean.getGuid(),loginBean.getAppID());
            SensorsDataAutoTrackHelper.trackViewOnClick(vvv);
        });
    }

    /**
     * Requests the menu with a fixed argument of 1. Status 200 fills the model and refreshes the
     * menu adapter, 401 sends the user to login, and any other status shows the server message.
     */
    protected void sprintMenu() {
        ExaReq.getInstance().getService(ExaApi.class)
                .sprintMenu(loginBean.getAppID(), loginBean.getGuid(),1)
                .compose(ExaReq.getInstance()
                        .applySchedulers(new BaseObserver<BaseBean<JsonObject>>() {
                            @Override
                            public void onSuccess(BaseBean<JsonObject> jsonObjectBaseBean) {
                                if (jsonObjectBaseBean.getStatus() == 200) {
                                    mModel.setMenuData(jsonObjectBaseBean.getData());
                                    menuAdapter.setNewData(mModel.getMenuData());
                                } else if (jsonObjectBaseBean.getStatus() == 401) {
                                    mContext.nextActivity(LoginActivity.class, 268468224);
                                } else ToastUtil.centerToast(mContext, jsonObjectBaseBean.getMsg());
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A failed request is only logged, so the screen keeps whatever it
                                // was showing.
                                Log.e(TAG, "Get sprint menu is error:\n" + e.toString());
                            }
                        }));
    }

    /**
     * On status 200 the video list replaces the menu in the RecyclerView; other statuses are
     * handled the same way as in sprintMenu.
     */
    protected void sprintList(String chapterID) {
        ExaReq.getInstance().getService(ExaApi.class)
                .sprintList(loginBean.getAppID(), loginBean.getGuid(),chapterID)
                .compose(ExaReq.getInstance()
                        .applySchedulers(new BaseObserver<BaseBean<SprintListBean>>() {
                            @Override
                            public void onSuccess(BaseBean<SprintListBean> sprintListBeanBaseBean) {
                                if (sprintListBeanBaseBean.getStatus() == 200) {
                                    mModel.setListData(sprintListBeanBaseBean.getData());
                                    listAdapter.setNewData(mModel.getListData());
                                    mContext.sprintList.removeAllViews();
                                    mContext.sprintList.setAdapter(listAdapter);
                                } else if (sprintListBeanBaseBean.getStatus() == 401) {
                                    mContext.nextActivity(LoginActivity.class, 268468224);
                                } else ToastUtil.centerToast(mContext, sprintListBeanBaseBean.getMsg());
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                Log.e(TAG, "Get sprint video list is error:\n" + e.toString());
                            }
                        }));
    }

}
