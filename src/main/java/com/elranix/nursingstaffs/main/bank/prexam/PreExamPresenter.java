/*
 * Drives the pre-exam paper screen: it fetches a nested chapter tree, shows one level of it in a
 * RecyclerView and lets the user drill down, step back up, or open a leaf chapter in
 * AnswerCardActivity. The model holds the tree and the user statistics, while listIndex records
 * the position path from the top level to the list on screen; the tap handler, back() and
 * chapterData2 all walk that path over the model's tree. Loading is chained: a statistics request
 * stores user progress first, and only then does a chapter request replace the tree and refresh
 * the adapter.
 */
package com.elranix.nursingstaffs.main.bank.prexam;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.ChapterStatisticsBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.bank.adapters.ChapterAdapter;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PreExamPresenter extends BasePresenter {
    private PreExamActivity mContext;
    private ChapterAdapter adapter;
    private PreExamModel mModel;
    private PopupWindow popupWindow;//定义popupwindow
    /**
     * Positions tapped from the top-level list down to the list now shown; empty means the top
     * level is shown. Example: [2, 5] means the children of item 5 inside the children of
     * top-level item 2.
     */
    private LinkedList<Integer> listIndex = new LinkedList<>();//添加存放下标的集合
    /**
     * Name of the item last tapped while at the top level, sent to the answer card as "location";
     * it keeps that value while the user drills deeper.
     */
    private String location;

    public PreExamPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (PreExamActivity) mContext;
        mModel = new PreExamModel(mContext);
    }

    /**
     * Builds the adapter once from the model's top-level list and attaches it with a vertical
     * layout manager; later calls only ask the existing adapter to redraw.
     */
    @Override
    public void setAdapter() {
        mContext.tvTitle.setText("考前密押提分卷");
        if (adapter == null) {
            adapter = new ChapterAdapter(mModel.getData().size(),mModel.getData(),moduleInfoX.getKqmytfTest(),1);
            mContext.rvSource.setLayoutManager(new LinearLayoutManager(mContext));
            mContext.rvSource.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run after setAdapter, because the tap handler is registered on the adapter it creates.
     */
    @Override
    public void setOnListener() {
        adapter.setListener((view, position) -> {

            List<ChapterMenuBean.ChildsBean> data = mModel.getData();
            // Only at the top level is the tapped item's name kept as location.
            if (listIndex.size() == 0) {
                for (int i = 0; i < data.size(); i++) {
                    location = data.get(position).getName();
                }
            }
            // Walks listIndex from the root to reach the list currently shown, so position indexes
            // that list rather than the top level; a step whose item has no children is skipped.
            if (!listIndex.isEmpty()) {
                for (int i = 0; i < listIndex.size(); i++) {
                    if (data.get(listIndex.get(i)).getChilds() != null) {
                        data = data.get(listIndex.get(i)).getChilds();
                    }
                }
            }
            // An item with children is a branch: its index is pushed onto the path and its
            // children replace the list. For Subject nodes the cptHint and cardViewFree views are
            // hidden as well.
            if (data.get(position).getChilds() != null) {
                if (TextUtils.equals(data.get(position).getNodeType(), "Subject")) {
                    mContext.cptHint.setVisibility(View.GONE);
                    mContext.cardViewFree.setVisibility(View.GONE);
                }
                listIndex.add(position);
                adapter.setNewData(data.get(position).getChilds());
            } else {
                // A leaf opens when the module info marks the user as VIP or when its lock is
                // below 2; && binds before ||, so a lock of 0 or 1 opens even without VIP.
                // Otherwise the non-VIP dialog is shown.
                if (moduleInfoX.getKqmytfTest() != null && moduleInfoX.getKqmytfTest().getIsVip() || data.get(position).getLock() < 2) {
                    // The model's ID and title lists are cleared, then filled from every sibling
                    // in the shown list, so the answer card gets the whole level together with the
                    // tapped position within it.
                    mModel.getChapterIDList().clear();
                    mModel.getChapterTitle().clear();
                    for (ChapterMenuBean.ChildsBean childBean : adapter.getData()) {
                        mModel.setListChapterID(childBean.getID());
                        mModel.setListTitle(childBean.getName());
                    }
                    Intent intent = new Intent(mContext, AnswerCardActivity.class);
                    intent.putExtra("title", "考前密押提分卷");
                    intent.putExtra("cptID", data.get(position).getID());
                    intent.putExtra("lock", data.get(position).getLock());
                    intent.putExtra("location", location);
                    intent.putExtra("examType", "kqmytfj");
                    intent.putIntegerArrayListExtra("chapterIDList", mModel.getChapterIDList());
                    intent.putStringArrayListExtra("titleList", mModel.getChapterTitle());
                    intent.putExtra("position", position);
                    mContext.nextActivity(intent, false);


                } else {
                    SlipDialog.getInstance().doNotVip(mContext, "考前密押提分卷");
                }
            }
        });
    }
    /**
     * 获取目录数据
     * */
    public void getPredict() {
        // On status 200 the model data is replaced and its top level shown; other statuses are
        // ignored and failures are only logged.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("appEName", loginBean.getAppEName());
        hashMap.put("isYTMJ", 2);
        hashMap.put("userID", loginBean.getUserID());
        ExaReq.getInstance().getService(ExaApi.class)
                .chapterData(hashMap)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ChapterBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ChapterBean> chapterBeanBaseBean) {
                        if (chapterBeanBaseBean.getStatus() == 200) {
                            mModel.setData(chapterBeanBaseBean.getData());
                            adapter.setNewData(mModel.getData());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "获取章节目录数据(failure):" + e.toString());
                    }
                }));
    }
    //列表页数据返回事件处理
    protected void back() {
        List<ChapterMenuBean.ChildsBean> data = mModel.getData();
        // Pops one level. Example: with listIndex [2, 5, 1], the 1 is removed, the loop descends
        // into top-level item 2, and the children of item 5 there are shown.
        if (listIndex.size() > 1) {
            //去掉集合中的最后一位
            listIndex.remove(listIndex.size() - 1);
            //沿剩余下标逐层找到父层列表
            List<ChapterMenuBean.ChildsBean> parentData = data;
            for (int i = 0; i < listIndex.size() - 1; i++) {
                parentData = parentData.get(listIndex.get(i)).getChilds();
            }
            adapter.setNewData(parentData.get(listIndex.get(listIndex.size() - 1)).getChilds());
            Log.e("章节练习返回", "去掉最后一点击的父层下标返回到父层列表");
        } else if (listIndex.size() == 1) {
            // From the first level down, the index is dropped and the hint shown again;
            // userStatistics then reloads statistics and, through getPredict, the top-level tree.
            Log.e("章节练习返回", "当只点了一层则返回到父层并移除下标记录");
            listIndex.remove(0);
            mContext.cptHint.setVisibility(View.VISIBLE);
            userStatistics();
        } else {
            //等于0时回到主页
            mContext.finish();
            Log.e("章节练习返回", "最外层时返回到首页");
        }
    }
    /**
     * 获取用户进度附接口
     */
    public void userStatistics() {
        // Stores user progress on status 200 and only then calls getPredict, so the tree is
        // requested after statistics arrive. A 401 opens the login screen in a cleared task; any
        // other status shows the server message.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("appID", loginBean.getAppID());
        hashMap.put("guid", loginBean.getGuid());
        hashMap.put("moduleNew", 1);
        hashMap.put("isYTMJ", 2);
        ExaReq.getInstance().getService(ExaApi.class)
                .statistics(hashMap)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ChapterStatisticsBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ChapterStatisticsBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            mModel.setStatisticsData(listBaseBean.getData());
                            getPredict();
                        } else if (listBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "1获取用户答题状态错误" + e.toString());
                    }
                }));
    }
    protected void upDateStatistics() {
        // Sends the same statistics request as userStatistics, but on success refreshes through
        // chapterData2 so the current drill-down level stays on screen.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("appID", loginBean.getAppID());
        hashMap.put("guid", loginBean.getGuid());
        hashMap.put("moduleNew", 1);
        hashMap.put("isYTMJ", 2);
        ExaReq.getInstance().getService(ExaApi.class)
                .statistics(hashMap)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ChapterStatisticsBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ChapterStatisticsBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            mModel.setStatisticsData(listBaseBean.getData());
                            // chapterData2 answers asynchronously and shows the current level
                            // from the reloaded model.
                            chapterData2();
                        } else if (listBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "3获取用户答题状态错误" + e.toString());
                    }
                }));
    }
    /**
     * Sends the same request as getPredict but keeps the level now shown. It also handles 401
     * and shows the server message for other statuses.
     */
    public void chapterData2() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("appEName", loginBean.getAppEName());
        hashMap.put("isYTMJ", 2);
        hashMap.put("userID", loginBean.getUserID());
        ExaReq.getInstance().getService(ExaApi.class)
                .chapterData(hashMap)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ChapterBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ChapterBean> chapterBeanBaseBean) {
                        if (chapterBeanBaseBean.getStatus() == 200) {
                            mModel.setData(chapterBeanBaseBean.getData());
                            List<ChapterMenuBean.ChildsBean> childsBeans = mModel.getData();
                            // Each stored index is followed into the refreshed tree in order, so
                            // every one must still name an item with children there; an empty path
                            // shows the top level.
                            if (listIndex != null && listIndex.size() > 0) {
                                for (int i = 0; i < listIndex.size(); i++) {
                                    childsBeans = childsBeans.get(listIndex.get(i)).getChilds();
                                }
                                adapter.setNewData(childsBeans);
                            } else {
                                adapter.setNewData(childsBeans);
                            }
                        } else if (chapterBeanBaseBean.getStatus() == 401) {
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
}
