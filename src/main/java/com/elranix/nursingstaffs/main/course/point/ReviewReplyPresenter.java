/*
 * Runs the first level of the review-reply catalogue. setAdapter reads the course type from the
 * CourseBean in the "data" extra and binds an adapter to the model's list. videoCatalogue then
 * loads entries for that type, and a tap either opens the player directly or opens a second list
 * screen. The type field is set only in setAdapter, so setAdapter must run before videoCatalogue
 * and before any click, or type stays 0. The model list is shared by the adapter and the click
 * handler and is replaced on each successful load.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.entity.ExamVideoListBean;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.FreeVideoDoubleBean;
import com.elranix.nursingstaffs.entity.ReviewReplayBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.course.adapters.ReviewReplyFirstAdapter;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;
import com.elranix.nursingstaffs.network.api.VideoApi;
import com.elranix.nursingstaffs.network.net.VideoReq;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewReplyPresenter extends BasePresenter {

    private ReviewReplyActivity mContext;
    private ReviewReplyModel mModel;
    private ReviewReplyFirstAdapter mAdapter;
    private int type;

    public ReviewReplyPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (ReviewReplyActivity) mContext;
        mModel = new ReviewReplyModel(this.mContext);
    }

    @Override
    public void setAdapter() {
        // The launching intent must carry a CourseBean under "data", or getType is called on null.
        CourseBean courseBean = (CourseBean) mContext.getIntent().getSerializableExtra("data");
        type = courseBean.getType();
        mContext.tvTitle.setText(Constants.LOCATION_TITLE);
        mAdapter = new ReviewReplyFirstAdapter(new LinearLayoutHelper(), mModel.getData());
        mContext.rvChapter.setAdapter(mAdapter);
        mContext.rvChapter.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void setOnListener() {
        mAdapter.setListener((view, position) -> {
            // For type 8, each entry is a single video. The whole list becomes one chapter of
            // NamesBean items, so the player can step through them with the tapped one selected.
            if (type == 8) {
                SensersAnalyticsUntil.addButtonLocationId(view, mModel.getData().get(position).getVideoName(), Constants.LOCATION_TYPE, mModel.getData().get(position).getId());

                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                List<ExamVideoListBean.ChildsBean.NamesBean> mListNames = new ArrayList<>();
                ExamVideoListBean.ChildsBean childsBean = new ExamVideoListBean.ChildsBean();
                childsBean.setChapterName(Constants.LOCATION_TITLE);
                for (FreeVideoDoubleBean bean : mModel.getData()) {
                    ExamVideoListBean.ChildsBean.NamesBean namesBean = new ExamVideoListBean.ChildsBean.NamesBean();
                    namesBean.setSummary(bean.getVideoName());
                    namesBean.setVideoCode(bean.getVideoCode());
                    namesBean.setVideoPlayPermission(bean.getVideoPlayPermission());
                    namesBean.setId(bean.getId());
                    namesBean.setIsKey(0);
                    namesBean.setSelected(false);
                    mListNames.add(namesBean);
                    // setNames receives the same list on every pass, so after the loop the chapter
                    // holds every entry in model order.
                    childsBean.setNames(mListNames);
                }
                // The loop keeps model order, so position indexes the names directly. For example,
                // tapping the third entry selects names index 2.
                childsBean.getNames().get(position).setSelected(true);
                intent.putExtra("type", type);
                intent.putExtra("childPosition", position);
                intent.putExtra("data", childsBean);
                mContext.nextActivity(intent, false);
            } else {
                // Other types treat each entry as a group. Its videoResult is copied into an
                // ArrayList for putParcelableArrayListExtra, and the entry itself goes along as
                // "beanAll", which requires it to be Parcelable.
                ArrayList<FreeVideoBean> mList = new ArrayList<>(mModel.getData().
                        get(position).getVideoResult());

                Intent intent = new Intent(mContext, ReviewReplySecondActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("title", mContext.tvTitle.getText().toString());
                intent.putParcelableArrayListExtra("bean", mList);
                intent.putExtra("beanAll", (Parcelable) mModel.getData().get(position));
                mContext.nextActivity(intent, false);
            }
        });

        mContext.ivBack.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    protected void videoCatalogue(int bookID) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("appID", loginBean.getAppID());
        paramMap.put("guid", loginBean.getGuid());
        paramMap.put("type", type);
        // A bookID of -1 means the top level: hierarchy 0 and no bookID. Any other value sends the
        // bookID with hierarchy 1.
        if (bookID != -1) {
            paramMap.put("bookID", bookID);
            paramMap.put("hierarchy", 1);
        } else {
            paramMap.put("hierarchy", 0);
        }
        VideoReq.getInstance().getService(VideoApi.class).videoCatalogueReviewReply(paramMap)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ReviewReplayBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ReviewReplayBean> replayBeanBaseBean) {
                        // Status 200 refreshes the model and the adapter. Status 401 opens
                        // LoginActivity as a new task and clears the existing back stack. Any
                        // other status shows the server message as a toast.
                        if (replayBeanBaseBean.getStatus() == 200) {
                            mModel.setData(replayBeanBaseBean.getData());
                            mAdapter.setNewData(mModel.getData());
                        } else if (replayBeanBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, replayBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged, so the list keeps its previous contents, which
                        // are empty on the first load.
                        Log.e(TAG, "Get video menu or list is error:\n" + e.toString());
                    }
                }));
    }
}
