/*
 * Runs the video playback screen: it reads launch extras to choose a mode, fills the matching item
 * list and adapter, and plays the chosen item by fetching its stream URL from the video service.
 * Every remote URL is passed through the local caching proxy before it reaches the ExoVideoView.
 * The shared videoCursor indexes the active list and drives titles, selection highlights and
 * requests. Playback progress is reported when the user switches videos and again when leaving,
 * and the status flag decides whether that report's callback closes the screen. initPlay must run
 * before any response arrives, and setOnListener dereferences the adapters that setAdapter
 * creates.
 */
package com.elranix.nursingstaffs.main.course.videoplay;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.CourseVideoUrl;
import com.elranix.nursingstaffs.entity.ExamVideoListBean;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.MissProblemVideoBean;
import com.elranix.nursingstaffs.entity.SprintListBean;
import com.elranix.nursingstaffs.entity.TeacherBean;
import com.elranix.nursingstaffs.entity.VideoProgressBean;
import com.elranix.nursingstaffs.entity.VideoTeacherBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.login.QuickLoginActivity;
import com.elranix.nursingstaffs.main.course.adapters.VideoListAdapter;
import com.elranix.nursingstaffs.main.course.point.FirstMockVideoListActivity;
import com.elranix.nursingstaffs.main.course.videoplay.adapters.SprintVideoAdapter;
import com.elranix.nursingstaffs.main.course.videoplay.adapters.TeacherListAdapter;
import com.elranix.nursingstaffs.main.course.videoplay.adapters.VideoMissAdapter;
import com.elranix.nursingstaffs.main.course.videoplay.adapters.VideoRListAdapter;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.api.VideoApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.network.net.VideoReq;
import com.elranix.nursingstaffs.pays.BuyClassActivity;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.LogoutUtil;
import com.elranix.nursingstaffs.utils.PermissionUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.video.ExoVideoView;
import com.elranix.nursingstaffs.video.PlayerLifecycleObserver;
import com.elranix.nursingstaffs.video.VideoCacheManager;
import com.elranix.nursingstaffs.video.VideoController;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One presenter is bound to one VideoPlayActivity. Its fields are mutable per-screen state that
 * click handlers and network callbacks both read and write on the same instance.
 */
public class VideoPlayPresenter extends BasePresenter {
    /**
     * The constructor casts the Activity it receives, so passing any other Activity subclass
     * throws ClassCastException at construction.
     */
    private VideoPlayActivity mContext;
    private VideoRListAdapter freeAdapter;
    private VideoMissAdapter missAdapter;
    private SprintVideoAdapter sprintAdapter;
    private VideoListAdapter listAdapter;
    private TeacherListAdapter teacherListAdapter;
    /**
     * The launch intent is captured once here; mode setup, the exam-entry click handler and
     * leaving the screen all read their extras from it.
     */
    private Intent intent;
    private VideoModel mModel;
    private VideoController controller;
    private TitleView titleView;
    private ExoVideoView playView;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Index of the current item in whichever list the mode uses (free data, firstMockData,
     * missData, sprintData or childsBean names). Handlers clear the select flag at the old cursor
     * before moving it, so the cursor and the highlight stay in step.
     */
    private int videoCursor;
    /**
     * Null until initPlay runs. Every play path turns the remote file URL into a proxy URL through
     * it before handing it to the player.
     */
    private HttpProxyCacheServer cacheServer;
    /**
     * Read only by videoProgress: when mPlayState equals STATE_PLAYBACK_COMPLETED, mTotalProgress
     * is reported for both progress fields instead of the player's live position.
     */
    private long mTotalProgress;
    private int mPlayState;
    /**
     * Mode code from the "type" extra, defaulting to 0. It selects the data list, adapter, visible
     * tabs and request branch. With 0 no mode-specific branch matches, so no list adapter besides
     * listAdapter is built and nothing plays.
     */
    private int type;
    /**
     * Each of these lists is filled from the intent's "data" extra only in its own mode and stays
     * null otherwise.
     */
    private List<SprintListBean.ResultBean> sprintData;
    private List<MissProblemVideoBean.TestBean.StyleItemsBean> missData;
    private List<FreeVideoBean> firstMockData;
    private ExamVideoListBean.ChildsBean childsBean;
    /**
     * Index of the item that was playing before the last switch. The progress response is written
     * to this item, because by the time it arrives videoCursor already points at the new video.
     */
    private int oldPosition = 0;
    /**
     * 0 while browsing. initBack sets it to 1 so that the videoProgress callback closes the screen
     * after reporting.
     */
    private int status = 0;
    /**
     * Codes of the feedback categories that are toggled on. A code is added on select and removed
     * by value on deselect, and the list is sent as an array by feedbackUpload.
     */
    private List<Integer> errorType = new ArrayList<>();
    /**
     * Single-element list wrapping childsBean. listAdapter holds this same list, so clearing it
     * and re-adding childsBean changes what the adapter shows.
     */
    private List<ExamVideoListBean.ChildsBean> examListData = new ArrayList<>();
    private String name = "";
    private int typeMini = 0;
    private String specialBookID = "";

    /**
     * Reads the mode and its options from the launch extras. getStringExtra returns null when an
     * extra is absent, so name and specialBookID can end up null despite their "" initial values.
     */
    public VideoPlayPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (VideoPlayActivity) mContext;
        intent = this.mContext.getIntent();
        type = intent.getIntExtra("type", 0);
        typeMini = intent.getIntExtra("typeMini", 0);
        name = intent.getStringExtra("name");
        specialBookID = intent.getStringExtra("specialBookID");
        mModel = new VideoModel(this.mContext);
    }

    /**
     * Binds the item list adapter that fits the mode, then the exam list and teacher list
     * adapters. For modes 9, 10, 11, 2, 7, 30, 31 and 4 the lists come from initVideoPager, so
     * this must run after it, or the adapters receive null.
     */
    @Override
    public void setAdapter() {
        mContext.rVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        // One adapter class serves four modes. Type 6 uses the catalogue held by mModel; 10, 11
        // and 9 show the list passed in the intent.
        if (type == 6 || type == 10 || type == 11 || type == 9) {
            freeAdapter = new VideoRListAdapter(type == 6 ? mModel.getFreeData() : firstMockData);
            mContext.rVideoList.setAdapter(freeAdapter);
        } else if (type == 2 || type == 7
                || type == 30 || type == 31) {
            missAdapter = new VideoMissAdapter(missData, name);
            mContext.rVideoList.setAdapter(missAdapter);
            // Order matters here: oldPosition and the progress report are taken while videoCursor
            // still names the video being left. Only after that are the highlight and the cursor
            // moved and the new item requested.
            missAdapter.setListener(position -> {
                oldPosition = videoCursor;
                videoProgress();
                // The old flag is cleared before the new one is set, so when position equals
                // videoCursor the item still ends up selected.
                missData.get(videoCursor).setSelect(false);
                missData.get(position).setSelect(true);
                missAdapter.setNewData(missData);
                videoCursor = position;
                videoPlay(missData.get(position).getId());
                SensersAnalyticsUntil.addButtonLocationId(mContext.rVideoList, missData.get(position).getVideoName(),
                        Constants.LOCATION_TYPE, missData.get(position).getId());
            });
        } else if (type == 4) {
            sprintAdapter = new SprintVideoAdapter(sprintData);
            mContext.rVideoList.setAdapter(sprintAdapter);
            // Sprint selection highlights the tapped item, plays it by id and updates the title.
            // No progress is reported before switching.
            sprintAdapter.setListener(position -> {
                sprintData.get(videoCursor).setSelect(false);
                sprintData.get(position).setSelect(true);
                sprintAdapter.setNewData(sprintData);
                videoCursor = position;
                videoPlay(sprintData.get(position).getId());
                SensersAnalyticsUntil.addButtonLocationIdTitle(mContext.rVideoList, sprintData.get(position).getVideoName(),
                        Constants.LOCATION_TYPE, sprintData.get(position).getId(), "视频播放页");
                mContext.title.setText(sprintData.get(position).getVideoName());
            });
        }
        // listAdapter is built in every mode because setOnListener always registers a listener on
        // it. Passing 0 as the third argument is fixed here.
        listAdapter = new VideoListAdapter(mContext, examListData, 0);
        mContext.eVideoList.setAdapter(listAdapter);
        // Built with whatever teacher data mModel holds now; getTeacherList later replaces the
        // contents through setNewData.
        teacherListAdapter = new TeacherListAdapter(mModel.getTeacherData().size(), mModel.getTeacherData());
        mContext.teacherList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.teacherList.setAdapter(teacherListAdapter);
    }

    /**
     * Shows the tabs each mode needs, reads the mode's data and start index from the intent, and
     * starts the first load. Type 1 and the special/review path read "childPosition"; the list
     * modes read "position". Both default to 0.
     */
    protected void initVideoPager() {
        if (type == 6) {
            mContext.title.setText("试听");
            mContext.rVideoList.setVisibility(View.VISIBLE);
            mContext.cVideoList.setVisibility(View.VISIBLE);
            mContext.cEaxmPoint.setVisibility(View.VISIBLE);
            mContext.cTeacherIntroduce.setVisibility(View.VISIBLE);
            mContext.cBuyAdvisory.setVisibility(View.VISIBLE);
            mContext.tvVideoList.setText("免费试听");
            // In free-trial mode nothing plays until the catalogue response arrives;
            // videoCatalogue's callback starts item 0.
            videoCatalogue();
        } else if (type == 1) {
            mContext.cVideoList.setVisibility(View.VISIBLE);
            mContext.cEaxmPoint.setVisibility(View.VISIBLE);
            mContext.cTeacherIntroduce.setVisibility(View.VISIBLE);
            mContext.cVideoFeedback.setVisibility(View.VISIBLE);
            mContext.eVideoList.setVisibility(View.VISIBLE);
            examListData.clear();
            // childPosition indexes childsBean.getNames(). For example, childPosition 2 shows and
            // plays the third name's summary, knowledge text and id.
            videoCursor = intent.getIntExtra("childPosition", 0);
            childsBean = (ExamVideoListBean.ChildsBean) intent.getSerializableExtra("data");
            examListData.add(childsBean);
            mContext.setDetailPoint(childsBean.getNames().get(videoCursor).getKnowledgeText(), loginBean.getAppEName());
            mContext.title.setText(childsBean.getNames().get(videoCursor).getSummary());
            videoPlay(childsBean.getNames().get(videoCursor).getId());
        } else if (type == 10 || type == 11) {
            mContext.cVideoList.setVisibility(View.VISIBLE);
            mContext.cTeacherIntroduce.setVisibility(View.VISIBLE);
            mContext.cVideoFeedback.setVisibility(View.VISIBLE);
            mContext.rVideoList.setVisibility(View.VISIBLE);
            // The unchecked cast trusts that the sender put a List of FreeVideoBean under "data";
            // any other type fails with ClassCastException on first element access.
            firstMockData = (List<FreeVideoBean>) intent.getSerializableExtra("data");
            videoCursor = intent.getIntExtra("position", 0);
            mContext.llExam.setVisibility(View.GONE);
            // Modes 10 and 11 fetch their stream through teacherScircleUrl rather than videoPlay.
            // That call reads firstMockData at videoCursor, so both are assigned before it.
            teacherScircleUrl();
            mContext.title.setText(firstMockData.get(videoCursor).getVideoName());
        } else if (type == 4) {
            mContext.cVideoList.setVisibility(View.VISIBLE);
            mContext.cTeacherIntroduce.setVisibility(View.VISIBLE);
            mContext.cVideoFeedback.setVisibility(View.VISIBLE);
            mContext.rVideoList.setVisibility(View.VISIBLE);
            sprintData = (List<SprintListBean.ResultBean>) intent.getSerializableExtra("data");
            videoCursor = intent.getIntExtra("position", 0);
            mContext.title.setText(sprintData.get(videoCursor).getVideoName());
            // The initial item is marked before setAdapter binds sprintData, so the starting video
            // appears highlighted.
            sprintData.get(videoCursor).setSelect(true);
            sprintVideo();
        } else if (type == 9) {
            mContext.cVideoList.setVisibility(View.VISIBLE);
            mContext.cEaxmPoint.setVisibility(View.GONE);
            mContext.cTeacherIntroduce.setVisibility(View.VISIBLE);
            mContext.cVideoFeedback.setVisibility(View.VISIBLE);
            mContext.rVideoList.setVisibility(View.VISIBLE);
            mContext.eVideoList.setVisibility(View.VISIBLE);
            firstMockData = (List<FreeVideoBean>) intent.getSerializableExtra("data");
            videoCursor = intent.getIntExtra("position", 0);
            mContext.title.setText(firstMockData.get(videoCursor).getVideoName());
            videoPlay(firstMockData.get(videoCursor).getId());
        } else if (type == 2 || type == 3
                || type == 8 || type == 23
                || type == 7 || type == 30 || type == 31) {
            // Type 2 with typeMini 1, or any of 3, 8, 23, 7, 30 and 31, goes through
            // initSpecialAndReview. Type 2 with typeMini other than 1 takes the else branch and
            // plays from missData. For example, type 2 with typeMini 0 uses missData, while type 2
            // with typeMini 1 shows the exam entry and uses childsBean.
            if (typeMini == 1 || type == 3
                    || type == 8 || type == 23 || type == 7
                    || type == 30 || type == 31) {
                if (typeMini == 1) {
                    mContext.llExam.setVisibility(View.VISIBLE);
                    mContext.tvExam.setText(mContext.getResources().getString(R.string.special_practice));
                } else {
                    // Only type 7 keeps the exam entry visible, with its own label; the other
                    // review modes hide it.
                    if (type == 7) {
                        mContext.llExam.setVisibility(View.VISIBLE);
                        mContext.tvExam.setText(mContext.getResources().getString(R.string.special_practice_zd));
                    } else {
                        mContext.llExam.setVisibility(View.GONE);
                    }

                }
                initSpecialAndReview();

            } else {
                mContext.llExam.setVisibility(View.GONE);
                mContext.cVideoList.setVisibility(View.VISIBLE);
                mContext.cTeacherIntroduce.setVisibility(View.VISIBLE);
                mContext.cVideoFeedback.setVisibility(View.VISIBLE);
                mContext.rVideoList.setVisibility(View.VISIBLE);
                mContext.title.setText("视频");
                missData = (List<MissProblemVideoBean.TestBean.StyleItemsBean>) intent.getSerializableExtra("data");
                videoCursor = intent.getIntExtra("position", 0);
                videoPlay(missData.get(videoCursor).getId());
            }
        }
        // The video list tab starts highlighted in every mode.
        mContext.videoListLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_55B));
        mContext.tvVideoList.setTextColor(mContext.getResources().getColor(R.color.color_55B));
        SensersAnalyticsUntil.addPageViewLocation(mContext, "视频播放页", Constants.LOCATION_TITLE);
    }

    /**
     * Sets up the same exam-list playback as the type 1 branch, but with the exam-point tab
     * hidden. It reads "childPosition" and the ChildsBean in "data".
     */
    private void initSpecialAndReview() {
        mContext.cVideoList.setVisibility(View.VISIBLE);
        mContext.cEaxmPoint.setVisibility(View.GONE);
        mContext.cTeacherIntroduce.setVisibility(View.VISIBLE);
        mContext.cVideoFeedback.setVisibility(View.VISIBLE);
        mContext.eVideoList.setVisibility(View.VISIBLE);
        // Clearing before adding keeps examListData at exactly one element, which the listAdapter
        // listener relies on when it indexes childsBean by childPosition.
        examListData.clear();
        videoCursor = intent.getIntExtra("childPosition", 0);
        childsBean = (ExamVideoListBean.ChildsBean) intent.getSerializableExtra("data");
        examListData.add(childsBean);
        mContext.setDetailPoint(childsBean.getNames().get(videoCursor).getKnowledgeText(), loginBean.getAppEName());
        mContext.title.setText(childsBean.getNames().get(videoCursor).getSummary());
        videoPlay(childsBean.getNames().get(videoCursor).getId());
    }

    /**
     * Requests the stream for a missed-problem item by its test and child table ids, then plays
     * it. The player is released before the URL is checked, so a missing or empty URL leaves
     * playback stopped and shows the server's message.
     */
    private void missProblemUrl(MissProblemVideoBean.TestBean.StyleItemsBean styleItemsBean) {
        VideoReq.getInstance().getService(VideoApi.class)
                .missProblemUrl(styleItemsBean.getAllTestID(), styleItemsBean.getChildTableID(),
                        2, loginBean.getAppID(), loginBean.getGuid(), 1, styleItemsBean.getVideoName())
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<VideoTeacherBean>>() {
                    @Override
                    public void onSuccess(BaseBean<VideoTeacherBean> response) {
                        if (response.getStatus() == 200) {
                            VideoTeacherBean.MezzanineBean teacherVideo = response.getData().getMezzanine();
                            playView.release();
                            if (teacherVideo ==null || TextUtils.isEmpty(teacherVideo.getFileURL())){
                                ToastUtil.centerToast(mContext,response.getMsg());
                                return;
                            }
                            // Playback goes through the caching proxy, so repeated views can be
                            // served from the local cache.
                            String proxyUrl = cacheServer.getProxyUrl(teacherVideo.getFileURL());

                            playView.setUrl(proxyUrl);
                            playView.start();
                            // The title comes from missData at videoCursor when the response
                            // arrives, not from the argument passed in.
                            titleView.setTitle(missData.get(videoCursor).getVideoName());
                        } else if (response.getStatus() == 401) {
                            // A 401 opens the login screen with NEW_TASK and CLEAR_TASK, which
                            // discards the whole back stack including this screen.
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    // Network failures are ignored here; the player keeps whatever state it had.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Builds the controller and its overlay components and attaches them to the activity's player.
     * This must run before any request callback, since those use playView, cacheServer and
     * titleView.
     */
    protected void initPlay() {
        controller = new VideoController(mContext);
        cacheServer = VideoCacheManager.INSTANCE.getProxy(mContext);
        titleView = new TitleView(mContext);
        playView = mContext.playView;
        playView.setCacheEnabled(true);
        playView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        // Turning off orientation handling in the controller leaves rotation to the activity.
        controller.setEnableOrientation(false);
        controller.addControlComponent(new PrepareView(mContext));
        controller.addControlComponent(new CompleteView(mContext));
        controller.addControlComponent(new ErrorView(mContext));
        // titleView is kept in a field so later play callbacks can set the shown title.
        controller.addControlComponent(titleView);
        controller.addControlComponent(new VodControlView(mContext));
        controller.addControlComponent(new GestureView(mContext));
        // Only play-state changes are handled; player-state changes are ignored.
        playView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // In free trial mode, move on to the next video when one finishes
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED && type == 6) {
                    // Trace with three items: completing item 1 clears its flag, moves the cursor
                    // to 2, highlights it and plays it. Completing item 2 clears its flag, but the
                    // bound check fails, so nothing plays and no item stays highlighted.
                    mModel.getFreeData().get(videoCursor).setSelect(false);
                    if (videoCursor < mModel.getFreeData().size() - 1) {
                        videoCursor++;
                        mModel.getFreeData().get(videoCursor).setSelect(true);
                        freeAdapter.setNewData(mModel.getFreeData());
                        mContext.setDetailPoint(mModel.getFreeData().get(videoCursor).getKnowledgeText(),
                                loginBean.getAppEName());
                        videoPlay(mModel.getFreeData().get(videoCursor).getId());
                    }
                }
            }
        });
        // The controller is attached only after all its components are added.
        playView.setVideoController(controller);
        // The observer ties the player to the activity's lifecycle events.
        mContext.getLifecycle().addObserver(new PlayerLifecycleObserver(playView));
    }

    /**
     * Fetches the video catalogue with hierarchy 0 and the current mode. For modes 6, 7, 30 and 31
     * it stores the data in mModel, plays item 0 and marks it selected. Other modes ignore a 200
     * response.
     */
    protected void videoCatalogue() {
        Map<String, Object> videoListParam = new HashMap<>();
        videoListParam.put("appID", loginBean.getAppID());
        videoListParam.put("guid", loginBean.getGuid());
        videoListParam.put("hierarchy", 0);
        videoListParam.put("type", type);
        VideoReq.getInstance().getService(VideoApi.class).videoCatalogue(videoListParam)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> response) {
                        if (response.getStatus() == 200) {
                            if (type == 6 || type == 7 || type == 30 || type == 31) {
                                mModel.setVideoData(response.getData(), type);
                                // Playing index 0 assumes videoCursor is still 0 when the response
                                // arrives, because the videoPlay callback reads the title at
                                // videoCursor.
                                videoPlay(mModel.getFreeData().get(0).getId());
                                mModel.getFreeData().get(0).setSelect(true);
                                mContext.setDetailPoint(mModel.getFreeData().get(0).getKnowledgeText(), loginBean.getAppEName());
                                freeAdapter.setNewData(mModel.getFreeData());
                            }
                        } else {
                            // Any non-200 status, including 401, only shows the server message
                            // here.
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get video play list is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * In fullscreen the first back press only leaves fullscreen through the controller; the screen
     * closes on a later press.
     */
    public void back() {
        if (playView.isFullScreen()) {
            controller.onBackPressed();
        } else {
            initBack();
        }
    }

    /**
     * Without a network the screen closes at once, with no progress report. For modes 10, 9, 2, 1,
     * 7, 6, 4 and 30 it reports progress with status 1 and lets the callback close the screen.
     * Other modes, such as 11 or 31, close directly.
     */
    private void initBack() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mContext.finish();
            return;
        }
        if (type == 10 || type == 9 || type == 2
                || type == 1 || type == 7 || type == 6
                || type == 4 || type == 30) {
            status = 1;
            videoProgress();
        } else {
            mContext.finish();
        }
    }


    /**
     * Wires every click and text handler. It dereferences freeAdapter and listAdapter, so
     * setAdapter must have run first.
     */
    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(v -> {
            back();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The back button inside the player's title bar goes through the activity's onBackPressed,
        // not through back() here.
        mContext.findViewById(R.id.dk_title_back).setOnClickListener(v -> {
            mContext.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Exam-based modes show the expandable exam list; every other mode shows the flat item
        // list.
        mContext.cVideoList.setOnClickListener(v -> {
            mContext.initPoint();
            if (type == 1 || type == 23
                    || type == 2 || type == 3
                    || type == 8 || type == 7 || type == 30 || type == 31) {
                mContext.eVideoList.setVisibility(View.VISIBLE);
            } else {
                mContext.rVideoList.setVisibility(View.VISIBLE);
            }
            mContext.videoListLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_55B));
            mContext.tvVideoList.setTextColor(mContext.getResources().getColor(R.color.color_55B));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mContext.cEaxmPoint.setOnClickListener(v -> {
            mContext.initPoint();
            mContext.pointLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_55B));
            mContext.examPoint.setTextColor(mContext.getResources().getColor(R.color.color_55B));
            mContext.svDetail.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The teacher panel loads only when it is hidden, so tapping the tab while it is shown
        // neither resets it nor refetches.
        mContext.cTeacherIntroduce.setOnClickListener(v -> {
            if (mContext.rlTeacher.getVisibility() == View.GONE) {
                mContext.initPoint();
                mContext.teacherLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_55B));
                mContext.teacherIntroduction.setTextColor(mContext.getResources().getColor(R.color.color_55B));
                mContext.rlTeacher.setVisibility(View.VISIBLE);
                getTeacherList();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mContext.cBuyAdvisory.setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "购买咨询", Constants.LOCATION_TITLE);
            mContext.initPoint();
            mContext.buyLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_55B));
            mContext.buyAdvisory.setTextColor(mContext.getResources().getColor(R.color.color_55B));
            mContext.buyDetail.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Submit is disabled on entry when the text or the category list is empty. errorType is
        // cleared afterwards, and the category buttons keep their selected state.
        mContext.cVideoFeedback.setOnClickListener(v -> {
            mContext.initPoint();
            if (mContext.inputFeedback.getText().toString().length() == 0 || errorType.isEmpty()) {
                mContext.submit.setEnabled(false);
            }
            mContext.feedbackLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_55B));
            mContext.videoFeedback.setTextColor(mContext.getResources().getColor(R.color.color_55B));
            mContext.sVideoFeedback.setVisibility(View.VISIBLE);
            errorType.clear();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Visitors get a hint whose confirm action opens quick login with a cleared task;
        // logged-in users go straight to the purchase screen.
        mContext.buy.setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "充值购买", Constants.LOCATION_TITLE);
            if (loginBean.isVisitor()) {
                SlipDialog.getInstance().visitorHint(mContext, v1 -> mContext.nextActivity(QuickLoginActivity.class,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                mContext.nextActivity(BuyClassActivity.class, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Copies the support contact text shown on screen to the clipboard as plain text.
        mContext.qq.setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "客服QQ", Constants.LOCATION_TITLE);
            myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            myClip = ClipData.newPlainText("text", mContext.tvQQ.getText());
            myClipboard.setPrimaryClip(myClip);
            ToastUtil.centerToast(mContext, "复制QQ成功");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // If the phone permission group is missing, it is requested with code 10010 and no dialog
        // is shown on this tap. Otherwise a confirm dialog offers to dial the number shown in tel.
        mContext.onlinePhone.setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "客服电话", Constants.LOCATION_TITLE);
            boolean checkResult = PermissionUtils.checkPermissionsGroup(mContext, Constants.permissionPhone);
            if (!checkResult) {
                PermissionUtils.requestPermissions(mContext, Constants.permissionPhone, 10010);
            } else {
                SlipDialog.getInstance().callPhoneHint(mContext, "提示", "是否拨打客服电话:", mContext.tel.getText().toString());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Each category button toggles its selected state. Selecting adds the button's code, here
        // 21, and enables submit only when feedback text exists. Deselecting removes the code by
        // value; the Integer cast picks remove(Object), while remove(21) would remove by index.
        mContext.teacherProblem.setOnClickListener(v -> {
            mContext.teacherProblem.setSelected(!mContext.teacherProblem.isSelected());
            if (mContext.teacherProblem.isSelected()) {
                errorType.add(21);
                if (mContext.inputFeedback.getText().toString().length() == 0) {
                    mContext.submit.setEnabled(false);
                } else {
                    mContext.submit.setEnabled(true);
                }
                mContext.teacherProblem.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {
                mContext.teacherProblem.setTextColor(mContext.getResources().getColor(R.color.color_999));
                errorType.remove((Integer) 21);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Same toggle pattern as above, with code 22.
        mContext.videoProblem.setOnClickListener(v -> {
            mContext.videoProblem.setSelected(!mContext.videoProblem.isSelected());
            if (mContext.videoProblem.isSelected()) {
                errorType.add(22);
                if (mContext.inputFeedback.getText().toString().length() == 0) {
                    mContext.submit.setEnabled(false);
                } else {
                    mContext.submit.setEnabled(true);
                }
                mContext.videoProblem.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {
                mContext.videoProblem.setTextColor(mContext.getResources().getColor(R.color.color_999));
                errorType.remove((Integer) 22);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Same toggle pattern, with code 23.
        mContext.audioProblem.setOnClickListener(v -> {
            mContext.audioProblem.setSelected(!mContext.audioProblem.isSelected());
            if (mContext.audioProblem.isSelected()) {
                errorType.add(23);
                if (mContext.inputFeedback.getText().toString().length() == 0) {
                    mContext.submit.setEnabled(false);
                } else {
                    mContext.submit.setEnabled(true);
                }
                mContext.audioProblem.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {
                mContext.audioProblem.setTextColor(mContext.getResources().getColor(R.color.color_999));
                errorType.remove((Integer) 23);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Same toggle pattern, with code 24.
        mContext.videoContentProblem.setOnClickListener(v -> {
            mContext.videoContentProblem.setSelected(!mContext.videoContentProblem.isSelected());
            if (mContext.videoContentProblem.isSelected()) {
                errorType.add(24);
                if (mContext.inputFeedback.getText().toString().length() == 0) {
                    mContext.submit.setEnabled(false);
                } else {
                    mContext.submit.setEnabled(true);
                }
                mContext.videoContentProblem.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {
                mContext.videoContentProblem.setTextColor(mContext.getResources().getColor(R.color.color_999));
                errorType.remove((Integer) 24);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Same toggle pattern, with code 25.
        mContext.pointImgProblem.setOnClickListener(v -> {
            mContext.pointImgProblem.setSelected(!mContext.pointImgProblem.isSelected());
            if (mContext.pointImgProblem.isSelected()) {
                errorType.add(25);
                if (mContext.inputFeedback.getText().toString().length() == 0) {
                    mContext.submit.setEnabled(false);
                } else {
                    mContext.submit.setEnabled(true);
                }
                mContext.pointImgProblem.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {
                mContext.pointImgProblem.setTextColor(mContext.getResources().getColor(R.color.color_999));
                errorType.remove((Integer) 25);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Same toggle pattern, with code 27.
        mContext.examTestProblem.setOnClickListener(v -> {
            mContext.examTestProblem.setSelected(!mContext.examTestProblem.isSelected());
            if (mContext.examTestProblem.isSelected()) {
                errorType.add(27);
                if (mContext.inputFeedback.getText().toString().length() == 0) {
                    mContext.submit.setEnabled(false);
                } else {
                    mContext.submit.setEnabled(true);
                }
                mContext.examTestProblem.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {
                mContext.examTestProblem.setTextColor(mContext.getResources().getColor(R.color.color_999));
                errorType.remove((Integer) 27);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Same toggle pattern, with code 26.
        mContext.otherProblem.setOnClickListener(v -> {
            mContext.otherProblem.setSelected(!mContext.otherProblem.isSelected());
            if (mContext.otherProblem.isSelected()) {
                errorType.add(26);
                if (mContext.inputFeedback.getText().toString().length() == 0) {
                    mContext.submit.setEnabled(false);
                } else {
                    mContext.submit.setEnabled(true);
                }
                mContext.otherProblem.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {
                mContext.otherProblem.setTextColor(mContext.getResources().getColor(R.color.color_999));
                errorType.remove((Integer) 26);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mContext.inputFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when both the text and the category list are non-empty.
                // For example, typed text with no category selected keeps it disabled.
                if (mContext.inputFeedback.getText().toString().length() == 0 || errorType.isEmpty()) {
                    mContext.submit.setEnabled(false);
                } else {
                    mContext.submit.setEnabled(true);
                }
            }
        });
        mContext.submit.setOnClickListener(v -> {
            feedbackUpload();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The listener is registered only in the modes where setAdapter created freeAdapter, so
        // freeAdapter is non-null in these modes.
        if (type == 6 || type == 10 || type == 11 || type == 9) {
            freeAdapter.setListener((view, position) -> {
                // videoPlay is called before videoCursor moves. Its callback runs when the
                // response arrives, after the assignment below, so it still reads the new item's
                // title.
                if (type == 6) {
                    mModel.getFreeData().get(videoCursor).setSelect(false);
                    mModel.getFreeData().get(position).setSelect(true);
                    mContext.setDetailPoint(mModel.getFreeData().get(position).getKnowledgeText(),
                            loginBean.getAppEName());
                    freeAdapter.setNewData(mModel.getFreeData());
                    videoPlay(mModel.getFreeData().get(position).getId());
                    videoCursor = position;
                } else if (type == 10 || type == 11) {
                    firstMockData.get(videoCursor).setSelect(false);
                    firstMockData.get(position).setSelect(true);
                    freeAdapter.notifyDataSetChanged();
                    videoCursor = position;
                    teacherScircleUrl();
                    SensersAnalyticsUntil.addButtonLocationIdTitle(view, firstMockData.get(position).getKnowledgeText(),
                            Constants.LOCATION_TYPE, firstMockData.get(position).getId(), "视频播放页");
                } else if (type == 9) {
                    firstMockData.get(videoCursor).setSelect(false);
                    firstMockData.get(position).setSelect(true);
                    freeAdapter.notifyDataSetChanged();
                    videoCursor = position;
                    videoPlay(firstMockData.get(position).getId());
                    mContext.title.setText(firstMockData.get(position).getVideoName());
                    Log.e(TAG, "切换视频长度: " + playView.getDuration());
                    SensersAnalyticsUntil.addButtonLocationId(view, firstMockData.get(position).getKnowledgeText(),
                            Constants.LOCATION_TYPE, firstMockData.get(position).getId());
                }
            });
        }
        // The progress report goes first, while videoCursor still names the video being left; then
        // the highlight, oldPosition and cursor move. groupPosition is unused because examListData
        // holds a single group.
        listAdapter.setListener((view, groupPosition, childPosition) -> {
            videoProgress();
            SensersAnalyticsUntil.addButtonLocationIdTitle(view, childsBean.getNames().get(childPosition).getSummary(),
                    Constants.LOCATION_TYPE, childsBean.getNames().get(childPosition).getId(), "视频播放页");
            childsBean.getNames().get(videoCursor).setSelected(false);
            childsBean.getNames().get(childPosition).setSelected(true);
            listAdapter.notifyDataSetChanged();
            oldPosition = videoCursor;
            videoCursor = childPosition;
            mContext.title.setText(childsBean.getNames().get(videoCursor).getSummary());
            mContext.setDetailPoint(childsBean.getNames().get(videoCursor).getKnowledgeText(), loginBean.getAppEName());
            videoPlay(childsBean.getNames().get(videoCursor).getId());
        });
        // Opens the answer card with an exam type chosen in priority order: type 7 first, then
        // typeMini 1 (which also forwards specialBookID), then a default. For example, type 7 with
        // typeMini 1 takes the type 7 branch.
        mContext.llExam.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("title", "专项练习题");
            if (type == 7) {
                intent.putExtra("examType", "zdaljjk");
                intent.putExtra("location", "案例精讲课");
            } else if (typeMini == 1) {
                intent.putExtra("examType", "zxzl");
                intent.putExtra("location", "专项专练");
                intent.putExtra("specialBookID", specialBookID);
            } else {
                intent.putExtra("examType", "SpeakError");
                intent.putExtra("location", "机考攻略解析课");
            }
            mContext.nextActivity(intent, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Sends the feedback text, the mode as feedbackType and the selected category codes as an
     * array. Only type 1 adds the current exam item's book id, knowledge id and summary.
     */
    private void feedbackUpload() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("feedbackContent", mContext.inputFeedback.getText().toString());
        map.put("feedbackType", type);
        map.put("errorType", errorType.toArray());
        map.put("feedbacks", "");
        map.put("deviceType", "1");
        if (type == 1) {
            map.put("bookID", childsBean.getNames().get(videoCursor).getBookID());
            map.put("knowledgeID", childsBean.getNames().get(videoCursor).getId());
            map.put("videoUrl", childsBean.getNames().get(videoCursor).getSummary());
        }
        ActReq.getInstance().getService(ActApi.class).videoFeedback(map)
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        // On success a thank-you dialog is shown; the form and the category
                        // selection are not reset.
                        if (response.getStatus() == 200) {
                            SlipDialog.getInstance().btn1Hint(mContext, "感谢您的反馈,\n我们会尽快核实并给您答复");
                        } else if (response.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "video feedback is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Loads the teacher list into mModel and replaces the adapter's data with it. It is only
     * triggered when the teacher panel opens.
     */
    private void getTeacherList() {
        VideoReq.getInstance().getService(VideoApi.class)
                .getTeacherList(loginBean.getAppID(), loginBean.getGuid())
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<TeacherBean>>() {
                    @Override
                    public void onSuccess(BaseBean<TeacherBean> response) {
                        if (response.getStatus() == 200) {
                            mModel.setTeacherData(response.getData());
                            teacherListAdapter.setNewData(mModel.getTeacherData());
                        } else if (response.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Fetches the stream URL for a video id in the current mode and plays it through the proxy.
     * The old stream is released before the new URL is set. The player title is set only for types
     * 6 and 1; other modes keep titles set elsewhere.
     */
    private void videoPlay(int videoId) {
        VideoReq.getInstance().getService(VideoApi.class)
                .videoPlay(loginBean.getAppID(), videoId, 1, type, loginBean.getGuid())
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<CourseVideoUrl>>() {
                    @Override
                    public void onSuccess(BaseBean<CourseVideoUrl> response) {
                        if (response.getStatus() == 200) {
                            playView.release();
                            String proxyUrl = cacheServer.getProxyUrl(response.getData().getFileURL());
                            playView.setUrl(proxyUrl);
                            playView.start();
                            if (type == 6) {
                                // videoCursor is read when the response arrives, so callers can
                                // move the cursor after calling this and the title still matches.
                                titleView.setTitle(mModel.getFreeData().get(videoCursor).getVideoName());
                                SensersAnalyticsUntil.addButtonLocationIdTitle(mContext.rVideoList,
                                        mModel.getFreeData().get(videoCursor).getVideoName(), Constants.LOCATION_TYPE,
                                        mModel.getFreeData().get(videoCursor).getId(), Constants.LOCATION_TITLE);
                            } else if (type == 1) {
                                titleView.setTitle(childsBean.getNames().get(videoCursor).getSummary());
                            }
                        } else if (response.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get video play url is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Requests a teacher video for the current firstMockData item. The request type maps type 10
     * to 3, type 11 to 4 and anything else to 1; for example, type 11 sends 4. userType is 0 for
     * visitors and 1 otherwise.
     */
    private void teacherScircleUrl() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("guid", loginBean.getGuid());
        map.put("appID", loginBean.getAppID());
        map.put("videoName", firstMockData.get(videoCursor).getVideoName());
        map.put("id", firstMockData.get(videoCursor).getId());
        map.put("type", type == 10 ? 3 : type == 11 ? 4 : 1);
        map.put("userType", loginBean.isVisitor() ? 0 : 1);
        VideoReq.getInstance().getService(VideoApi.class).teacherScircleUrl(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<VideoTeacherBean>>() {
                    @Override
                    public void onSuccess(BaseBean<VideoTeacherBean> response) {
                        if (response.getStatus() == 200) {
                            // Only type 10 rewrites the header title on success; type 11 keeps the
                            // title set when the item was chosen.
                            if (type == 10) {
                                mContext.title.setText(firstMockData.get(videoCursor).getVideoName());
                            }
                            VideoTeacherBean.MezzanineBean teacherVideo = response.getData().getMezzanine();
                            // The player is released before the null check, so a response without
                            // a mezzanine stops the previous video and shows the server message.
                            playView.release();
                            if (teacherVideo == null) {
                                ToastUtil.centerToast(mContext, response.getMsg());
                                return;
                            }
                            String proxyUrl = cacheServer.getProxyUrl(teacherVideo.getFileURL());
                            playView.setUrl(proxyUrl);
                            playView.start();
                            titleView.setTitle(firstMockData.get(videoCursor).getVideoName());
                        } else if (response.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get video teacher url is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Requests the sprint video by the current item's name and digs the file URL out of the raw
     * JSON. If "videoUrl" is absent or not an object it shows a toast instead of playing. When
     * data is non-null the player title is set in both cases; a null data object does nothing.
     */
    private void sprintVideo() {
        Map<String, Object> map = new HashMap<>();
        map.put("guid", loginBean.getGuid());
        map.put("appID", loginBean.getAppID());
        map.put("videoName", sprintData.get(videoCursor).getVideoName());
        map.put("version", 2);
        map.put("src", 1);
        VideoReq.getInstance().getService(VideoApi.class).sprintVideo(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<JsonObject>>() {
                    @Override
                    public void onSuccess(BaseBean<JsonObject> response) {
                        if (response.getStatus() == 200) {
                            if (response.getData() != null) {
                                JsonObject data = response.getData();
                                if (data.get("videoUrl") != null && data.get("videoUrl").isJsonObject()) {
                                    // The path videoUrl, then Mezzanine, then FileURL is read with
                                    // direct getters, so a missing Mezzanine or FileURL member
                                    // throws inside the callback.
                                    JsonObject mezzanine = data.get("videoUrl").getAsJsonObject().get("Mezzanine").getAsJsonObject();
                                    playView.release();
                                    String proxyUrl = cacheServer.getProxyUrl(mezzanine.get("FileURL").getAsString());
                                    playView.setUrl(proxyUrl);
                                    playView.start();
                                } else {
                                    ToastUtil.centerToast(mContext, "视频路径为空");
                                }
                                titleView.setTitle(sprintData.get(videoCursor).getVideoName());
                            }
                        } else if (response.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "GET sprint video is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Builds the report synchronously from the item at videoCursor, so callers must invoke it
     * before moving the cursor. Type 2 with typeMini 1 is tested before plain type 2 and reports
     * from childsBean. Modes with no branch here, such as 11, send no video id or name.
     */
    private void videoProgress() {
        Map<String, Object> map = new HashMap<>();
        map.put("guid", loginBean.getGuid());
        map.put("appID", String.valueOf(loginBean.getAppID()));
        map.put("type", type);
        if (type == 10 || type == 9) {
            map.put("videoID", String.valueOf(firstMockData.get(videoCursor).getId()));
            map.put("videoName", firstMockData.get(videoCursor).getVideoName());
        } else if ((type == 2 && typeMini == 1)
                || type == 1 || type == 7 || type == 30 || type == 31) {
            map.put("videoID", String.valueOf(childsBean.getNames().get(videoCursor).getId()));
            map.put("videoName", childsBean.getNames().get(videoCursor).getSummary());
        } else if (type == 2) {
            map.put("videoID", String.valueOf(missData.get(videoCursor).getId()));
            map.put("videoName", missData.get(videoCursor).getVideoName());
        } else if (type == 6) {
            map.put("videoID", String.valueOf(mModel.getFreeData().get(videoCursor).getId()));
            map.put("videoName", mModel.getFreeData().get(videoCursor).getVideoName());
        } else if (type == 4) {
            map.put("videoID", String.valueOf(sprintData.get(videoCursor).getId()));
            map.put("videoName", sprintData.get(videoCursor).getVideoName());
        }
        // Times are sent in whole seconds, truncated: a position of 95500 ms is sent as 95.
        if (mPlayState == VideoView.STATE_PLAYBACK_COMPLETED) {
            map.put("progress", mTotalProgress / 1000);
            map.put("totalProgress", mTotalProgress / 1000);
        } else {
            map.put("progress", playView.getCurrentPosition() / 1000);
            map.put("totalProgress", playView.getDuration() / 1000);
        }

        ActReq.getInstance().getService(ActApi.class).videoProgress(map)
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<VideoProgressBean>>() {
                    @Override
                    public void onSuccess(BaseBean<VideoProgressBean> progressBean) {
                        // With status 1 the screen is being left: type 10 returns to the
                        // first-mock list, passing its bookName extra, and every other mode just
                        // finishes.
                        if (progressBean.getStatus() == 200) {
                            if (status == 1) {
                                if (type == 10) {
                                    Intent intent = new Intent(mContext, FirstMockVideoListActivity.class);
                                    intent.putExtra("bookName", mContext.getIntent().getStringExtra("bookName"));
                                    mContext.nextActivity(intent, true);
                                } else {
                                    mContext.finish();
                                }
                            } else {
                                // While browsing, the returned percent and progress are written
                                // into the item at oldPosition, the one that was left, and the
                                // list is refreshed.
                                if ((type == 2 && typeMini == 1)
                                        || type == 1 || type == 7 || type == 30
                                        || type == 31) {
                                    Log.e(TAG, "上一个视频位置: " + oldPosition);
                                    // childsBean is cleared and re-added so the shared
                                    // examListData still holds exactly one element before the
                                    // adapter refreshes.
                                    examListData.clear();
                                    childsBean.getNames().get(oldPosition).setPercent(progressBean.getData().getPercent());
                                    childsBean.getNames().get(oldPosition).setProgress(progressBean.getData().getProgress());
                                    childsBean.getNames().get(oldPosition).setTotalProgress(progressBean.getData().getTotalProgress());
                                    examListData.add(childsBean);
                                    listAdapter.notifyDataSetChanged();
                                } else if (type == 2) {
                                    missData.get(oldPosition).setPercent(progressBean.getData().getPercent());
                                    missData.get(oldPosition).setProgress(progressBean.getData().getProgress());
                                    missData.get(oldPosition).setTotalProgress(progressBean.getData().getTotalProgress());
                                    missAdapter.setNewData(missData);
                                } else if (type == 10 || type == 9) {
                                    firstMockData.get(oldPosition).setPercent(progressBean.getData().getPercent());
                                    firstMockData.get(oldPosition).setProgress(progressBean.getData().getProgress());
                                    firstMockData.get(oldPosition).setTotalProgress(progressBean.getData().getTotalProgress());
                                    freeAdapter.setNewData(firstMockData);
                                } else if (type == 6) {
                                    mModel.getFreeData().get(oldPosition).setPercent(progressBean.getData().getPercent());
                                    mModel.getFreeData().get(oldPosition).setProgress(progressBean.getData().getProgress());
                                    mModel.getFreeData().get(oldPosition).setTotalProgress(progressBean.getData().getTotalProgress());
                                    freeAdapter.setNewData(mModel.getFreeData());
                                }
                            }
                        } else if (progressBean.getStatus() == 401) {
                            // On 401 the screen is closed if it was being left, and the logout
                            // helper then runs in either case.
                            if (status == 1) {
                                mContext.finish();
                            }
                            LogoutUtil.getInstant().logout(mContext);
                        } else {
                            // Any other status still closes the screen when leaving, so a rejected
                            // report does not block the back action.
                            if (status == 1) {
                                mContext.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure only logs the error, so when leaving the screen stays
                        // open and status remains 1.
                        Log.e(TAG, "视频进度上传失败：\n" + e.toString());
                    }
                }));
    }
}
