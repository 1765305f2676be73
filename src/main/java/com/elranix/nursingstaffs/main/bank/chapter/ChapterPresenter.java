/*
 * Runs the chapter-practice screen of ChapterActivity. It shows a chapter tree in a RecyclerView,
 * lets the user drill into nested levels and step back, and opens practice screens. listIndex
 * records the positions tapped on the way down. The click handler, back() and chapterData2(true)
 * each walk the model's tree along it to find the level on screen. Tapping a leaf row merges the
 * statistics stored by userStatistics into that level, fetches a note count and opens a popup
 * whose rows call the shared-parameter request methods. setAdapter() must run before
 * setOnListener(), which registers on the adapter it creates.
 */
package com.elranix.nursingstaffs.main.bank.chapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.ChapterStatisticsBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;
import com.elranix.nursingstaffs.entity.PointBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.login.QuickLoginActivity;
import com.elranix.nursingstaffs.main.bank.adapters.ChapterAdapter;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.pays.BuyClassActivity;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChapterPresenter extends BasePresenter implements ChapterContract.Presenter {
    /**
     * Holds the ChapterActivity passed to the constructor; its views (title, buy, cptList,
     * cptHint, cardViewFree, tvFreeLearn) are read and changed directly by this presenter.
     */
    private ChapterActivity mContext;
    /**
     * Created once by setAdapter; setOnListener and every response that swaps the shown level need
     * it to be non-null.
     */
    private ChapterAdapter adapter;
    private ChapterModel mModel;
    /**
     * Positions tapped on the way down from the top level, one per depth. Empty means the top
     * level is on screen; [2, 0] means the list shown is the children of child 0 of top-level item
     * 2.
     */
    private LinkedList<Integer> listIndex = new LinkedList<>();
    /**
     * Name of the item tapped at the top level; deeper taps keep it, and it is sent as the
     * "location" extra when a leaf chapter is opened for answering.
     */
    private String location;
    /**
     * Most recent popup built by showPopWindow; request callbacks and the mock-exam row dismiss
     * it, so it must have been shown before any of them runs.
     */
    private PopupWindow popupWindow;
    /**
     * Loading dialog built in the constructor; in this class only chapterData dismisses it.
     */
    private final AlertDialog dialog;
    /**
     * Parameter map reused by errorTest, noteTestNumber, noteTest and getFav; each call writes the
     * same keys again before sending it.
     */
    private Map<String, Object> my_map = new HashMap<>();
    /**
     * Nothing in this class reassigns curPage or oldFirst, so every request sends 0 for both.
     */
    private int curPage = 0;
    private int oldFirst = 0;

    public ChapterPresenter(Activity mContext) {
        super(mContext);
        // The cast requires a ChapterActivity; any other Activity throws ClassCastException here.
        this.mContext = (ChapterActivity) mContext;
        this.mModel = new ChapterModel(this.mContext);
        dialog = SlipDialog.getInstance().loadingDialog(mContext);
    }

    /**
     * 数据填充
     */
    @Override
    public void setAdapter() {
        mContext.title.setText(mContext.getString(R.string.chapter_list));
        mContext.buy.setVisibility(View.VISIBLE);
        // The first call builds the adapter from the model's current top level and the VIP info;
        // later calls only refresh the existing adapter, whose list setNewData may have replaced
        // since.
        if (adapter == null) {
            adapter = new ChapterAdapter(mModel.getData().size(), mModel.getData(), moduleInfoX.getBaseTest());
            mContext.cptList.setLayoutManager(new LinearLayoutManager(mContext));
            mContext.cptList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 监听
     */
    @Override
    public void setOnListener() {
        //导航至购买课程
        mContext.buy.setOnClickListener(view -> {
            // Visitors get a hint dialog whose button restarts at QuickLoginActivity with the task
            // cleared; signed-in users go straight to the course purchase screen.
            if (loginBean.isVisitor()) {
                SlipDialog.getInstance().visitorHint(mContext, view1 -> mContext.nextActivity(QuickLoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                mContext.nextActivity(BuyClassActivity.class, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //章节 item click
        adapter.setListener((v, position) -> {
            // position indexes the level now shown, so the handler first walks from the top along
            // listIndex to reach that level's list.
            List<ChapterMenuBean.ChildsBean> data = mModel.getData();
            // location is recorded only when listIndex is empty, that is, when the tapped item is
            // a top-level one.
            if (listIndex.size() == 0) {
                for (int i = 0; i < data.size(); i++) {
                    location = data.get(position).getName();
                }
            }
            // Trace: listIndex [2, 0] gives data = top[2].childs, then that list's [0].childs. A
            // step whose item has null children leaves data where it was.
            if (!listIndex.isEmpty()) {
                for (int i = 0; i < listIndex.size(); i++) {
                    if (data.get(listIndex.get(i)).getChilds() != null) {
                        data = data.get(listIndex.get(i)).getChilds();
                    }
                }
            }
            // An item with children is a branch: its position is pushed and its children are
            // shown. An item without children is a leaf.
            if (data.get(position).getChilds() != null) {
                // Entering a node of type "Source" hides the hint and the free-questions card;
                // back() later restores the hint and lets springConfig decide the card.
                if (TextUtils.equals(data.get(position).getNodeType(), "Source")) {
                    mContext.cptHint.setVisibility(View.GONE);
                    mContext.cardViewFree.setVisibility(View.GONE);
                }
                listIndex.add(position);
                adapter.setNewData(data.get(position).getChilds());
            } else {
                // Non-VIP users cannot open a leaf whose lock is 2 or more; lock 0 or 1 opens for
                // everyone.
                if (!moduleInfoX.getBaseTest().getIsVip() && data.get(position).getLock() >= 2) {
                    SlipDialog.getInstance().doNotVip(mContext);
                } else {
                    // A tap on the row view (rl_chapter) opens the review popup; a tap on any
                    // other clickable view of the item starts answering that chapter.
                    if (v.getId() == R.id.rl_chapter) {
                        List<ChapterMenuBean.ChildsBean> finalData = data;
                        List<ChapterStatisticsBean> mData = mModel.getStatisticsData();
                        // Copies each statistics entry whose cptID equals a chapter's ID onto that
                        // chapter, so the popup can show error and favourite counts; chapters with
                        // no matching entry keep their earlier values.
                        for (ChapterMenuBean.ChildsBean child : finalData) {
                            for (ChapterStatisticsBean statisticsBean : mData) {
                                if (child.getID() == statisticsBean.getCptID()) {
                                    child.setTestErrorNum(statisticsBean.getTestErrorNum());
                                    child.setFavNum(statisticsBean.getFavNum());
                                    child.setNoteNum(statisticsBean.getNoteNum());
                                }
                            }
                        }
                        // The popup is shown only after the note count comes back from the server.
                        noteTestNumber(finalData.get(position).getID(), finalData.get(position), v);
                    } else {
                        // The ID and title lists are rebuilt from the level on screen, so the
                        // answer screen gets the sibling chapters in adapter order, with position
                        // marking the opened one.
                        mModel.getChapterIDList().clear();
                        mModel.getChapterTitle().clear();
                        for (ChapterMenuBean.ChildsBean bean : adapter.getData()) {
                            mModel.setListChapterID(bean.getID());
                            mModel.setListTitle(bean.getName());
                        }
                        Intent intent = new Intent(mContext, AnswerCardActivity.class);
                        intent.putExtra("title", data.get(position).getName());
                        intent.putExtra("cptID", data.get(position).getID());
                        intent.putExtra("lock", data.get(position).getLock());
                        intent.putExtra("location", location);
                        intent.putExtra("examType", "chapter");
                        intent.putIntegerArrayListExtra("chapterIDList", mModel.getChapterIDList());
                        intent.putStringArrayListExtra("titleList", mModel.getChapterTitle());
                        intent.putExtra("position", position);
                        mContext.nextActivity(intent, false);
                    }
                }
            }
        });

        //点击免费试题
        mContext.tvFreeLearn.setOnClickListener(view -> {
            // Free questions open directly with a fixed title and location and no chapter ID.
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("title", "免费试题");
            intent.putExtra("examType", "freeExam");
            intent.putExtra("location", "免费试题");
            mContext.nextActivity(intent, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    //错题重做
    public void errorTest(int cptID) {
        // Builds the paged request for the chapter's wrong answers (page curPage, 50 per page);
        // noteTestNumber, noteTest and getFav build the same parameter block.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("curPage", curPage);
        map.put("eachPageNum", 50);
        // The local map is merged into the shared my_map, which then gets the remaining keys; the
        // request is sent with my_map, not the local map.
        my_map.putAll(map);
        my_map.put("appEName", loginBean.getAppEName());
        my_map.put("queryTestInfo", 0);
        my_map.put("queryKnowledge", 0);
        my_map.put("cptID", cptID);
        my_map.put("oldFirst", oldFirst);
        ExaReq.getInstance().getService(ExaApi.class)
                .errorTest(my_map).compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {

            @Override
            public void onSuccess(BaseBean<ExamTestBean> examTestResult) {
                // On 200 the result is kept in the model and passed as the "data" extra to
                // AnswerCardActivity in "wgzx" mode from index 0; 401 sends the user to login with
                // the task cleared; other statuses show the server message.
                if (examTestResult.getStatus() == 200) {
                    Gson gson = new Gson();
                    Log.e("错题", gson.toJson(examTestResult));
                    mModel.setDataError(examTestResult.getData());
                    Intent intent = new Intent(mContext, AnswerCardActivity.class);
                    intent.putExtra("title", "错题重做");
                    intent.putExtra("examType", "wgzx");
                    intent.putExtra("index", 0);
                    intent.putExtra("data", mModel.getDataError());
                    intent.putExtra("cptID", cptID);
                    intent.putExtra("location", "错题重做");
                    mContext.nextActivity(intent, false);
                } else if (examTestResult.getStatus() == 401) {
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    ToastUtil.centerToast(mContext, examTestResult.getMsg());
                }
                // Reached for every status, so the popup closes whatever the outcome; onFailure
                // only logs and leaves it open.
                popupWindow.dismiss();
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "Get my error test is error:\n" + e.toString());
            }
        }));
    }

    //获取笔记数量
    public void noteTestNumber(int cptID, ChapterMenuBean.ChildsBean finalData, View v) {
        // Calls the notes endpoint only for its count, which fills the popup's note figure.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("curPage", curPage);
        map.put("eachPageNum", 50);
        my_map.putAll(map);
        my_map.put("appEName", loginBean.getAppEName());
        my_map.put("queryTestInfo", 0);
        my_map.put("queryKnowledge", 0);
        my_map.put("cptID", cptID);
        my_map.put("oldFirst", oldFirst);
        ExaReq.getInstance().getService(ExaApi.class)
                .noteTest(my_map).compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
            @Override
            public void onSuccess(BaseBean<ExamTestBean> examTestResult) {
                // On 200 the item's note count is set from the result before the popup is built,
                // since showPopWindow reads the count once.
                if (examTestResult.getStatus() == 200) {
                    int noteNum = examTestResult.getData().getCount();
                    finalData.setNoteNum(noteNum);
                    showPopWindow(finalData, v);
                } else if (examTestResult.getStatus() == 401) {
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    finalData.setNoteNum(0);
                    showPopWindow(finalData, v);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request only logs, so no popup appears for that tap.
                Log.e(TAG, "Get user notes is error:\n" + e.toString());
            }
        }));
    }

    //笔记
    public void noteTest(int cptID) {
        // Sends the same request as noteTestNumber but keeps the full result and opens it for
        // review under the note title.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("curPage", curPage);
        map.put("eachPageNum", 50);
        my_map.putAll(map);
        my_map.put("appEName", loginBean.getAppEName());
        my_map.put("queryTestInfo", 0);
        my_map.put("queryKnowledge", 0);
        my_map.put("cptID", cptID);
        my_map.put("oldFirst", oldFirst);
        ExaReq.getInstance().getService(ExaApi.class)
                .noteTest(my_map).compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
            @Override
            public void onSuccess(BaseBean<ExamTestBean> examTestResult) {
                if (examTestResult.getStatus() == 200) {
                    // The model keeps note results apart from error and favourite results; the
                    // intent takes the data back from the model.
                    mModel.setDataNote(examTestResult.getData());
                    Intent intent = new Intent(mContext, AnswerCardActivity.class);
                    intent.putExtra("title", "笔记");
                    intent.putExtra("examType", "wgzx");
                    intent.putExtra("index", 0);
                    intent.putExtra("data", mModel.getDataNote());
                    intent.putExtra("cptID", cptID);
                    intent.putExtra("location", "笔记");
                    mContext.nextActivity(intent, false);
                } else if (examTestResult.getStatus() == 401) {
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    ToastUtil.centerToast(mContext, examTestResult.getMsg());
                }
                popupWindow.dismiss();
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "Get user notes is error:\n" + e.toString());
            }
        }));
    }

    //收藏
    public void getFav(int cptID) {
        // Fetches the chapter's favourited questions with the shared parameters and opens them for
        // review the same way errorTest does.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("curPage", curPage);
        map.put("eachPageNum", 50);
        my_map.putAll(map);
        my_map.put("appEName", loginBean.getAppEName());
        my_map.put("queryTestInfo", 0);
        my_map.put("queryKnowledge", 0);
        my_map.put("cptID", cptID);
        my_map.put("oldFirst", oldFirst);
        ExaReq.getInstance().getService(ExaApi.class)
                .getFav(my_map).compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
            @Override
            public void onSuccess(BaseBean<ExamTestBean> examTestResult) {
                if (examTestResult.getStatus() == 200) {
                    mModel.setDataFav(examTestResult.getData());
                    Intent intent = new Intent(mContext, AnswerCardActivity.class);
                    intent.putExtra("title", "收藏");
                    intent.putExtra("examType", "wgzx");
                    intent.putExtra("index", 0);
                    intent.putExtra("data", mModel.getDataFav());
                    intent.putExtra("cptID", cptID);
                    intent.putExtra("location", "收藏");
                    mContext.nextActivity(intent, false);
                } else if (examTestResult.getStatus() == 401) {
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    ToastUtil.centerToast(mContext, examTestResult.getMsg());
                }
                popupWindow.dismiss();
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "Get user collect is error:\n" + e.toString());
            }
        }));
    }

    /**
     * 清除本章答题记录后重新开始答题
     */
    private void clearChapterReply(String name, int cptID, int lock) {
        // Asks the server to clear this chapter's answer records; the chapter reopens for
        // answering only after a 200, so it starts without those records.
        ExaReq.getInstance().getService(ExaApi.class).clearChapterReply(loginBean.getAppID(), cptID, loginBean.getGuid(), 1)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            Intent intent = new Intent(mContext, AnswerCardActivity.class);
                            intent.putExtra("title", name);
                            intent.putExtra("cptID", cptID);
                            intent.putExtra("lock", lock);
                            intent.putExtra("examType", "chapter");
                            intent.putExtra("location", "章节练习");
                            mContext.nextActivity(intent, false);
                        } else if (baseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, baseBean.getMsg());
                        }
                        // onFailure below is empty, so after a failed request the popup stays open
                        // and nothing is shown.
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 获取菜单 task
     */
    @Override
    public void chapterData() {
        // Loads the chapter tree and shows its top level. The loading dialog is dismissed on 200
        // and on a failure, so it stays up only after any other status.
        Map<String, Object> map = new HashMap<>();
        map.put("appEName", loginBean.getAppEName());
        ExaReq.getInstance().getService(ExaApi.class).chapterData(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ChapterBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ChapterBean> chapterResult) {
                        if (chapterResult.getStatus() == 200) {
                            mModel.setData(chapterResult.getData());
                            // Shows the top level whatever listIndex holds; back() empties
                            // listIndex before this path runs through userStatistics.
                            adapter.setNewData(mModel.getData());
                            dialog.dismiss();
                        } else if (chapterResult.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, chapterResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取章节目录数据" + e.toString());
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * 获取菜单 task，只更新数据不刷新列表
     */
    public void chapterData2() {
        // Refreshes only the model; the adapter keeps the list it already holds.
        chapterData2(false);
    }

    private void chapterData2(boolean showLevel) {
        // Sends the same request as chapterData but only replaces the model's tree. The caller
        // decides what the adapter shows; with showLevel set, the level now on screen is shown
        // from the new tree once it arrives.
        Map<String, Object> map = new HashMap<>();
        map.put("appEName", loginBean.getAppEName());
        ExaReq.getInstance().getService(ExaApi.class).chapterData(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ChapterBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ChapterBean> chapterResult) {
                        if (chapterResult.getStatus() == 200) {
                            mModel.setData(chapterResult.getData());
                            if (showLevel) {
                                List<ChapterMenuBean.ChildsBean> childsBeans = mModel.getData();
                                // Trace: listIndex [2, 0] gives top[2].childs, then [0].childs of
                                // that, the same level the user was viewing before the refresh.
                                for (int i : listIndex) childsBeans = childsBeans.get(i).getChilds();
                                adapter.setNewData(childsBeans);
                            }
                        } else if (chapterResult.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, chapterResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取章节目录数据" + e.toString());
                    }
                }));
    }

    /**
     * 用户练习的状态 task
     */
    @Override
    public void userStatistics() {
        // Statistics are stored before chapterData reloads the tree, so the counts merged at click
        // time belong to the fresh tree. A non-200 status stops here and the tree is not reloaded.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        ExaReq.getInstance().getService(ExaApi.class).statistics(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ChapterStatisticsBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ChapterStatisticsBean>> statisticsResult) {
                        if (statisticsResult.getStatus() == 200) {
                            mModel.setStatisticsData(statisticsResult.getData());
                            chapterData();
                        } else if (statisticsResult.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, statisticsResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "2获取用户答题状态错误" + e.toString());

                    }
                }));
    }


    /**
     * 更新用户练习的状态 task
     */
    protected void upDateStatistics() {
        // Same request as userStatistics, but it is followed by chapterData2(true), so the user
        // stays on the current level instead of returning to the top.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        ExaReq.getInstance().getService(ExaApi.class).statistics(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ChapterStatisticsBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ChapterStatisticsBean>> statisticsResult) {
                        if (statisticsResult.getStatus() == 200) {
                            mModel.setStatisticsData(statisticsResult.getData());
                            //获取最新章节目录
                            chapterData2(true);
                        } else if (statisticsResult.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, statisticsResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "3获取用户答题状态错误" + e.toString());
                    }
                }));
    }

    /**
     * task
     * <p>
     * 判断是否是免费试题 SpringConfig
     */
    protected void springConfig() {
        // hasFree equal to 1 shows the free-questions card and any other value hides it; a failed
        // request leaves the card as it was.
        ActReq.getInstance().getService(ActApi.class).sprintConfig(loginBean.getAppEName())
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<PointBean>>() {
                    @Override
                    public void onSuccess(BaseBean<PointBean> pointBean) {
                        if (pointBean.getStatus() == 200) {
                            if (pointBean.getData().getHasFree() == 1) {
                                mContext.cardViewFree.setVisibility(View.VISIBLE);
                            } else {
                                mContext.cardViewFree.setVisibility(View.GONE);
                            }
                        } else if (pointBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, pointBean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * 返回键
     */
    protected void back() {
        List<ChapterMenuBean.ChildsBean> data = mModel.getData();
        if (listIndex.size() > 1) { // 如果当前点的不是大类（最外层的集合）
            // Trace: listIndex [2, 0, 3] becomes [2, 0], and the walk below shows
            // top[2].childs[0].childs, the list that held item 3.
            listIndex.remove(listIndex.size() - 1);
            // 按剩余的下标逐层找到父层列表
            List<ChapterMenuBean.ChildsBean> parent = data;
            for (int i = 0; i < listIndex.size(); i++) {
                parent = parent.get(listIndex.get(i)).getChilds();
            }
            adapter.setNewData(parent);
            Log.e("章节练习返回", "去掉最后一点击的父层下标返回到父层列表");
        } else if (listIndex.size() == 1) {
            Log.e("章节练习返回", "当只点了一层则返回到父层并移除下标记录");
            // Leaving the first level empties listIndex, brings the hint back, and lets
            // springConfig and userStatistics restore the free card and reload the top level.
            listIndex.remove(0);
            mContext.cptHint.setVisibility(View.VISIBLE);
            //判断是否免费试题cardView
            springConfig();
            //获取初始章节目录
            userStatistics();
        } else { //当前点的是最外层
            // Already at the top level, so the back action closes the screen.
            mContext.finish();
            Log.e("章节练习返回", "最外层时返回到首页");
        }
    }

    private void showPopWindow(ChapterMenuBean.ChildsBean data, View v) {
        // A new popup is built on each call and replaces the field, so later callbacks dismiss
        // only this one.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_review, null);
        popupWindow = new PopupWindow(contentView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a touch outside or the back key can close it, which
        // also restores the background alpha.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        int wrongNum = data.getTestErrorNum();
        int favNum = data.getFavNum();
        int noteNum = data.getNoteNum();
        ConstraintLayout c_1 = contentView.findViewById(R.id.c_layout_wrong);
        TextView tv_wrong = contentView.findViewById(R.id.tv_wrong);
        ConstraintLayout c_2 = contentView.findViewById(R.id.c_layout_collected);
        TextView tv_collected = contentView.findViewById(R.id.tv_collected);
        ConstraintLayout c_3 = contentView.findViewById(R.id.c_layout_note);
        TextView tv_note = contentView.findViewById(R.id.tv_note);
        ConstraintLayout c_4 = contentView.findViewById(R.id.c_layout_test);
        ConstraintLayout c_5 = contentView.findViewById(R.id.c_layout_restart);


        // A zero count greys the row and attaches no click listener, so that row does nothing; a
        // positive count shows the number in dark text and opens that list when tapped.
        if (wrongNum == 0) {
            tv_wrong.setText("错题(0)道");
            tv_wrong.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tv_wrong.setText("错题(" + wrongNum + ")道");
            tv_wrong.setTextColor(mContext.getResources().getColor(R.color.color_333));
            //点击错题重做
            c_1.setOnClickListener(view -> {
                errorTest(data.getID());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (favNum == 0) {
            tv_collected.setText("收藏(0)道");
            tv_collected.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tv_collected.setText("收藏(" + favNum + ")道");
            tv_collected.setTextColor(mContext.getResources().getColor(R.color.color_333));
            //点击收藏
            c_2.setOnClickListener(view -> {
                getFav(data.getID());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (noteNum == 0) {
            tv_note.setText("笔记(0)道");
            tv_note.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tv_note.setText("笔记(" + noteNum + ")道");
            tv_note.setTextColor(mContext.getResources().getColor(R.color.color_333));
            c_3.setOnClickListener(view -> {
                Log.i(TAG, "点击了笔记");
                noteTest(data.getID());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        //点击章节模考
        c_4.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ChapterMockActivity.class);
            intent.putExtra("cptID", data.getID());
            intent.putExtra("examType", "sjmk");
            mContext.nextActivity(intent, false);
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //删除本章做题记录 重新开始
        c_5.setOnClickListener(view -> {
            // Clearing needs a confirmation; only the dialog's confirm callback sends
            // clearChapterReply.
            SlipDialog.getInstance().btn2Hint(mContext, "重新答题将会清除您的答题记录", "本章错题也将被清除", clickView -> {
                SensersAnalyticsUntil.addButton(view, mContext.getString(R.string.restart_chapter));
                clearChapterReply(data.getName(), data.getID(), data.getLock());
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Undoes the 0.5 dimming applied after the popup is shown, whichever way it closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Width is a third of the screen plus 20 px, replacing the MATCH_PARENT given at
        // construction; a screen 1080 px wide gives 380.
        popupWindow.setWidth(dm.widthPixels / 3 + 20);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // x puts the popup's right edge 80 px left of the anchor's centre: an anchor at x 0 and
        // 1080 wide with a 380 px popup gives 0 + 540 - 380 - 80 = 80.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWindow.getWidth() - 80,
                location[1] - popupWindow.getHeight());
        setBackgroundAlpha(0.5f);
    }
}
