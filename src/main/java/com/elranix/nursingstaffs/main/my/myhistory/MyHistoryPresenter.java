/*
 * Loads the user's watch log and shows it in one list as two sections, this week and earlier.
 * setAdapter must run before setOnListener and before any fetch, because both use the adapters it
 * creates. findWatchLog shows a loading dialog and requests the log. On a "200" reply the records
 * go into the model, getModelData splits them by week into the model's two lists, changeView
 * switches between the list and the empty state, and each item adapter takes a copy of its list.
 * Item clicks read the same model lists by position and open CourseDetailPlayActivity with the
 * chosen course.
 */
package com.elranix.nursingstaffs.main.my.myhistory;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.my.myhistory.adapter.HistoryTitleAdapter;
import com.elranix.nursingstaffs.main.my.myhistory.adapter.MyHistoryAdapter;
import com.elranix.nursingstaffs.main.my.myhistory.bean.HistoryV2Bean;
import com.elranix.nursingstaffs.network.api.CollectApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyHistoryPresenter extends BasePresenter {

    /**
     * The cast means this presenter works only with a MyHistoryActivity; any other Activity throws
     * ClassCastException here.
     */
    private MyHistoryActivity mContext;
    MyHistoryModel mModel;

    public MyHistoryPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (MyHistoryActivity) mContext;
        mModel = new MyHistoryModel(mContext);
    }

    MyHistoryAdapter thisWeekAdapter;
    MyHistoryAdapter earlyWeekAdapter;
    HistoryTitleAdapter thisWeekTitleAdapter;
    HistoryTitleAdapter earlyWeekTitleAdapter;
    /**
     * Working copy of the fetched records, refilled on every split.
     */
    LinkedList<HistoryV2Bean> historyList = new LinkedList<>();

    /**
     * 将观看记录按本周和更早拆分并刷新列表
     */
    private void getModelData(AlertDialog dialog) {
        // Both sections are emptied first, so a refetch on each resume replaces the rows instead
        // of adding duplicates.
        mModel.getThisWeekHistoryList().clear();
        mModel.getEarlyWeekHistoryList().clear();
        historyList.clear();
        historyList.addAll(mModel.getHistoryBeanLinkedList());
        long data;
        if (historyList != null) {
            // Walks from the last record to the first, so each section holds its records in the
            // reverse of the server's order: for server order A, B, C, all this week, the section
            // becomes C, B, A.
            for (int i = historyList.size() - 1; i >= 0; i--) {
                try {
                    // A record whose watch date fails to parse with this pattern is logged and
                    // skipped, so it lands in neither section. The rest go to this week when
                    // Utils.isThisWeek returns true, and to earlier otherwise.
                    data = Utils.StringToLong(historyList.get(i).getWatchDate(), "yyyy-MM-dd HH:mm:ss");
                    boolean currentWeek = Utils.isThisWeek(data);
                    if (currentWeek) {
                        mModel.getThisWeekHistoryList().add(historyList.get(i));
                    } else {
                        mModel.getEarlyWeekHistoryList().add(historyList.get(i));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The empty state and section headers are set from the new lists before the adapters
            // take copies of them.
            changeView();
            thisWeekAdapter.setNewData(mModel.getThisWeekHistoryList());
            earlyWeekAdapter.setNewData(mModel.getEarlyWeekHistoryList());
            // Closes the loading dialog that findWatchLog opened, once the lists are refreshed.
            dialog.cancel();
        } else {
            historyList = new LinkedList<>();
        }
    }

    /**
     * 获取用户观看课程记录请求
     */
    public void findWatchLog() {
        // Each call opens its own loading dialog, and every callback path below cancels it.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        CMReq2.getInstance().getService(CollectApi.class).getWatchLog(loginBean.getUserID() + "")
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<LinkedList<HistoryV2Bean>>>() {
                    @Override
                    public void onSuccess(BaseBean<LinkedList<HistoryV2Bean>> listBaseBean) {
                        // The reply code is compared as the text "200". Any other code only logs
                        // and closes the dialog, leaving the shown lists unchanged.
                        if ("200".equals(listBaseBean.getCode())) {
                            Log.e(TAG, "获取历史记录成功");
                            // The model ignores null data, so a "200" reply without data re-splits
                            // the records it already holds.
                            mModel.setHistoryBeanLinkedList(listBaseBean.getData());
                            getModelData(dialog);
                        } else {
                            Log.e(TAG, "return code " + listBaseBean.getCode());
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the lists stay as they were and only the dialog is closed.
                        Log.e(TAG, "error e =" + e.getMessage());
                        dialog.cancel();
                    }
                }));
    }

    @Override
    public void setAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        LinkedList<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

        // Each header adapter has a count of 1, so it adds one header row above its section.
        thisWeekTitleAdapter = new HistoryTitleAdapter(new LinearLayoutHelper(), 1, "一周内");
        earlyWeekTitleAdapter = new HistoryTitleAdapter(new LinearLayoutHelper(), 1, "更早");
        // The item adapters copy the model lists here, while those lists are still empty before
        // the first fetch; rows appear only once getModelData calls setNewData.
        thisWeekAdapter = new MyHistoryAdapter(new LinearLayoutHelper(), mModel.getThisWeekHistoryList());
        earlyWeekAdapter = new MyHistoryAdapter(new LinearLayoutHelper(), mModel.getEarlyWeekHistoryList());

        mAdapters.clear();
        // The order added here is the on-screen order: this-week header, this-week rows, earlier
        // header, earlier rows.
        mAdapters.add(thisWeekTitleAdapter);
        mAdapters.add(thisWeekAdapter);
        mAdapters.add(earlyWeekTitleAdapter);
        mAdapters.add(earlyWeekAdapter);

        delegateAdapter.addAdapters(mAdapters);
        mContext.rv_home_my_history.setLayoutManager(layoutManager);
        mContext.rv_home_my_history.setAdapter(delegateAdapter);
    }

    public void changeView() {
        // Shows the empty image and text only when both sections are empty. Otherwise it shows the
        // list and hides the header of any empty section, so no header stands above zero rows.
        if (mModel.getThisWeekHistoryList().size() <= 0 && mModel.getEarlyWeekHistoryList().size() <= 0) {
            mContext.rv_home_my_history.setVisibility(View.GONE);
            mContext.iv_my_history.setVisibility(View.VISIBLE);
            mContext.tv_my_history.setVisibility(View.VISIBLE);
        } else {
            mContext.rv_home_my_history.setVisibility(View.VISIBLE);
            if (mModel.getThisWeekHistoryList().size() == 0) {
                thisWeekTitleAdapter.updateView(false);
            }
            if (mModel.getEarlyWeekHistoryList().size() == 0) {
                earlyWeekTitleAdapter.updateView(false);
            }
            mContext.iv_my_history.setVisibility(View.GONE);
            mContext.tv_my_history.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnListener() {
        // Back closes this screen and reports the click to the analytics tracker.
        mContext.iv_back.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


        thisWeekAdapter.setItemClickListener(position -> {
            YunClassBean yunClassBean = new YunClassBean();
            YunClassBean.LiveUrl liveUrl = new YunClassBean.LiveUrl();
            List<YunClassBean.LiveUrl> mListUrl = new ArrayList<>();

            // The position indexes the model's this-week list, which after setNewData matches the
            // adapter's copy row for row.
            HistoryV2Bean.LiveBean model = mModel.getThisWeekHistoryList().get(position).getLive();

            // A record without live data does nothing on click.
            if (model == null)
                return;

            // The course is rebuilt as a YunClassBean with a single LiveUrl entry carrying the
            // same URL and id, and is passed under the "video_data" extra.
            yunClassBean.setBjjs(model.getBjjs());
            yunClassBean.setLive_url(model.getLive_url());
            liveUrl.setLive_url(model.getLive_url());
            liveUrl.setId(model.getId());
            mListUrl.add(liveUrl);
            yunClassBean.setLive(mListUrl);
            yunClassBean.setName(model.getVideo_name());
            yunClassBean.setId(model.getId());

            Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
            intent.putExtra("video_data", yunClassBean);
            mContext.nextActivity(intent, false);
        });


        earlyWeekAdapter.setItemClickListener(position -> {
            YunClassBean yunClassBean = new YunClassBean();
            YunClassBean.LiveUrl liveUrl = new YunClassBean.LiveUrl();
            List<YunClassBean.LiveUrl> mListUrl = new ArrayList<>();

            // Unlike the this-week listener, this one also returns early when the earlier list is
            // empty.
            if (mModel.getEarlyWeekHistoryList() == null || mModel.getEarlyWeekHistoryList().size() == 0)
                return;
            HistoryV2Bean.LiveBean model = mModel.getEarlyWeekHistoryList().get(position).getLive();

            if (model == null)
                return;

            yunClassBean.setBjjs(model.getBjjs());
            yunClassBean.setLive_url(model.getLive_url());
            liveUrl.setLive_url(model.getLive_url());
            liveUrl.setId(model.getId());
            mListUrl.add(liveUrl);
            yunClassBean.setLive(mListUrl);
            yunClassBean.setName(model.getVideo_name());
            yunClassBean.setId(model.getId());
            Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
            intent.putExtra("video_data", yunClassBean);
            mContext.nextActivity(intent, false);
        });
    }

}
