/*
 * Fetches the three-level paper tree for module "FocalPointTest", flattens it into one list of
 * papers and shows it. Tapping a paper opens AnswerCardActivity with that paper's title and id,
 * plus parallel lists of every shown paper's ids and titles. A 401 status sends the user to login
 * with the task cleared.
 */
package com.elranix.nursingstaffs.main.bank.pointmust;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.PointMustBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.bank.pointmust.adapter.PointMustListAdapter;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointMustListPresenter extends BasePresenter {

    private PointMustListActivity mContext;
    private PointMustListAdapter adapter;

    public PointMustListPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (PointMustListActivity) mContext;
    }

    @Override
    public void setAdapter() {
        // Starts empty; pointMustData replaces the content with setNewData.
        adapter = new PointMustListAdapter(new ArrayList<>());
        mContext.pointList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.pointList.setAdapter(adapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Both lists are rebuilt from the adapter's rows at tap time, so index i in each refers to
        // the same paper. Example: rows P1 (id 7) and P2 (id 9), tapping position 1 sends title
        // P2, cptID 9 and chapterIDList [7, 9].
        adapter.setListener((view, position) -> {
            ArrayList<Integer> idList = new ArrayList<>();
            ArrayList<String> titleList = new ArrayList<>();
            for (PointMustBean.ChildsBeanXX.ChildsBeanX.ChildsBean bean : adapter.getData()) {
                idList.add(bean.getID());
                titleList.add(bean.getName());
            }
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("title", titleList.get(position));
            intent.putExtra("cptID", idList.get(position));
            intent.putExtra("examType", "zdbst");
            intent.putIntegerArrayListExtra("chapterIDList", idList);
            intent.putStringArrayListExtra("titleList", titleList);
            intent.putExtra("position", position);
            // location carries this screen's title text.
            intent.putExtra("location", mContext.title.getText().toString());
            mContext.nextActivity(intent, false);
        });
    }

    /**
     * 三级目录展开为试卷列表。
     */
    public void pointMustData() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("module", "FocalPointTest");
        ExaReq.getInstance().getService(ExaApi.class)
                .pointMustData(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<PointMustBean>>() {
                    @Override
                    public void onSuccess(BaseBean<PointMustBean> bean) {
                        if (bean.getStatus() == 200) {
                            // Flattening keeps server order: groups, then their sub-nodes, then
                            // papers. Example: two groups, each with one sub-node of 3 papers,
                            // give 6 rows.
                            List<PointMustBean.ChildsBeanXX.ChildsBeanX.ChildsBean> papers = new ArrayList<>();
                            for (PointMustBean.ChildsBeanXX xx : bean.getData().getChilds()) {
                                for (PointMustBean.ChildsBeanXX.ChildsBeanX x : xx.getChilds()) {
                                    papers.addAll(x.getChilds());
                                }
                            }
                            // The list is replaced, not appended to, so the reload in onRestart
                            // does not duplicate rows.
                            adapter.setNewData(papers);
                        } else if (bean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only logged; the previously shown papers stay.
                        Log.e(TAG, "Get point must data is error:\n" + e.toString());
                    }
                }));
    }
}
