/*
 * Plays the single video of one cloud-class item. initData reads the "video_data" course from the
 * intent, shows its name and description, and plays its live_url through the shared caching proxy.
 * initPlay must run first because it creates cacheServer and titleView, which initData then uses.
 * Both back buttons close the screen: the player's button calls onBackPressed and the toolbar
 * button calls finish.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.video.ExoVideoView;
import com.elranix.nursingstaffs.video.PlayerLifecycleObserver;
import com.elranix.nursingstaffs.video.VideoCacheManager;
import com.elranix.nursingstaffs.video.VideoController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class YunPlayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_video_name)
    TextView videoName;
    @BindView(R.id.tv_video_desc)
    TextView videoDesc;
    @BindView(R.id.ev_play)
    ExoVideoView playView;

    private TitleView titleView;
    private HttpProxyCacheServer cacheServer;
    private VideoController controller;

    @Override
    public int getLayId() {
        return R.layout.activity_yun_play;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.yun_play));

        // Must run before the URL is set, since it creates cacheServer and attaches the
        // controller.
        initPlay();

        // There is no null check, so the "video_data" extra must be present.
        YunClassBean yunClassBean = (YunClassBean)getIntent().getSerializableExtra("video_data");
        videoName.setText(yunClassBean.getName());
        videoDesc.setText(yunClassBean.getBjjs());

        // Release first so the view starts clean before a new URL is set.
        playView.release();
        // Only the course-level live_url is played here; there is no chapter list.
        String proxyUrl =cacheServer.getProxyUrl(yunClassBean.getLive_url());
        playView.setUrl(proxyUrl);
        playView.start();
        titleView.setTitle(yunClassBean.getName());


        mContext.findViewById(R.id.dk_title_back).setOnClickListener(view -> {
            mContext.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        back.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    /**
     * 初始化播放器，进行播放器功能配置
     */
    private void initPlay() {
        // Controller components are added in order below; titleView is kept so initData can set
        // the course name.
        controller = new VideoController(mContext);
        cacheServer = VideoCacheManager.INSTANCE.getProxy(mContext);
        titleView = new TitleView(mContext);

        playView.setCacheEnabled(true);
        // 默认缩放类型
        playView.setScreenScaleType(0);

        // Orientation following is off here, unlike the chapter player in
        // CourseDetailPlayPresenter.
        controller.setEnableOrientation(false);
        controller.addControlComponent(new PrepareView(mContext));
        controller.addControlComponent(new CompleteView(mContext));
        controller.addControlComponent(new ErrorView(mContext));
        controller.addControlComponent(titleView);
        controller.addControlComponent(new VodControlView(mContext));
        controller.addControlComponent(new GestureView(mContext));

        playView.setVideoController(controller);
        // Binds the player's pause, resume and release to this activity's lifecycle.
        mContext.getLifecycle().addObserver(new PlayerLifecycleObserver(playView));
    }
}
