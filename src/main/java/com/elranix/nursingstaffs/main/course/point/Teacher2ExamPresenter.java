/*
 * Runs the teacher exam screen. The first request fills a menu list; a menu click requests that
 * chapter's videos and shows them in the same RecyclerView; a video click opens the player. back
 * undoes the swap or closes the screen. Both lists live in Teacher2ExamModel and are shared with
 * the adapters. setAdapter creates the adapters that setOnListener and both response callbacks
 * use, so it must run first.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.VideoFirstMenuBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.course.adapters.FirstMenuAdapter;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;
import com.elranix.nursingstaffs.main.course.videoplay.adapters.VideoRListAdapter;
import com.elranix.nursingstaffs.network.api.VideoApi;
import com.elranix.nursingstaffs.network.net.VideoReq;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Teacher2ExamPresenter extends BasePresenter {
    private Teacher2ExamActivity mContext;
    private Teacher2ExamModel mModel;
    private FirstMenuAdapter fistMenuAdapter;
    private VideoRListAdapter videoAdapter;
    private CourseBean courseBean;

    public Teacher2ExamPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (Teacher2ExamActivity) mContext;
        mModel = new Teacher2ExamModel(this.mContext);
    }


    @Override
    public void setAdapter() {
        // Needs a CourseBean under "data" in the intent. Its name becomes the title, and that
        // title text is then sent as the page-view name.
        courseBean = (CourseBean) mContext.getIntent().getSerializableExtra("data");
        mContext.title.setText(courseBean.getGnd_name());

        SensersAnalyticsUntil.addPageView(mContext,mContext.title.getText().toString());

        fistMenuAdapter = new FirstMenuAdapter(mModel.getMenuData());
        mContext.videoList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.videoList.setAdapter(fistMenuAdapter);

        videoAdapter = new VideoRListAdapter(mModel.getVideoData());
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(v -> {
            back();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The tapped entry's chapter menu is sent as the "chapters" value of the video request.
        fistMenuAdapter.setListener(position -> videoLists(mModel.getMenuData().get(position).getChapterMenu()));

        videoAdapter.setListener((view, position) -> {
            List<FreeVideoBean> data = mModel.getVideoData();
            // The tapped video is marked selected before the list is passed, so the player
            // receives that mark. The Serializable cast holds because the model's list is an
            // ArrayList.
            data.get(position).setSelect(true);
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            intent.putExtra("type", courseBean.getType());
            intent.putExtra("position", position);
            intent.putExtra("data", (Serializable) data);
            mContext.nextActivity(intent, false);
        });
    }

    /**
     * Requests the first menu with type 4 and the user id. Status 200 fills the model and
     * refreshes the menu adapter, 401 sends the user to login, and any other status shows the
     * server message.
     */
    protected void getFirstMenu() {
        VideoReq.getInstance().getService(VideoApi.class)
                .getMenusFirst(loginBean.getAppID(), loginBean.getGuid(), 4, loginBean.getUserID())
                .compose(VideoReq.getInstance()
                        .applySchedulers(new BaseObserver<BaseBean<VideoFirstMenuBean>>() {
                            @Override
                            public void onSuccess(BaseBean<VideoFirstMenuBean> listBaseBean) {
                                if (listBaseBean.getStatus() == 200) {
                                    mModel.setMenuData(listBaseBean.getData());
                                    fistMenuAdapter.setNewData(mModel.getMenuData());
                                } else if (listBaseBean.getStatus() == 401) {
                                    mContext.nextActivity(LoginActivity.class, 268468224);
                                } else ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A failure is only logged, so the list on screen stays as it was.
                                Log.e(TAG, "Get first menu is error:\n" + e.toString());
                            }
                        }));
    }

    protected void videoLists(String bookName) {
        // The request body is a map holding the app id, the guid, type 4 and the chapters string.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("type", 4);
        map.put("guid", loginBean.getGuid());
        map.put("chapters", bookName);
        VideoReq.getInstance().getService(VideoApi.class)
                .getMenus(map)
                .compose(VideoReq.getInstance()
                        .applySchedulers(new BaseObserver<BaseBean<List<FreeVideoBean>>>() {
                            @Override
                            public void onSuccess(BaseBean<List<FreeVideoBean>> listBaseBean) {
                                if (listBaseBean.getStatus() == 200) {
                                    mModel.setVideoData(listBaseBean.getData());
                                    videoAdapter.setNewData(mModel.getVideoData());
                                    // Putting the video adapter on the list is what back later
                                    // checks to decide whether to return to the menu.
                                    mContext.videoList.removeAllViews();
                                    mContext.videoList.setAdapter(videoAdapter);
                                } else if (listBaseBean.getStatus() == 401) {
                                    mContext.nextActivity(LoginActivity.class, 268468224);
                                } else ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // The menu stays visible after a failure, because the adapter swap
                                // happens only on status 200.
                                Log.e(TAG, "Get first mock video is error:\n" + e.toString());
                            }
                        }));
    }

    /**
     * From the video list, this returns to the menu adapter; from the menu, it finishes the
     * activity. Both the back icon and the activity's back key call it.
     */
    protected void back() {
        if (mContext.videoList.getAdapter() == videoAdapter) {
            mContext.videoList.removeAllViews();
            mContext.videoList.setAdapter(fistMenuAdapter);
        } else mContext.finish();
    }

}
