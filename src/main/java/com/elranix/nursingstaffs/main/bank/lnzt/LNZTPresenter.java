/*
 * Drives a screen that browses a nested tree of past-exam chapters and opens practice or review
 * screens from its leaf rows. userStatistics loads per-chapter error, favourite and note counts
 * into the model and then calls chapterData, which loads the chapter tree and fills the adapter.
 * upDateStatistics and chapterData2 repeat that pair but keep the level the user had opened. The
 * listIndex path records each child list the user descended into, and both the row listener and
 * back() rebuild the shown list by walking that path from the model's root data. Leaf taps are
 * gated on visitor and VIP status before any request or screen launch.
 */
package com.elranix.nursingstaffs.main.bank.lnzt;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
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
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.login.QuickLoginActivity;
import com.elranix.nursingstaffs.main.bank.adapters.ChapterAdapter;
import com.elranix.nursingstaffs.main.bank.chapter.ChapterMockActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.pays.BuyClassActivity;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.ReviewPopWindow;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LNZTPresenter extends BasePresenter implements LNZTContract.Presenter {

    /**
     * The Activity passed in is cast to LNZTActivity, and its views (mockList, back, buy, title,
     * hint) are read directly, so this presenter only works with that activity.
     */
    private LNZTActivity mContext;
    private ChapterAdapter adapter;
    private LNZTModel mModel;
    /**
     * Loading dialog obtained once in the constructor; the chapter-tree callbacks and the
     * statistics failure callback dismiss it.
     */
    private final AlertDialog dialog;
    // Indices of the opened levels in the nested chapter tree
    private LinkedList<Integer> listIndex = new LinkedList<>();

    /**
     * curPage and oldFirst are sent as the "curPage" and "oldFirst" request values by errorTest,
     * noteTest and getFav; nothing in this class changes them from 0.
     */
    private int curPage = 0;
    private int oldFirst = 0;

    /**
     * The cast throws ClassCastException for any other Activity type, and the model is built from
     * the cast activity.
     */
    public LNZTPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (LNZTActivity) mContext;
        this.mModel = new LNZTModel(this.mContext);
        dialog = SlipDialog.getInstance().loadingDialog(mContext);
    }

    @Override
    public void setAdapter() {
        // setAdapter must run before setOnListener, which attaches a listener to this adapter. The
        // adapter is seeded with the model's current root data and the base test from moduleInfoX.
        adapter = new ChapterAdapter(mModel.getData().size(), mModel.getData(), moduleInfoX.getBaseTest());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mContext.mockList.setLayoutManager(manager);
        mContext.mockList.setAdapter(adapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            back();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // On a row tap, the list currently shown is rebuilt by walking listIndex from the root:
        // with listIndex [2, 0], data becomes root item 2's children, then that list's item 0's
        // children. A step whose item has null children is skipped, so data stays at the deepest
        // level reached.
        adapter.setListener((v, position) -> {
            List<ChapterMenuBean.ChildsBean> data = mModel.getData();
            if (!this.listIndex.isEmpty()) {
                for (int i = 0; i < this.listIndex.size(); i++) {
                    if (data.get(this.listIndex.get(i)).getChilds() != null){
                        data = data.get(this.listIndex.get(i)).getChilds();
                    }
                }
            }
            // A row with children is a branch: its index is appended to the path and its children
            // replace the adapter data. A row with null children is a leaf and goes through the
            // checks below.
            List<ChapterMenuBean.ChildsBean> childs = data.get(position).getChilds();
            if (!(childs == null)) {
                this.listIndex.add(position);
                adapter.setNewData(childs);
            } else {
                // Leaves need a logged-in user; visitors get a hint whose action clears the task
                // and starts QuickLoginActivity.
                if (loginBean.isVisitor()) {
                    SlipDialog.getInstance().visitorHint(mContext, view1 -> mContext.nextActivity(QuickLoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    // Only VIP users reach a leaf's content; others get the doNotVip dialog.
                    if (moduleInfoX.getBaseTest().getIsVip()) {
                        // The clicked view inside the row picks the action: rl_chapter opens the
                        // review popup for that chapter, and any other view opens the answer card
                        // directly.
                        if (v.getId() == R.id.rl_chapter) {
                            List<ChapterMenuBean.ChildsBean> finalData = data;
                            List<ChapterStatisticsBean> mData = mModel.getStatisticsData();
                            // Copies error, favourite and note counts from the statistics list
                            // onto each sibling at this level whose ID equals a statistics cptID.
                            // The nested loops cost siblings times statistics entries, and a
                            // sibling with no match keeps its old counts.
                            for (ChapterMenuBean.ChildsBean child : finalData) {
                                for (ChapterStatisticsBean statisticsBean: mData){
                                    if (child.getID() == statisticsBean.getCptID()) {
                                        child.setTestErrorNum(statisticsBean.getTestErrorNum());
                                        child.setFavNum(statisticsBean.getFavNum());
                                        child.setNoteNum(statisticsBean.getNoteNum());
                                    }
                                }
                            }
                            // noteTestNumber then replaces the copied note count with a fresh
                            // count from the server before the popup is shown.
                            noteTestNumber(finalData.get(position).getID(), finalData.get(position), v);
                        } else {
                            // Both model lists are cleared, then refilled from every row the
                            // adapter shows, in order, so the answer card gets the whole sibling
                            // list and the "position" extra indexes into it.
                            mModel.getChapterIDList().clear();
                            mModel.getChapterTitle().clear();
                            for (ChapterMenuBean.ChildsBean bean : adapter.getData()) {
                                mModel.setListChapterID(bean.getID());
                                mModel.setListTitle(bean.getName());
                            }
                            // examType "lnzt" and the tapped chapter's name, ID and lock value
                            // tell the answer card which chapter to open.
                            Intent intent = new Intent(mContext, AnswerCardActivity.class);
                            intent.putExtra("title", data.get(position).getName());
                            intent.putExtra("cptID", data.get(position).getID());
                            intent.putExtra("lock", data.get(position).getLock());
                            intent.putExtra("examType", "lnzt");
                            intent.putIntegerArrayListExtra("chapterIDList", mModel.getChapterIDList());
                            intent.putStringArrayListExtra("titleList", mModel.getChapterTitle());
                            intent.putExtra("position", position);
                            // "location" carries the current screen title text.
                            intent.putExtra("location", mContext.title.getText().toString());
                            mContext.nextActivity(intent, false);
                        }
                    } else {
                        SlipDialog.getInstance().doNotVip(mContext);
                    }
                }
            }
        });
        // Visitors get the same login hint as on leaf rows; logged-in users go to
        // BuyClassActivity.
        mContext.buy.setOnClickListener(view -> {
            if (loginBean.isVisitor()) {
                SlipDialog.getInstance().visitorHint(mContext, view1 -> mContext.nextActivity(QuickLoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                mContext.nextActivity(BuyClassActivity.class, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void chapterData() {
        // The chapter tree request sends only appEName.
        Map<String, Object> map = new HashMap<>();
        map.put("appEName", loginBean.getAppEName());
        ExaReq.getInstance().getService(ExaApi.class)
                .chapterData(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ChapterBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ChapterBean> chapterBeanBaseBean) {
                        // Status 200 stores the tree and resets the adapter to the root level; 401
                        // clears the task and starts LoginActivity; any other status shows the
                        // server's message as a toast.
                        if (chapterBeanBaseBean.getStatus() == 200) {
                            mModel.setData(chapterBeanBaseBean.getData());
                            adapter.setNewData(mModel.getData());
                            // The "暂无历年真题" hint is set visible only when the root list is empty;
                            // this branch never sets it back to hidden.
                            if (mModel.getData().isEmpty()) {
                                mContext.hint.setVisibility(View.VISIBLE);
                                mContext.hint.setText("暂无历年真题");
                            }
                            // The loading dialog is dismissed once the reply or a failure arrives,
                            // whatever the status.
                            dialog.dismiss();
                        } else if (chapterBeanBaseBean.getStatus() == 401){
                            dialog.dismiss();
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            dialog.dismiss();
                            ToastUtil.centerToast(mContext, chapterBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dialog.dismiss();
                        Log.e(TAG, "获取章节目录数据" + e.toString());
                    }
                }));
    }

    @Override
    public void userStatistics() {
        // Statistics are requested with appID and guid.
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        ExaReq.getInstance().getService(ExaApi.class)
                .statistics(map).compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ChapterStatisticsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ChapterStatisticsBean>> listBaseBean) {
                // The counts are stored before chapterData runs, so later leaf taps can copy them
                // onto chapter rows; that is why chapterData is called only from the success
                // branch.
                if (listBaseBean.getStatus() == 200) {
                    mModel.setStatisticsData(listBaseBean.getData());
                    chapterData();
                } else {
                    ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                dialog.dismiss();
                Log.e(TAG, "4获取用户答题状态错误" + e.toString());
            }
        }));
    }

    /**
     * Pops one level of the path. With listIndex [2, 0], the 0 is removed and the walk over [2]
     * shows root item 2's children. With one entry, the path empties and the root list is shown.
     * With an empty path the activity finishes.
     */
    protected void back() {
        List<ChapterMenuBean.ChildsBean> data = mModel.getData();
        if (this.listIndex.size() > 1) {
            this.listIndex.remove(this.listIndex.size() - 1);
            // This walk has no null check, so it relies on every index still in the path having
            // had non-null children when it was pushed.
            for (int i : this.listIndex) data = data.get(i).getChilds();
            adapter.setNewData(data);
        } else if (this.listIndex.size() == 1){
            this.listIndex.remove(0);
            // The buy button is hidden when returning to the root level.
            mContext.buy.setVisibility(View.GONE);
            // The root list is shown again here, then refreshed once userStatistics has finished
            // and chapterData has run.
            adapter.setNewData(data);
            userStatistics();
        } else {
            mContext.finish();
        }
    }
    /**
     * Asks the note endpoint for one chapter, stores the reply's count as the chapter's note
     * number and then shows the review popup. The shared paging keys go into map and are copied
     * into my_map, which adds the rest. On 401 LoginActivity starts and no popup appears; any
     * other status sets the note count to 0 and still shows the popup; a failure is only logged.
     */
    public void noteTestNumber(int cptID, ChapterMenuBean.ChildsBean finalData, View v) {
        Map<String, Object> my_map = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        // This local Integer 0 fills curPage, queryTestInfo, queryKnowledge and oldFirst, and a
        // page holds 50 items.
        Integer curPage = 0;
        map.put("curPage",curPage);
        map.put("eachPageNum",50);
        my_map.putAll(map);
        my_map.put("appEName", loginBean.getAppEName());
        my_map.put("queryTestInfo",curPage);
        my_map.put("queryKnowledge",curPage);
        my_map.put("cptID",cptID);
        my_map.put("oldFirst",curPage);
        ExaReq.getInstance().getService(ExaApi.class)
                .noteTest(my_map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                        if (examTestBeanBaseBean.getStatus() == 200) {
                            int noteNum = examTestBeanBaseBean.getData().getCount();
                            finalData.setNoteNum(noteNum);
                            initPopWindow(finalData, v);
                        } else if (examTestBeanBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else {
                            finalData.setNoteNum(0);
                            initPopWindow(finalData, v);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get user notes is error:\n" + e.toString());
                    }
                }));
    }
    /**
     * Shows the review popup for one chapter and dispatches on the clicked view's id. Test opens
     * ChapterMockActivity with examType "sjmk"; restart clears the chapter's answers before
     * opening the answer card; wrong, note and collected fetch a question set and open it. Any
     * other id does nothing.
     */
    private void initPopWindow(ChapterMenuBean.ChildsBean finalData, View v){
        ReviewPopWindow.getInstance().showPopWindow(finalData, v, mContext, view -> {
            switch (view.getId()) {
                case R.id.c_layout_test: {
                    Intent intent = new Intent(mContext, ChapterMockActivity.class);
                    intent.putExtra("cptID", finalData.getID());
                    intent.putExtra("examType", "sjmk");
                    mContext.nextActivity(intent, false);
                    break;
                }
                case R.id.c_layout_restart:
                    clearChapterReply(finalData.getName(), finalData.getID(), finalData.getLock());
                    break;
                case R.id.c_layout_wrong:
                    errorTest(finalData.getID());
                    break;
                case R.id.c_layout_note:
                    noteTest(finalData.getID());
                    break;
                case R.id.c_layout_collected:
                    getFav(finalData.getID());
                    break;
                default:
                    break;
            }
        });
    }
    /**
     * Fetches the wrong-answer questions for one chapter, page 0 of 50. "curPage" and "oldFirst"
     * are read from the fields, while queryTestInfo and queryKnowledge take the local Integer 0
     * declared below.
     */
    public void errorTest(int cptID) {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("curPage",curPage);
        map.put("eachPageNum",50);
        map.put("appEName", loginBean.getAppEName());
        Integer curPage = 0;
        map.put("queryTestInfo",curPage);
        map.put("queryKnowledge",curPage);
        map.put("cptID",cptID);
        map.put("oldFirst",oldFirst);
        ExaReq.getInstance().getService(ExaApi.class)
                .errorTest(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                        if (examTestBeanBaseBean.getStatus() == 200) {
                            // On status 200 the whole reply is logged as JSON, the ExamTestBean is
                            // stored in the model's error slot, and the model's value is passed as
                            // the "data" extra with index 0 and examType "wgzx".
                            Gson gson = new Gson();
                            Log.e("错题", gson.toJson(examTestBeanBaseBean));
                            mModel.setDataError(examTestBeanBaseBean.getData());
                            Intent intent = new Intent(mContext, AnswerCardActivity.class);
                            intent.putExtra("title", "错题重做");
                            intent.putExtra("examType", "wgzx");
                            intent.putExtra("index",  0);
                            intent.putExtra("data", mModel.getDataError());
                            intent.putExtra("cptID", cptID);
                            intent.putExtra("location", "错题重做");
                            mContext.nextActivity(intent, false);
                        } else if (examTestBeanBaseBean.getStatus() == 401){
                            // 401 clears the task and opens LoginActivity; other statuses toast
                            // the server message, and failures are only logged.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else {
                            ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG,"Get my error test is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Same request shape and reply handling as errorTest, but it calls the note endpoint and
     * stores the reply in the model's note slot. noteTestNumber hits the same endpoint but keeps
     * only the count.
     */
    public void noteTest(int cptID){
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("curPage",curPage);
        map.put("eachPageNum",50);
        map.put("appEName", loginBean.getAppEName());
        Integer curPage = 0;
        map.put("queryTestInfo",curPage);
        map.put("queryKnowledge",curPage);
        map.put("cptID",cptID);
        map.put("oldFirst",oldFirst);
        ExaReq.getInstance().getService(ExaApi.class)
                .noteTest(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                        if (examTestBeanBaseBean.getStatus() == 200) {
                            // The answer card is titled and located as "笔记", and it receives the
                            // stored note questions starting at index 0.
                            mModel.setDataNote(examTestBeanBaseBean.getData());
                            Intent intent = new Intent(mContext, AnswerCardActivity.class);
                            intent.putExtra("title", "笔记");
                            intent.putExtra("examType", "wgzx");
                            intent.putExtra("index",  0);
                            intent.putExtra("data", mModel.getDataNote());
                            intent.putExtra("cptID", cptID);
                            intent.putExtra("location", "笔记");
                            mContext.nextActivity(intent, false);
                        } else if (examTestBeanBaseBean.getStatus() == 401){
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else {
                            ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG,"Get user notes is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Same request shape and reply handling as errorTest, but it calls the favourites endpoint and
     * stores the reply in the model's favourite slot.
     */
    public void getFav(int cptID){
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("curPage",curPage);
        map.put("eachPageNum",50);
        map.put("appEName", loginBean.getAppEName());
        Integer curPage = 0;
        map.put("queryTestInfo",curPage);
        map.put("queryKnowledge",curPage);
        map.put("cptID",cptID);
        map.put("oldFirst",oldFirst);
        ExaReq.getInstance().getService(ExaApi.class)
                .getFav(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                        if (examTestBeanBaseBean.getStatus() == 200) {
                            // The answer card is titled and located as "收藏", and it receives the
                            // stored favourite questions.
                            mModel.setDataFav(examTestBeanBaseBean.getData());
                            Intent intent = new Intent(mContext, AnswerCardActivity.class);
                            intent.putExtra("title", "收藏");
                            intent.putExtra("examType", "wgzx");
                            intent.putExtra("index",  0);
                            intent.putExtra("data", mModel.getDataFav());
                            intent.putExtra("cptID", cptID);
                            intent.putExtra("location", "收藏");
                            mContext.nextActivity(intent, false);
                        } else if (examTestBeanBaseBean.getStatus() == 401){
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else {
                            ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG,"Get user collect is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Sends appID, cptID, guid and the fixed value 1 to clear the chapter's recorded answers. Only
     * after status 200 does it open the answer card with examType "chapter" and the chapter's
     * lock, so the card starts from the cleared state.
     */
    private void clearChapterReply(String name, int cptID,int lock) {
        ExaReq.getInstance().getService(ExaApi.class)
                .clearChapterReply(loginBean.getAppID(),cptID, loginBean.getGuid(), 1)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            Intent intent = new Intent(mContext, AnswerCardActivity.class);
                            intent.putExtra("title", name);
                            intent.putExtra("cptID", cptID);
                            intent.putExtra("lock",lock);
                            intent.putExtra("examType", "chapter");
                            intent.putExtra("location", mContext.title.getText().toString());
                            mContext.nextActivity(intent, false);
                        } else if (baseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Same request as chapterData, but it shows the level the user had opened: no empty hint and
     * no dialog dismissal.
     */
    public void chapterData2() {
        Map<String, Object> map = new HashMap<>();
        // Sends the same appEName-only request as chapterData.
        map.put("appEName", loginBean.getAppEName());
        ExaReq.getInstance().getService(ExaApi.class)
                .chapterData(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ChapterBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ChapterBean> chapterBeanBaseBean) {
                        if (chapterBeanBaseBean.getStatus() == 200) {
                            mModel.setData(chapterBeanBaseBean.getData());
                            // The walk below reads the reloaded chapter list, then keeps the
                            // adapter at the level the user had opened.
                            List<ChapterMenuBean.ChildsBean> childsBeans = mModel.getData();
                            // With listIndex [2, 0], the walk shows root item 2's children, then
                            // item 0's children of that list. Every recorded index must still
                            // exist in the reloaded tree, and each step must have non-null
                            // children. Statistics are not copied onto rows here; that happens on
                            // the next leaf tap.
                            if (listIndex !=null && listIndex.size() > 0) {
                                for (int i = 0; i < listIndex.size(); i++) {
                                    childsBeans = childsBeans.get(listIndex.get(i)).getChilds();
                                }
                                adapter.setNewData(childsBeans);
                            } else {
                                // With an empty path the root list is shown.
                                adapter.setNewData(childsBeans);
                            }
                        } else if (chapterBeanBaseBean.getStatus() == 401){
                            // 401 clears the task and opens LoginActivity; other statuses toast
                            // the server message, and failures are only logged.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, chapterBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取章节目录数据" + e.toString());
                    }
                }));
    }

    /**
     * Reloads the statistics and then calls chapterData2, so the counts are stored before the tree
     * is reloaded at the opened level. Unlike userStatistics, it sends 401 to LoginActivity and
     * never touches the loading dialog.
     */
    protected void upDateStatistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        ExaReq.getInstance().getService(ExaApi.class)
                .statistics(map).compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ChapterStatisticsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ChapterStatisticsBean>> listBaseBean) {
                if (listBaseBean.getStatus() == 200) {
                    mModel.setStatisticsData(listBaseBean.getData());
                    chapterData2();
                }else if (listBaseBean.getStatus() == 401) {
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    // Other statuses toast the server message and skip the tree reload; failures
                    // are only logged.
                    ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "3获取用户答题状态错误" + e.toString());
            }
        }));
    }

}
