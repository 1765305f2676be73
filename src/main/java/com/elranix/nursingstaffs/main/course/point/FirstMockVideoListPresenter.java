/*
 * Drives the first-mock video list. setAdapter picks the title from the app name in loginBean and
 * binds an adapter over the model's list. setOnListener wires the back and item clicks, and
 * videoLists fetches menus from VideoApi into the model. setAdapter must run before setOnListener,
 * because the item listener is set on videoAdapter, which setAdapter creates. The model's list is
 * shared by the adapter and the click handler, so a tap always reads the most recently fetched
 * data.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;
import com.elranix.nursingstaffs.main.course.videoplay.adapters.VideoRListAdapter;
import com.elranix.nursingstaffs.network.api.VideoApi;
import com.elranix.nursingstaffs.network.net.VideoReq;
import com.elranix.nursingstaffs.utils.LogoutUtil;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstMockVideoListPresenter extends BasePresenter {

    private FirstMockVideoListActivity mContext;
    private FirstMockVideoListModel mModel;
    private VideoRListAdapter videoAdapter;

    public FirstMockVideoListPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (FirstMockVideoListActivity) mContext;
        mModel = new FirstMockVideoListModel(this.mContext);
    }

    @Override
    public void setAdapter() {
        // Six listed app names get the first title, and any other name gets the second.
        // getAppEName must be non-null, or equals throws here.
        if (loginBean.getAppEName().equals("ZC_ZGHS_YTMJ")
                || loginBean.getAppEName().equals("ZC_HLXHS_YTMJ")
                || loginBean.getAppEName().equals("ZC_ZGHSNKHL_YTMJ")
                || loginBean.getAppEName().equals("ZC_ZGHSWKHL_YTMJ")
                || loginBean.getAppEName().equals("ZC_ZGHSFKHL_YTMJ")
                || loginBean.getAppEName().equals("ZC_ZGHSEKHL_YTMJ")) {
            mContext.tvTitle.setText("一模历年真题课");
        } else {
            mContext.tvTitle.setText("一模练讲评");
        }
        videoAdapter = new VideoRListAdapter(mModel.getVideoData());
        mContext.videoList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.videoList.setAdapter(videoAdapter);
        // The page view is recorded under the title just chosen, so the title branch above has to
        // come first.
        SensersAnalyticsUntil.addPageView(mContext, mContext.tvTitle.getText().toString());
    }

    @Override
    public void setOnListener() {
        mContext.ivBack.setOnClickListener(v -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // On a tap, this marks the item selected and sends the whole list, the tapped position and
        // the bookName to the player with type 10. The model keeps an ArrayList, so the
        // Serializable cast succeeds.
        videoAdapter.setListener((view, position) -> {
            List<FreeVideoBean> data = mModel.getVideoData();
            // The flag is set on the shared model item, so it stays set until the next fetch in
            // onResume replaces the items.
            data.get(position).setSelect(true);
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            intent.putExtra("type", 10);
            intent.putExtra("position", position);
            intent.putExtra("data", (Serializable) data);
            intent.putExtra("bookName",mContext.getIntent().getStringExtra("bookName"));
            mContext.nextActivity(intent, true);
        });
    }

    protected void videoLists(String bookName) {
        Map<String, Object> map = new HashMap<>();
        // The request body holds appID and guid from loginBean, a fixed type of 3 and the book
        // name. A HashMap accepts a null book name, so a missing extra is still sent.
        map.put("appID", loginBean.getAppID());
        map.put("type", 3);
        map.put("guid", loginBean.getGuid());
        map.put("bookName",bookName);
        VideoReq.getInstance().getService(VideoApi.class).getMenus(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<FreeVideoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FreeVideoBean>> listBaseBean) {
                        // Status 200 replaces the model's list and points the adapter at it.
                        // Status 401 hands off to LogoutUtil's logout, and any other status shows
                        // the server message as a centred toast.
                        if (listBaseBean.getStatus() == 200) {
                            mModel.setVideoData(listBaseBean.getData());
                            videoAdapter.setNewData(mModel.getVideoData());
                        } else if (listBaseBean.getStatus() == 401) {
                            LogoutUtil.getInstant().logout(mContext);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport errors are only logged, and the previous list stays on screen.
                        Log.e(TAG, "Get first mock video is error:\n" + e.toString());
                    }
                }));
    }
}
