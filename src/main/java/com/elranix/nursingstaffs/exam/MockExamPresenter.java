/*
 * Drives the mock-exam screen by building one vlayout DelegateAdapter from three stacked sections
 * (exam header, banner, exam notices) and filling them from ExamModel. It also wires the back,
 * my-papers, share and header clicks. setAdapter must run before setOnListener and initData, since
 * both use the adapters it creates. initData sets up a local exam bean and the notice list, then
 * starts the banner and exam-data requests. The banner reply replaces the model's list and is
 * pushed to its adapter.
 */
package com.elranix.nursingstaffs.exam;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.app.hubert.guide.model.GuidePage;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseCBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.ShareBean;
import com.elranix.nursingstaffs.exam.adapter.MockExamNeedKnowAdapter;
import com.elranix.nursingstaffs.exam.adapter.MockExamTitleAdapter;
import com.elranix.nursingstaffs.exam.bean.MockExamBean;
import com.elranix.nursingstaffs.exam.enter_exam.ExamDetailActivity;
import com.elranix.nursingstaffs.exam.mytestpaper.MyTestPaperActivity;
import com.elranix.nursingstaffs.helper.NewbieGuide;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.home.adapters.BannerAdapter;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.net.CMReq;
import com.elranix.nursingstaffs.network.net.CMReq3;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.utils.WXUtils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MockExamPresenter extends BasePresenter {

    DelegateAdapter delegateAdapter;

    /**
     * Kept as a field and cleared in setAdapter, so a repeated call hands the new DelegateAdapter
     * only the three current adapters.
     */
    LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private MockExamTitleAdapter titleAdapter;
    private BannerAdapter bannerAdapter;
    MockExamNeedKnowAdapter needKnowAdapter;
    ExamModel model;
    MockExamActivity mContext;

    /**
     * The activity must be a MockExamActivity, since the presenter reads its bound views directly.
     */
    public MockExamPresenter(Activity activity) {
        super(activity);
        mContext = (MockExamActivity) activity;
        model = new ExamModel(mContext);
    }


    @Override
    public void setAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext) ;
        delegateAdapter = new DelegateAdapter(layoutManager);
        // Each section gets the model's object as it is at build time; later data reaches the
        // adapters through setNewData.
        titleAdapter = new MockExamTitleAdapter(new LinearLayoutHelper(),1,model.getMockExamBean());
        bannerAdapter = new BannerAdapter(new LinearLayoutHelper(),1,model.getMyBanner());
        needKnowAdapter = new MockExamNeedKnowAdapter(new LinearLayoutHelper(),1,model.getMsgList());

        adapters.clear();
        adapters.add(titleAdapter);
        adapters.add(bannerAdapter);
        adapters.add(needKnowAdapter);

        // Sections appear in the order added: header, banner, notices.
        delegateAdapter.addAdapters(adapters);
        mContext.rv_exam_guide.setLayoutManager(layoutManager);
        mContext.rv_exam_guide.setAdapter(delegateAdapter);

    }

    @Override
    public void setOnListener() {

        mContext.iv_back.setOnClickListener(v -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mContext.tv_my_exam.setOnClickListener(v -> {
            mContext.nextActivity(MyTestPaperActivity.class,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mContext.tv_share.setOnClickListener(v -> {

            // Built as a new list so the defaults below are not added to the list held by
            // Constants.
            List<ShareBean> data = new ArrayList<>();
            data.addAll(Constants.getInstance().getShareBeans());
            // With no configured share targets, three defaults are offered: WeChat friend, WeChat
            // moments and copy link.
            if(data.size()==0){
                data.add(new ShareBean(R.drawable.ic_share_icon_wechat, "微信好友"));
                data.add(new ShareBean(R.drawable.ic_share_icon_wechat_friends, "朋友圈"));
                data.add(new ShareBean(R.mipmap.icon_share_link, "复制链接"));
            }
            SlipDialog.getInstance().shareDialog(mContext,
                    data, position -> {
                        // Targets are matched by display name, so an entry from Constants whose
                        // name matches none of the three does nothing when tapped.
                        if (TextUtils.equals(data.get(position).getName(), "复制链接")) {
                            ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText("text", "http://share.example/hl/#/share");
                            myClipboard.setPrimaryClip(myClip);
                            ToastUtil.centerToast(mContext,"复制成功");
                        } else if (TextUtils.equals(data.get(position).getName(), "微信好友")) {
                            WXUtils wxUtils = new WXUtils(mContext);
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
                            // Sending happens only when the WeChat install check passes; the
                            // session scene posts into a chat.
                            if (wxUtils.isWXInstalled(mContext, api)) {
                                wxUtils.sendMsg(api, SendMessageToWX.Req.WXSceneSession, "http://share.example/hl/#/share",
                                        "护理人下载", mContext.getString(R.string.download_hint));
                            }

                        } else if (TextUtils.equals(data.get(position).getName(), "朋友圈")) {
                            WXUtils wxUtils = new WXUtils(mContext);
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
                            // Same as the friend branch except for the timeline scene, which posts
                            // to moments.
                            if (wxUtils.isWXInstalled(mContext, api)) {
                                wxUtils.sendMsg(api, SendMessageToWX.Req.WXSceneTimeline, "http://share.example/hl/#/share",
                                        "护理人下载", mContext.getString(R.string.download_hint));
                            }
                        }

                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        titleAdapter.setOnItemClickListener(type -> {
           // An exam already signed up for opens the exam detail screen directly.
           if(model.getMockExamBean().isSubmit()){
               mContext.nextActivity(ExamDetailActivity.class,false);
            }else{
            // A visitor has the stored userInfo data cleared and is sent to the login screen
            // instead of signing up.
            if (loginBean.isVisitor()){
                SPUtils.getInstance().clearData(mContext, "userInfo");
                mContext.nextActivity(LoginActivity.class, true);
                return;
            }
            boolean idSuccess = true;
            if (idSuccess){
                Log.i(TAG,"报名成功");
                // Marking the bean submitted and pushing it again updates the header, and the next
                // header tap takes the exam detail branch.
                model.getMockExamBean().setSubmit(true);
                titleAdapter.setNewData(model.getMockExamBean());

                // After signing up, a guide page highlights the share button.
                NewbieGuide.with(mContext).setLabel("guilde")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance().addHighLight(mContext.tv_share)
                                .setLayoutRes(R.layout.view_guide_simple)).show();

            }else{
                Log.e(TAG,"报名失败");
                model.getMockExamBean().setSubmit(false);
                titleAdapter.setNewData(model.getMockExamBean());
            }
            }

        });
        bannerAdapter.setListener((model, idx) -> {

        });
    }

    public void initData(){
        // The header bean is built here with fixed values and replaces the one ExamModel created.
        MockExamBean bean = new MockExamBean();
        bean.setStartTime("4-12 17:00");
        bean.setEndTime("8-16 19:00");
        bean.setTitle("全国初级护师XXXXXXXXXXXXXXX考试");
        bean.setNumber("200");

        try {
            // The current time is formatted and parsed back with the same MM-dd HH:mm pattern, so
            // both sides of the comparison come from the same fields. Example: at 8-16 18:59 the
            // value is below the end time 8-16 19:00, so timeout is false; from 19:00 on it is
            // true.
            String currentTime = Utils.LongToString(System.currentTimeMillis(), "MM-dd HH:mm");
            long currentTimes = Utils.StringToLong(currentTime, "MM-dd HH:mm");
            long endTime = Utils.StringToLong(bean.getEndTime(), "MM-dd HH:mm");
            if(currentTimes<endTime){
                bean.setTimeout(false);
            }else{
                bean.setTimeout(true);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        model.setMockExamBean(bean);
        titleAdapter.setNewData(model.getMockExamBean());

        // Asynchronous; the banner section shows the current list until the reply arrives.
        getBanner();

        // Appends to the same list the notice adapter already holds, then pushes it again; a
        // second initData call would append the four notices again.
        model.getMsgList().add("1.考试开放时间为24小时。（考试当天）");
        model.getMsgList().add("2.一旦进行考试，则开始计算考试时间，退出等情况不做延续，请各位学员合理安排好在进行考试。");
        model.getMsgList().add("3.考试时间为120分钟，考试时间结束未完成试卷系统将自动提交试卷。");
        model.getMsgList().add("4.考试关闭以后学员可以看到错题回顾，学员参加的考试，可在我的试卷中查看。");

        needKnowAdapter.setNewData(model.getMsgList());

        getExamData();

    }

    //获取Banner数据
    public void getBanner() {
        CMReq3.getInstance().getService(CMApi.class)
                .getBanner("bn3",1)
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseCBean<List<BannerBean>, Object>>() {
                    @Override
                    public void onSuccess(BaseCBean<List<BannerBean>, Object> listObjectBaseCBean) {
                        // Code 200 stores the banners and refreshes the banner section. Code 401
                        // restarts at login with NEW_TASK and CLEAR_TASK, so the existing task is
                        // cleared. Any other code shows the server message.
                        if (listObjectBaseCBean.getCode() == 200){
                            model.setMyBanner(listObjectBaseCBean.getData());
                            bannerAdapter.setNewData(model.getMyBanner());
                        }else if (listObjectBaseCBean.getCode() == 401){
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else {
                            ToastUtil.centerToast(mContext, listObjectBaseCBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged; the banner section keeps its current list.
                        Log.e(TAG, "get banner data is error:" + e.toString());
                    }
                }));
    }

    /**
     * Requests exam data for type "7"; the result is only logged and is neither stored in the
     * model nor shown.
     */
    public void getExamData(){
        CMReq.getInstance().getService(CMApi.class)
                .getModelTypeData("7")
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<MockExamBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<MockExamBean>> listBaseBean) {
                        // Unlike the banner reply, this response's code is compared as a string.
                        if ("200".equals(listBaseBean.getCode())){
                            Log.i(TAG,"data:"+String.valueOf(listBaseBean.getData()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG,"getExamData e :"+e.getMessage());
                    }
                }));
    }



}
