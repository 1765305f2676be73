/*
 * Loads a two-level video catalogue (chapters, each with its videos) from the video service,
 * reshapes it into the chapter beans the expandable list shows, and opens the playback screen for
 * a tapped video. The constructor reads the page type from the activity once, and that type is
 * sent with the catalogue request and passed on to the player. setAdapter must run before
 * setOnListener, which attaches its click handler to the adapter setAdapter creates. setAdapter
 * must also run before setData, which notifies that adapter. mList is shared by the adapter and
 * the click handler.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ExamVideoListBean;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.FreeVideoDoubleBean;
import com.elranix.nursingstaffs.entity.ReviewReplayBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.course.adapters.VideoListAdapter;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;
import com.elranix.nursingstaffs.network.api.VideoApi;
import com.elranix.nursingstaffs.network.net.VideoReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节视频目录：目录接口的两级数据（章节 → 视频）转成播放页使用的 ChildsBean
 */
public class ExamPointPresenter extends BasePresenter {
    private ExamPointActivity mContext;
    /**
     * The same list instance is given to VideoListAdapter, so setData clears and refills it
     * instead of assigning a new list; a fresh list would not be seen by the adapter.
     */
    private List<ExamVideoListBean.ChildsBean> mList = new ArrayList<>();
    private VideoListAdapter mAdapter;
    private int type;

    public ExamPointPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (ExamPointActivity) mContext;
        type = this.mContext.pageType();
    }

    @Override
    public void setAdapter() {
        mAdapter = new VideoListAdapter(mContext, mList, -1);
        mContext.pointList.setAdapter(mAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(v -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // On a child tap, groupPosition indexes mList and childPosition indexes that chapter's
        // names. Every video of the chapter is unselected and only the tapped one is selected, so
        // the chapter sent to the player marks exactly one video.
        mAdapter.setListener((view, groupPosition, childPosition) -> {
            ExamVideoListBean.ChildsBean childsBean = mList.get(groupPosition);
            for (ExamVideoListBean.ChildsBean.NamesBean bean : childsBean.getNames()) {
                bean.setSelected(false);
            }
            childsBean.getNames().get(childPosition).setSelected(true);
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("childPosition", childPosition);
            intent.putExtra("data", childsBean);
            // The chapter name is sent under the specialBookID key, alongside the whole chapter
            // bean and the tapped index.
            intent.putExtra("specialBookID", childsBean.getChapterName());
            mContext.nextActivity(intent, false);
        });
    }

    /**
     * Requests the catalogue with the login credentials, the page type and hierarchy fixed at 0.
     * Status 200 rebuilds the list, 401 goes to login, and any other status shows the server
     * message. A network failure is only logged, so the list keeps its previous contents.
     */
    protected void videoCatalogue() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("type", type);
        map.put("hierarchy", 0);
        VideoReq.getInstance().getService(VideoApi.class).videoCatalogueReviewReply(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ReviewReplayBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ReviewReplayBean> response) {
                        if (response.getStatus() == 200) {
                            setData(response.getData().getData());
                        } else if (response.getStatus() == 401) {
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so the
                            // user cannot return to this screen without logging in again.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get video catalogue is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * 每章一个 ChildsBean：视频名作 summary，章节 id 作 bookID，其余字段同名照搬
     */
    private void setData(List<FreeVideoDoubleBean> chapters) {
        // One Gson instance serves every conversion in this call.
        Gson gson = new Gson();
        // Clearing first means an empty chapter list leaves mList empty, which the last two lines
        // turn into the empty view.
        mList.clear();
        for (FreeVideoDoubleBean chapter : chapters) {
            List<ExamVideoListBean.ChildsBean.NamesBean> names = new ArrayList<>();
            for (FreeVideoBean video : chapter.getVideoResult()) {
                // Going through a JsonObject copies every field whose JSON name matches between
                // FreeVideoBean and NamesBean without calling setters. addProperty replaces any
                // summary or bookID property the video already had.
                JsonObject object = gson.toJsonTree(video).getAsJsonObject();
                object.addProperty("summary", video.getVideoName());
                object.addProperty("bookID", chapter.getId());
                names.add(gson.fromJson(object, ExamVideoListBean.ChildsBean.NamesBean.class));
            }
            ExamVideoListBean.ChildsBean childsBean = new ExamVideoListBean.ChildsBean();
            childsBean.setChapterName(chapter.getChapterMenu());
            childsBean.setNames(names);
            mList.add(childsBean);
        }
        // The adapter is notified before groups are expanded, so the list knows the new group
        // count; after that every chapter starts open.
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mList.size(); i++) {
            mContext.pointList.expandGroup(i);
        }
        // The empty view and the list always have opposite visibility.
        mContext.llEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mContext.pointList.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
