/*
 * Runs a course detail screen. It takes the course from the "video_data" intent extra or, when an
 * "id" extra is present, fetches it from the server. It fills the activity's views, builds the
 * player and a chapter list, and plays chapters through a caching proxy. videoCursor and liveId
 * mark the current chapter and are shared by the chapter click handler, the favourite toggle and
 * the watch log. setUi writes to titleView, so initPlay (run from setAdapter) has to come first. A
 * detail response calls setUi again. After each add or delete, the favourite state is re-read from
 * the server.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseBeanString;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.IsCollectionBean;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.entity.YunClassDetailBean;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.main.course.videoplay.VideoModel;
import com.elranix.nursingstaffs.main.home.yun.adapter.CourseDetailPlayAdapter;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.api.CollectApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.network.net.CMReq3;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.video.PlayerLifecycleObserver;
import com.elranix.nursingstaffs.video.VideoCacheManager;
import com.elranix.nursingstaffs.video.VideoController;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailPlayPresenter extends BasePresenter implements CourseDetailPlayContract.Presenter {
    private CourseDetailPlayActivity mContext;
    private VideoModel mModel;
    private CourseDetailPlayAdapter courseDetailPlayAdapter;
    private TitleView titleView;
    private HttpProxyCacheServer cacheServer;
    private VideoController controller;
    /**
     * Index into yunClassBean.getLive() of the chapter now playing; getVideoList resets it to 0
     * and chapter clicks move it.
     */
    private int videoCursor=0;
    /**
     * Last value returned by isCollection; the favourite button uses it to choose between delete
     * and add.
     */
    boolean isCollect=false;
    /**
     * Whether the description is expanded; the more button flips it and setUi resets it to
     * collapsed.
     */
    private boolean isDown;
    Drawable drawableUp,drawableDown;
    /**
     * A description longer than this many lines starts collapsed with an expand toggle.
     */
    private final int maxLine=3;
    /**
     * liveId is the current chapter's id, used for favourites and the watch log; id is the "id"
     * intent extra, used as a fallback course id.
     */
    private String liveId="",id="";

    YunClassBean yunClassBean;

    /**
     * Two loading paths can both run: the serialized course is used at once, and a non-empty "id"
     * extra also starts an async detail fetch.
     */
    public CourseDetailPlayPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (CourseDetailPlayActivity) mContext;
        mModel=new VideoModel(this.mContext);
        Intent intent=mContext.getIntent();
        yunClassBean = (YunClassBean)intent.getSerializableExtra("video_data");
        // Guards a missing course or empty chapter list; videoCursor is still 0, so this queries
        // the first chapter's favourite state.
        if(yunClassBean!=null&&yunClassBean.getLive()!=null&&yunClassBean.getLive().size()>0){
            liveId=yunClassBean.getLive().get(videoCursor).getId();
            isCollection(liveId);
        }

        id=intent.getStringExtra("id");
        if(!TextUtils.isEmpty(id)){
            // The response arrives later, replaces yunClassBean and redraws through setUi.
            getDetail(id);
        }
    }


    @Override
    public void setAdapter() {
        mContext.title.setText(mContext.getString(R.string.course_detail));
        mContext.tv_title_bottom.setText("课程目录");
        // initPlay must precede setUi because setUi sets the title on the titleView it creates.
        initPlay();
        setUi(yunClassBean);
    }

    private void setUi(YunClassBean yunClassBean){

        // No serialized course was passed; the getDetail callback calls setUi once data arrives.
        if(yunClassBean==null){
            return;
        }

        mContext.videoName.setText(yunClassBean.getName());
        mContext.contents.setText(yunClassBean.getBjjs());

        titleView.setTitle(yunClassBean.getName());

        // Loaded here because setMoreContents and the more button both read these fields.
        drawableDown = mContext.getResources().getDrawable(R.mipmap.icon_class_down);
        drawableUp = mContext.getResources().getDrawable(R.mipmap.icon_class_up);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to the
        // intrinsic size first.
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());// 设置边界
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());


        isDown=false;
        // Before layout the TextView reports 0 lines, so the count is read in a posted task that
        // runs after the text is laid out.
        if(mContext.contents.getLineCount()==0){
            mContext.contents.post(() -> {
                int contentsLength=mContext.contents.getLineCount();
                setMoreContents(contentsLength);
            });
        }else{
            setMoreContents(mContext.contents.getLineCount());
        }

        courseDetailPlayAdapter = new CourseDetailPlayAdapter(new LinearLayoutHelper(), yunClassBean.getLive().size(), yunClassBean.getLive());
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mContext.rv_bottom.setLayoutManager(virtualLayoutManager);
        mContext.rv_bottom.setAdapter(courseDetailPlayAdapter);

        // Selects and starts the first chapter, and resets videoCursor to 0.
        getVideoList(yunClassBean.getLive());

        //课程列表点击事件
        courseDetailPlayAdapter.setItemClickListener(position -> {
            // Clear the old selection before videoCursor moves, or two chapters stay highlighted.
            // The watch log for the old chapter is sent before liveId and the player change.
            yunClassBean.getLive().get(videoCursor).setSelected(false);
            videoCursor=position;
            //记录已选择的标题
            yunClassBean.setCurrentIndex(position);
            yunClassBean.getLive().get(position).setSelected(true);
            // Rebinds the list so the changed selected flags are redrawn.
            courseDetailPlayAdapter.setNewData(yunClassBean.getLive());
            UpWatchLog();
            liveId=yunClassBean.getLive().get(videoCursor).getId();
            videoPlay(yunClassBean.getLive().get(videoCursor).getLive_url());
            // Refreshes the favourite icon for the newly chosen chapter.
            isCollection(liveId);
        });
    }

    @Override
    public void setOnListener() {
        // The player's own back button goes through onBackPressed, not onClickBack, so no watch
        // log is sent from here.
        mContext.findViewById(R.id.dk_title_back).setOnClickListener(view -> {
            mContext.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mContext.back.setOnClickListener(view -> {
            onClickBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The action depends on isCollect, which is only as current as the last isCollection
        // response.
        mContext.collect.setOnClickListener(v -> {
            if(isCollect){
                deleteCollection(loginBean.getUserID()+"",yunClassBean.getLive().get(videoCursor).getId());
            }else{
                addCollection(loginBean.getUserID()+"",yunClassBean.getLive().get(videoCursor).getId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //更多按钮
        mContext.more_content.setOnClickListener(v -> {

            isDown=!isDown;
            if(isDown){
                // Uses the screen height in pixels as the line limit, which is far more lines than
                // fit, so the full text shows.
                mContext.contents.setMaxLines(mContext.getResources().getDisplayMetrics().heightPixels);
                mContext.more_content.setText("收起");
                mContext.more_content.setCompoundDrawables(null,null,drawableUp,null);
            }else{
                // Same value as maxLine; restores the collapsed three-line view.
                mContext.contents.setMaxLines(3);
                mContext.more_content.setText("展开全文");
                mContext.more_content.setCompoundDrawables(null,null,drawableDown,null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }


    /**
     * 关闭界面
     */
    public void onClickBack() {
        // Sends the watch log before the screen closes, while the player still has its position.
        UpWatchLog();
        // With no "type" extra the screen just finishes. "adv" (any case) starts MainActivity on a
        // fresh task, so leaving does not exit the app. Any other type finishes.
        if(TextUtils.isEmpty(mContext.getIntent().getStringExtra("type"))){
            mContext.finish();
        }else{
            if(mContext.getIntent().getStringExtra("type").equalsIgnoreCase("adv")){
                mContext.nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }else{
                mContext.finish();
            }
        }
    }

    /**
     * 初始化播放器，进行播放器功能配置
     */
    private void initPlay() {
        // titleView is kept in a field so setUi can set the course name on it later.
        controller = new VideoController(mContext,null,0);
        cacheServer = VideoCacheManager.INSTANCE.getProxy(mContext);
        titleView = new TitleView(mContext);

        mContext.playView.setCacheEnabled(true);
        // 默认缩放类型
        mContext.playView.setScreenScaleType(0);

        // Lets the controller follow device orientation; YunPlayActivity turns this off.
        controller.setEnableOrientation(true);
        controller.addControlComponent(new PrepareView(mContext));
        controller.addControlComponent(new CompleteView(mContext));
        controller.addControlComponent(new ErrorView(mContext));
        controller.addControlComponent(titleView);
        controller.addControlComponent(new VodControlView(mContext));
        controller.addControlComponent(new GestureView(mContext));

        mContext.playView.setVideoController(controller);
        // Ties player pause, resume and release to the activity lifecycle.
        mContext.getLifecycle().addObserver(new PlayerLifecycleObserver(mContext.playView));
    }

    /**
     * 开始播放
     */
    private void videoPlay(String videoPath) {
        // Releases the previous chapter before loading the next, so the view is reused for a new
        // URL.
        mContext.playView.release();
        // Playback goes through the local cache proxy rather than the raw URL.
        String proxyUrl = cacheServer.getProxyUrl(videoPath);
        mContext.playView.setUrl(proxyUrl);
        mContext.playView.start();
    }

    /*向view填充数据*/
    public void getVideoList(List<YunClassBean.LiveUrl> videoDetailBeans) {
        courseDetailPlayAdapter.setNewData(videoDetailBeans);

        // An empty list starts nothing and leaves videoCursor and liveId unchanged.
        if (videoDetailBeans.size() > 0) {
            videoCursor=0;
            videoDetailBeans.get(0).setSelected(true);
            // Reads yunClassBean's list rather than the parameter; setUi passes that same list.
            liveId=yunClassBean.getLive().get(videoCursor).getId();

            Log.e("播放liveId",liveId+"");
            videoPlay(videoDetailBeans.get(videoCursor).getLive_url());


        }
    }

    /**
     * Two checks in sequence, where the second can override the first. Example: 5 lines and one
     * chapter: the first check collapses to 3 lines and shows the toggle, then the second hides
     * the toggle and lifts the limit. Example: 2 lines and 4 chapters: the first hides the toggle,
     * then the second shows it again.
     */
    public void setMoreContents(int count){

        if(count>maxLine){
            //超过三行，需要设置展开收起
            mContext.more_content.setText("展开全文");
            mContext.contents.setMaxLines(maxLine);
            mContext.more_content.setVisibility(View.VISIBLE);
            mContext.more_content.setCompoundDrawables(null,null,drawableDown,null);
        }else{
            mContext.more_content.setText("收起");
            mContext.more_content.setVisibility(View.GONE);
        }

        // With one chapter or none, the chapter list is hidden and the description is always shown
        // in full.
        if(yunClassBean.getLive().size()<=1){
            //不需要分章节展示
            mContext.c_layout_bottom.setVisibility(View.GONE);
            mContext.contents.setMaxLines(mContext.getResources().getDisplayMetrics().heightPixels);
            mContext.more_content.setVisibility(View.GONE);
        }else{
            mContext.c_layout_bottom.setVisibility(View.VISIBLE);
            mContext.tv_count_bottom.setText("共"+yunClassBean.getLive().size()+"章");
            mContext.more_content.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 获取当前播放的进度
     */
    public Long getCurrentVideoPosition() {
        // Read by UpWatchLog together with the total duration.
        return mContext.playView.getCurrentPosition();
    }

    /**
     * 获取整个视频总长度
     */
    public Long getSumVideoPosition() {
        return mContext.playView.getDuration();
    }

    @Override
    public void addCollection(String userId, String dataId) {
        CMReq2.getInstance().getService(CollectApi.class)
                .addCollection(userId, dataId)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only code "200" counts as success. isCollection then re-reads the state
                        // and updates isCollect and the icon, rather than flipping them locally.
                        if ("200".equals(baseBean.getCode())) {
                            isCollection(dataId);
                            ToastUtil.centerToast(mContext, "收藏成功");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }));
    }

    @Override
    public void deleteCollection(String userId, String dataId) {
        CMReq2.getInstance().getService(CollectApi.class)
                .deleteCollection(userId, dataId)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // As in addCollection, success triggers a server re-read instead of a
                        // local toggle.
                        if ("200".equals(baseBean.getCode())) {
                            isCollection(dataId);
                            ToastUtil.centerToast(mContext, "已取消");
                        }else{
                            Log.e(TAG, "删除失败:"+baseBean.getCode());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(TAG, "删除失败");
                    }
                }));
    }

    public void isCollection(String dataId) {
        CMReq2.getInstance().getService(CollectApi.class)
                .getIsCollection(loginBean.getUserID(),dataId)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<IsCollectionBean>() {
                    @Override
                    public void onSuccess(IsCollectionBean baseBean) {
                        // Stores the flag used by the favourite button, then shows the selected or
                        // unselected icon to match.
                        isCollect=baseBean.isIsCollection();
                        if (isCollect) {
                            Glide.with(mContext).load(R.mipmap.bank_sc_s).into(mContext.collect);
                        } else {
                            Glide.with(mContext).load(R.mipmap.bank_sc_n).into(mContext.collect);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(TAG, "课程是否收藏：e"+throwable.getMessage() );
                    }
                }));
    }

    @Override
    public void UpWatchLog() {
        // Prefers the loaded course's id and falls back to the "id" intent extra.
        String tempId=id;
        if(yunClassBean!=null&&!TextUtils.isEmpty(yunClassBean.getId())){
            tempId=yunClassBean.getId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userid", loginBean.getUserID());
        map.put("cloud_classroom_id", tempId);
        // Both fields use duration minus position, the time still left. Example: duration 600000,
        // position 120000 leaves 480000, so is_finish is 0. At position 600000 it leaves 0, so
        // is_finish is 1.
        map.put("watch_time", Utils.longTimeToString(getSumVideoPosition() - getCurrentVideoPosition()));
        map.put("is_finish", (getSumVideoPosition() - getCurrentVideoPosition()) > 0 ? 0 : 1);
        // Always the current chapter, so callers must log before changing liveId.
        map.put("live_id", liveId);

        CMReq2.getInstance().getService(CollectApi.class)
                .upWatchLog(map)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBeanString>() {
                    @Override
                    public void onSuccess(BaseBeanString baseBean) {
                        Log.e("更新成功",baseBean.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(TAG, "更新失败：e"+throwable.getMessage() );
                    }
                }));

    }

    /**
     * 获取课堂详情
     */
    private void getDetail(String id){
        // If a course is already loaded, its id wins over the id argument.
        String t_id=id;
        if(yunClassBean!=null&&!TextUtils.isEmpty(yunClassBean.getId())){
            t_id=yunClassBean.getId();
        }

        CMReq3.getInstance().getService(CMApi.class)
                .yunClassData(loginBean.getUserID(),t_id)
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseBean<YunClassDetailBean>>() {
                    @Override
                    public void onSuccess(BaseBean<YunClassDetailBean> yunClassDetailBeanBaseBean) {
                        // Only code "200" with non-null data updates the screen; anything else is
                        // silently dropped.
                        if(yunClassDetailBeanBaseBean.getCode().equalsIgnoreCase("200")){
                            if(yunClassDetailBeanBaseBean.getData()!=null){
                                YunClassDetailBean detailBean=yunClassDetailBeanBaseBean.getData();
                                yunClassBean=new YunClassBean();
                                yunClassBean.setBjjs(detailBean.getCloudClassroom().getBjjs());
                                yunClassBean.setName(detailBean.getCloudClassroom().getName());
                                // A null chapter list becomes empty, so the size checks in setUi
                                // and setMoreContents still work.
                                yunClassBean.setLive(detailBean.getLive()!=null?detailBean.getLive():new ArrayList<>());
                                yunClassBean.setId(detailBean.getCloudClassroom().getId());
                                // Rebuilds the chapter list and restarts playback from the first
                                // chapter.
                                setUi(yunClassBean);
                                if(detailBean.getLive()!=null&&detailBean.getLive().size()!=0){
                                    // setUi has just reset videoCursor to 0 for a non-empty list,
                                    // so this is the first chapter.
                                    liveId=detailBean.getLive().get(videoCursor).getId();
                                    isCollection(liveId);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(TAG, "get data bank search is error:" + throwable.toString());
                    }
                }));
    }


}
