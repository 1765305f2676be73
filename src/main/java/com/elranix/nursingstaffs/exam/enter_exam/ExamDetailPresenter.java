/*
 * Drives the mock-exam list. It binds an adapter that starts empty, because no menu has been
 * parsed yet. It then requests the user's answer statistics, and only after they succeed requests
 * the chapter menu, so the counts can be rolled into the menu before the adapter is refreshed.
 * Tapping a row opens the answer card screen and records that paper in the per-user "my test
 * papers" list kept in SPUtils. That list is the one the MyTestPaper screen reads and edits.
 */
package com.elranix.nursingstaffs.exam.enter_exam;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.ChapterStatisticsBean;
import com.elranix.nursingstaffs.exam.adapter.ExamDetailAdapter;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamDetailPresenter extends BasePresenter {

    private ExamDetailActivity mContext;
    private ExamDetailModel mModel;
    private ExamDetailAdapter mAdapter;
    /**
     * Papers the user has opened, loaded once from storage under the user ID plus
     * Utils.MY_Exam_Paper. It is never null after construction.
     */
    List<ChapterMenuBean.ChildsBean> myPaper;

    public ExamDetailPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (ExamDetailActivity) mContext;
        mModel = new ExamDetailModel(mContext);
        myPaper = SPUtils.getInstance().getDataList(mContext,loginBean.getUserID()+ Utils.MY_Exam_Paper, ChapterMenuBean.ChildsBean.class);
        if (myPaper==null)myPaper=new ArrayList<>();
    }

    @Override
    public void setAdapter() {
        // Each getData call re-derives the list from the model, so the size and the items passed
        // here come from two separate calls.
        mAdapter = new ExamDetailAdapter(new LinearLayoutHelper(), mModel.getData().size(), mModel.getData());
        mContext.rv_mock.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rv_mock.setAdapter(mAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The position indexes a freshly derived getData list. This matches the adapter's rows
        // only while the menu has not changed since the last setNewData.
        mAdapter.setItemClickListener(position -> {
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("title", mModel.getData().get(position).getName());
            intent.putExtra("cptID", mModel.getData().get(position).getID());
            intent.putExtra("lock", mModel.getData().get(position).getLock());
            intent.putExtra("examType", "mock");
            intent.putExtra("location",mContext.tv_title.getText().toString().trim());
            // The paper is added only when no stored entry is equal to it, so reopening the same
            // paper does not duplicate it. The whole list is saved again after each addition.
            boolean isConstants = isConstants(mModel.getData().get(position));
            if (!isConstants){
                myPaper.add(mModel.getData().get(position));
                SPUtils.getInstance().saveDataList(mContext,loginBean.getUserID()+ Utils.MY_Exam_Paper, myPaper);
            }
            mContext.nextActivity(intent, false);
        });
    }

    /**
     * Uses ChildsBean.equals to decide whether a paper is already stored; an empty list gives
     * false.
     */
    public boolean isConstants(ChapterMenuBean.ChildsBean childsBean){
        if (myPaper.size()>0){
         for (ChapterMenuBean.ChildsBean paper:myPaper){
            if (paper.equals(childsBean)){
                return true;
            }
         }
        }
        return false;
    }

    /**
     * Statistics are fetched first, and chapterData is started only from a 200 success. That order
     * ensures addNumPlus has counts to merge when the menu arrives.
     */
    public void userStatistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        ExaReq.getInstance()
                .getService(ExaApi.class)
                .statistics(map)
                .compose(ExaReq.getInstance()
                        .applySchedulers(new BaseObserver<BaseBean<List<ChapterStatisticsBean>>>() {
                            @Override
                            public void onSuccess(BaseBean<List<ChapterStatisticsBean>> listBaseBean) {
                                if (listBaseBean.getStatus() == 200) {
                                    // Status 200 is the success case. Any other status shows the
                                    // server's message and never requests the chapter menu.
                                    mModel.setStatisticsData(listBaseBean.getData());
                                    chapterData();
                                } else
                                    ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A failure is only logged, so the list stays empty.
                                Log.e(TAG, "1获取用户答题状态错误" + e.toString());
                            }
                        }));
    }

    public void chapterData() {
        Map<String, Object> map = new HashMap<>();
        map.put("appEName", loginBean.getAppEName());
        ExaReq.getInstance()
                .getService(ExaApi.class)
                .chapterData(map)
                .compose(ExaReq.getInstance()
                        .applySchedulers(new BaseObserver<BaseBean<ChapterBean>>() {
                            @Override
                            public void onSuccess(BaseBean<ChapterBean> chapterBeanBaseBean) {
                                // Other statuses and failures leave the list as it was.
                                if (chapterBeanBaseBean.getStatus() == 200) {
                                    mModel.setData(chapterBeanBaseBean.getData());
                                    // Derives the mock-test rows with their counts rolled up, then
                                    // replaces the adapter's data.
                                    mAdapter.setNewData(mModel.getData());
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                Log.e(TAG, "获取章节目录数据(failure):" + e.toString());
                            }
                        }));
    }
}
