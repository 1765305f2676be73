/*
 * Loads the question-bank chapter tree for the app and picks out the papers under the top-level
 * node whose name equals the intent's name extra. A tap opens the answer card for that paper. It
 * passes along the ids and titles of every listed paper plus the tapped index. The papers list is
 * shared: the network callback refills it, and the click handler reads it.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.exam.adapter.ExamDetailAdapter;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.google.gson.Gson;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamPagerPresenter extends BasePresenter {
    private ExamPagerActivity mContext;
    private ExamDetailAdapter mAdapter;
    /**
     * Passed to the adapter after each load; the click handler indexes it by adapter position, so
     * it must match what the adapter shows.
     */
    private List<ChapterMenuBean.ChildsBean> papers = new ArrayList<>();
    private String name;

    public ExamPagerPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (ExamPagerActivity) mContext;
        // Read once; a missing extra gives null, which then matches only top-level nodes whose
        // name is also null.
        name = mContext.getIntent().getStringExtra("name");
    }

    @Override
    public void setAdapter() {
        mContext.title.setText(name);
        // Starts with an empty list, which chapterData replaces once its response arrives.
        mAdapter = new ExamDetailAdapter(new LinearLayoutHelper(), 0, new ArrayList<>());
        mContext.paperList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.paperList.setAdapter(mAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(v -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Runs on each tap and rebuilds both lists from papers, so their order matches the adapter
        // positions.
        mAdapter.setItemClickListener(position -> {
            ArrayList<Integer> idList = new ArrayList<>();
            ArrayList<String> titleList = new ArrayList<>();
            for (ChapterMenuBean.ChildsBean paper : papers) {
                idList.add(paper.getID());
                titleList.add(paper.getName());
            }
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("examType", "msdtj");
            intent.putExtra("title", papers.get(position).getName());
            intent.putExtra("cptID", papers.get(position).getID());
            intent.putExtra("lock", papers.get(position).getLock());
            intent.putExtra("location", name);
            intent.putIntegerArrayListExtra("chapterIDList", idList);
            intent.putStringArrayListExtra("titleList", titleList);
            // With papers [P1, P2, P3] and a tap on row 1, title and cptID come from P2, and
            // position 1 points at P2 within idList and titleList.
            intent.putExtra("position", position);
            mContext.nextActivity(intent, false);
        });
    }

    /**
     * 试卷为题库目录中与课程同名的顶层节点的子节点
     */
    protected void chapterData() {
        Map<String, Object> map = new HashMap<>();
        map.put("appEName", loginBean.getAppEName());
        ExaReq.getInstance().getService(ExaApi.class).chapterData(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ChapterBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ChapterBean> response) {
                        if (response.getStatus() == 200) {
                            // Cleared before refilling, so a repeated load doesn't duplicate
                            // entries.
                            papers.clear();
                            // The menu arrives as a JSON string inside the response data and is
                            // parsed here with Gson; JSON that doesn't fit ChapterMenuBean throws
                            // inside onSuccess.
                            ChapterMenuBean menu = new Gson().fromJson(response.getData().getChapterMenuJson(), ChapterMenuBean.class);
                            for (ChapterMenuBean.ChildsBean node : menu.getChilds()) {
                                // Only top-level nodes are checked. If several share the name,
                                // their children are appended in order, and a matching node with
                                // null children adds nothing.
                                if (TextUtils.equals(node.getName(), name) && node.getChilds() != null) {
                                    papers.addAll(node.getChilds());
                                }
                            }
                            mAdapter.setNewData(papers);
                            // The empty view shows whenever no paper was collected, including when
                            // no node matched the name.
                            mContext.llEmpty.setVisibility(papers.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get exam pager is error:\n" + e.toString());
                    }
                }));
    }
}
