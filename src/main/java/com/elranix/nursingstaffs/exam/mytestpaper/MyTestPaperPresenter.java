/*
 * Lists, and lets the user delete, the papers stored under the user ID plus Utils.MY_Exam_Paper.
 * That is the same storage key the exam detail screen appends to. The constructor loads the list
 * and shares it with the model, setAdapter binds it, and initData picks between the list and an
 * empty-state view. A confirmed long press removes a paper, updates the views, and saves the
 * shortened list back.
 */
package com.elranix.nursingstaffs.exam.mytestpaper;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.exam.adapter.MyTestPaperAdapter;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MyTestPaperPresenter extends BasePresenter {

    MyTestPaperActivity mContext;
    MyTestPaperModel mModel;
    List<ChapterMenuBean.ChildsBean> myPaper;
    MyTestPaperAdapter myTestPaperAdapter;

    public MyTestPaperPresenter(Activity mContext) {
        super(mContext);
        this.mContext=(MyTestPaperActivity)mContext;
        mModel=new MyTestPaperModel(mContext);
        myPaper = SPUtils.getInstance().getDataList(mContext,loginBean.getUserID()+ Utils.MY_Exam_Paper, ChapterMenuBean.ChildsBean.class);
        // A missing stored list becomes empty, so the screen shows its empty state instead of
        // failing.
        if (myPaper==null)myPaper=new ArrayList<>();
        // The model and this presenter now hold the same list object, so removals through myPaper
        // show in the model too.
        mModel.setMyTestPaperList(myPaper);
    }

    @Override
    public void setAdapter() {
         myTestPaperAdapter = new MyTestPaperAdapter(new LinearLayoutHelper(),  mModel.getMyTestPaperList().size(), mModel.getMyTestPaperList());
         mContext.rv_mock.setLayoutManager(new LinearLayoutManager(mContext));
         mContext.rv_mock.setAdapter(myTestPaperAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        myTestPaperAdapter.setItemClickListener(position -> {
            //todo 点击条目事件
        });
        // The removal, view update and save happen only inside the dialog's callback, so nothing
        // changes unless the user confirms.
        myTestPaperAdapter.setItemLongClickListener(position -> {
            SlipDialog.getInstance().deleteDialog(mContext, v -> {
                // Removes by index, so the position must match the adapter's current row order.
                myPaper.remove(position);
                mModel.setMyTestPaperList(myPaper);
                // Deleting the last paper hides the list and shows the empty-state image and text.
                if (myPaper.size()==0){
                    mContext.tv_no_data.setVisibility(View.VISIBLE);
                    mContext.iv_no_data.setVisibility(View.VISIBLE);
                    mContext.rv_mock.setVisibility(View.GONE);
                }else {
                    mContext.tv_no_data.setVisibility(View.GONE);
                    mContext.iv_no_data.setVisibility(View.GONE);
                    mContext.rv_mock.setVisibility(View.VISIBLE);
                    myTestPaperAdapter.setNewData(myPaper);
                }
                // Runs in both branches, so an emptied list is also saved and the exam detail
                // screen reads it the next time it is created.
                SPUtils.getInstance().saveDataList(mContext,loginBean.getUserID()+ Utils.MY_Exam_Paper,myPaper);
            });
        });
    }

    /**
     * Zero papers shows the empty state. Otherwise the list is shown and filled from the model's
     * list.
     */
    public void initData() {
        if (mModel.getMyTestPaperList().size()==0){
            mContext.tv_no_data.setVisibility(View.VISIBLE);
            mContext.iv_no_data.setVisibility(View.VISIBLE);
            mContext.rv_mock.setVisibility(View.GONE);
        }else {
            mContext.tv_no_data.setVisibility(View.GONE);
            mContext.iv_no_data.setVisibility(View.GONE);
            mContext.rv_mock.setVisibility(View.VISIBLE);
            myTestPaperAdapter.setNewData(mModel.getMyTestPaperList());
        }
    }
}
