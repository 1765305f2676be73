/*
 * Drives a screen that lists course videos. It reads a CourseBean from the launching intent, picks
 * which list to show from its type, and loads that list from one of three endpoints into a
 * VideoListShowModel. It then routes item taps to playback or to a second-level screen. The type
 * and name fields are filled in setAdapter and read by every later method, so setAdapter must run
 * before setOnListener and initShow. Otherwise adapter and type are still unset. Each loader
 * stores its result in the model and then hands the model's list to the adapter through
 * setNewData.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.answercardcomputer.computertest.ComputerTestActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.entity.ExamVideoListBean;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.MissProblemVideoBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.course.adapters.VideoMissZListAdapter;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.api.VideoApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.network.net.VideoReq;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListShowPresenter extends BasePresenter {

    /**
     * Held as the concrete activity so its views (title, videoLists, llExam, tvExam, llEmpty) can
     * be reached; the constructor's cast throws ClassCastException for any other Activity.
     */
    private VideoListShowActivity mContext;
    private VideoListShowModel mModel;
    private VideoMissZListAdapter adapter;
    /**
     * Course kind from the CourseBean: 2, 7, 30 and 31 each get their own loading and tap
     * handling, 9 changes the request of the default loader, and every other value takes the
     * default path.
     */
    private int type;
    /**
     * Read from the intent extra "state" (default 0); only the value 1 makes back() return to
     * ComputerTestActivity instead of just finishing.
     */
    private int state = 0;
    private String name;

    public VideoListShowPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (VideoListShowActivity) mContext;
        mModel = new VideoListShowModel(this.mContext);
        state = mContext.getIntent().getIntExtra("state", 0);
    }

    @Override
    public void setAdapter() {
        // The "data" extra must be a CourseBean; if it is absent the getGnd_name call on the next
        // line throws.
        CourseBean courseBean = (CourseBean) mContext.getIntent().getSerializableExtra("data");
        mContext.title.setText(courseBean.getGnd_name());
        type = courseBean.getType();
        name = courseBean.getGnd_name();
        mContext.videoLists.setLayoutManager(new LinearLayoutManager(mContext));
        // Initial rows come from whatever the model already holds: the miss list for type 2,
        // otherwise the grouped list when the model's level type is 2, else the flat list; the
        // network loaders replace them later.
        adapter = new VideoMissZListAdapter(type, name,
                type == 2 ? mModel.getMissData() : mModel.getLevelType() == 2 ? mModel.getVideoDataDouble() : mModel.getVideoData());
        mContext.videoLists.setAdapter(adapter);
    }

    public void back() {
        if (state == 1) {
            Intent intent1 = new Intent(mContext, ComputerTestActivity.class);
            intent1.putExtra("state", 0);
            // CLEAR_TOP reuses an existing ComputerTestActivity in the back stack and removes the
            // activities above it, this screen included.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent1);
        } else {
            mContext.finish();
        }
    }

    @Override
    public void setOnListener() {
        // Three routes: types other than 7/30/31 open VideoPlayActivity with the whole list;
        // 7/30/31 with a grouped (level 2) catalogue open ReviewReplySecondActivity for the tapped
        // group; 7/30/31 with a flat catalogue open VideoPlayActivity with a synthesised chapter.
        adapter.setListener((view, position) -> {
            if (type != 7 && type != 30 && type != 31) {
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("position", position);
                if (type == 2) {
                    List<MissProblemVideoBean.TestBean.StyleItemsBean> list = mModel.getMissData();
                    //神策打点
                    SensersAnalyticsUntil.addButtonLocationId(view, list.get(position).getVideoName(), Constants.LOCATION_TYPE, list.get(position).getId());
                    // Clears every flag first so exactly the tapped item is marked; the list is
                    // the model's own list, so the flags stay set there after returning.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    // The cast only satisfies putExtra; the list object itself must be
                    // Serializable at runtime or the call fails.
                    intent.putExtra("data", (Serializable) list);
                    intent.putExtra("name", name);
                } else {
                    List<FreeVideoBean> list = mModel.getVideoData();
                    //神策打点
                    SensersAnalyticsUntil.addButtonLocationId(view, list.get(position).getVideoName(), Constants.LOCATION_TYPE, list.get(position).getId());
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    intent.putExtra("data", (Serializable) list);
                }
                mContext.nextActivity(intent, false);
            } else if(mModel.getLevelType()==2){
                Intent intent = new Intent(mContext, ReviewReplySecondActivity.class);
                // Copied into an ArrayList because putParcelableArrayListExtra accepts only
                // ArrayList; for example, tapping group 1 sends that group's video results.
                ArrayList<FreeVideoBean> mList = new ArrayList<>(mModel.getVideoDataDouble().get(position).getVideoResult());
                intent.putExtra("type", type);
                intent.putExtra("title", mContext.title.getText().toString());
                intent.putParcelableArrayListExtra("bean", mList);
                // The whole group entry is also sent and must implement Parcelable for this cast
                // to succeed.
                intent.putExtra("beanAll", (Parcelable) mModel.getVideoDataDouble().get(position));
                mContext.nextActivity(intent, false);
            } else {
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                List<FreeVideoBean> list = mModel.getVideoData();
                //神策打点
                SensersAnalyticsUntil.addButtonLocationId(view, list.get(position).getVideoName(), Constants.LOCATION_TYPE, list.get(position).getId());
                // Builds one NamesBean per FreeVideoBean in the same order, so a tapped position
                // indexes the same video in both lists; the chapter name matches the course type.
                List<ExamVideoListBean.ChildsBean.NamesBean> mListNames = new ArrayList<>();
                ExamVideoListBean.ChildsBean childsBean = new ExamVideoListBean.ChildsBean();
                if (type == 7) {
                    childsBean.setChapterName("案例精讲课");
                } else if (type == 30) {
                    childsBean.setChapterName("临考点题课");
                } else if (type == 31) {
                    childsBean.setChapterName("二模终极圈题课");
                }
                for (FreeVideoBean examBean : list) {
                    ExamVideoListBean.ChildsBean.NamesBean namesBean = new ExamVideoListBean.ChildsBean.NamesBean();
                    namesBean.setSummary(examBean.getVideoName());
                    namesBean.setVideoCode(examBean.getVideoCode());
                    namesBean.setVideoPlayPermission(examBean.getVideoPlayPermission());
                    namesBean.setId(examBean.getId());
                    namesBean.setIsKey(0);
                    namesBean.setSelected(false);
                    namesBean.setPercent(examBean.getPercent());
                    namesBean.setProgress(examBean.getProgress());
                    namesBean.setTotalProgress(examBean.getTotalProgress());
                    mListNames.add(namesBean);
                    childsBean.setNames(mListNames);
                }
                // Marks the tapped video as selected in the chapter; this relies on the order kept
                // above, e.g. tapping row 3 selects the fourth NamesBean.
                childsBean.getNames().get(position).setSelected(true);
                intent.putExtra("type", type);
                intent.putExtra("childPosition", position);
                intent.putExtra("data", childsBean);
                if (type == 7) {
                    intent.putExtra("specialBookID", "案例精讲课");
                } else if (type == 30) {
                    intent.putExtra("specialBookID", "临考点题课");
                } else if (type == 31) {
                    intent.putExtra("specialBookID", "二模终极圈题课");
                }
                mContext.nextActivity(intent, false);
            }
        });
        // The exam entry bar opens the practice answer card through onClick.
        mContext.llExam.setOnClickListener(this::onClick);
    }

    /**
     * Chooses the loader and the visibility of the exam bar from type; it depends on type having
     * been set by setAdapter.
     */
    protected void initShow() {
        switch (type) {
            case 2:
                missProblemList();
                mContext.llExam.setVisibility(View.GONE);
                // The label is set even though the bar is hidden for type 2, so it only shows if
                // something makes the bar visible again.
                mContext.tvExam.setText(mContext.getText(R.string.special_practice_yh));
                break;
            case 7:
                mContext.llExam.setVisibility(View.VISIBLE);
                mContext.tvExam.setText(mContext.getText(R.string.special_practice_zd));
                videoCatalogue();
                break;
            case 30:
                mContext.llExam.setVisibility(View.GONE);
                videoCatalogue();
                break;
            case 31:
                mContext.llExam.setVisibility(View.GONE);
                videoCatalogue();
                break;
            default:
                mContext.llExam.setVisibility(View.GONE);
                getMenu();
                break;
        }
    }

    /**
     * 获取 type 不为 2、7、30、31 时的视频列表
     */
    private void getMenu() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        // The endpoint's type is 2 only for course type 9; every other type sends 1, e.g. type 5
        // sends 1.
        map.put("type", type == 9 ? 2 : 1);
        map.put("guid", loginBean.getGuid());
        VideoReq.getInstance()
                .getService(VideoApi.class)
                .getMenus(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<FreeVideoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FreeVideoBean>> listBaseBean) {
                        // Status 200 replaces the model list and refreshes the adapter, 401 sends
                        // the user to login, and any other status shows the server message; a
                        // transport failure is only logged and leaves the current rows.
                        if (listBaseBean.getStatus() == 200) {
                            mModel.setVideoData(listBaseBean.getData());
                            adapter.setNewData(mModel.getVideoData());
                        } else if (listBaseBean.getStatus() == 401) {
                            // NEW_TASK plus CLEAR_TASK empties the task, so back from login cannot
                            // return to this screen.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get first mock video is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * 获取 type 为 2 时的视频列表
     */
    private void missProblemList() {
        ExaReq.getInstance()
                .getService(ExaApi.class)
                .missProblemList(loginBean.getAppID(), loginBean.getGuid())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<MissProblemVideoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MissProblemVideoBean> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            // Same status handling as getMenu, but the payload is stored as the
                            // miss-problem data that type 2 taps read.
                            mModel.setMissData(listBaseBean.getData());
                            adapter.setNewData(mModel.getMissData());
                        } else if (listBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get missProblem video is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * 获取 type 为 7、30、31 时的视频目录列表
     */
    protected void videoCatalogue() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        // The course type (7, 30 or 31) is passed straight through, so the server returns the
        // catalogue for that course.
        map.put("type", type);
        VideoReq.getInstance()
                .getService(VideoApi.class)
                .videoCatalogue(map)
                .compose(VideoReq.getInstance().applySchedulers(new BaseObserver<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseBean<Object> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            if (listBaseBean.getData() != null) {
                                JsonParser parser = new JsonParser();
                                // The payload arrives untyped, so it is serialised back to JSON
                                // and its "data" member is read as an array only to test for
                                // emptiness; the raw object is what the model parses afterwards.
                                JsonObject obj = parser.parse(mModel.mGson.toJson(listBaseBean.getData())).getAsJsonObject();
                                JsonArray arry = new JsonParser().parse(mModel.mGson.toJson(obj.get("data"))).getAsJsonArray();
                                // A non-empty array shows the list and hides the empty view; a
                                // null payload or an empty array shows the empty view instead.
                                if (arry != null && arry.size() != 0) {
                                    mContext.llEmpty.setVisibility(View.GONE);
                                    mContext.videoLists.setVisibility(View.VISIBLE);
                                    // The model parses the payload for this type and decides its
                                    // level type; the adapter learns the level type before it gets
                                    // rows, then receives the flat list for level 1 or the grouped
                                    // list otherwise.
                                    mModel.setVideoDataDouble(listBaseBean.getData(), type);
                                    adapter.setLevelType(mModel.getLevelType());
                                    if(mModel.getLevelType()==1){
                                        adapter.setNewData(mModel.getVideoData());
                                    } else {
                                        adapter.setNewData(mModel.getVideoDataDouble());
                                    }
                                } else {
                                    mContext.llEmpty.setVisibility(View.VISIBLE);
                                    mContext.videoLists.setVisibility(View.GONE);
                                }
                            } else {
                                mContext.llEmpty.setVisibility(View.VISIBLE);
                                mContext.videoLists.setVisibility(View.GONE);
                            }
                        } else {
                            // Any non-200 status, 401 included, shows the empty view and the
                            // server message; unlike the other two loaders there is no redirect to
                            // login.
                            mContext.llEmpty.setVisibility(View.VISIBLE);
                            mContext.videoLists.setVisibility(View.GONE);
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only logged; the visibility of the list and the empty view stays as it
                        // was.
                        Log.e(TAG, "Get video play list is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Opens the answer card for special practice; examType and location are set for types 7 and 2
     * only, and any other type sends neither. initShow makes the bar visible only for type 7.
     */
    private void onClick(View v) {
        Intent intent = new Intent(mContext, AnswerCardActivity.class);
        intent.putExtra("title", "专项练习题");
        if (type == 7) {
            intent.putExtra("examType", "zdaljjk");
            //神策打点位置
            intent.putExtra("location", "重点案例精讲课");
        } else if (type == 2) {
            intent.putExtra("examType", "SpeakError");
            //神策打点位置
            intent.putExtra("location", "机考攻略解析课");
        }
        mContext.nextActivity(intent, false);
        // Reports the click to the Sensors analytics SDK after navigation has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
