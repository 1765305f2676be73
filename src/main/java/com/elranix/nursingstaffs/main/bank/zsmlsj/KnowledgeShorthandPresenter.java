/*
 * Loads the chapter list for module "KshorthandTest", shows it with the VIP flag, then marks the
 * last-studied chapter. data is the single list shared by the adapter and the click handler.
 * getKnowledgeShorthand refills it and then calls getTestPre, which re-sends the same list with
 * the marker id. VIP status is fixed when the presenter is constructed.
 */
package com.elranix.nursingstaffs.main.bank.zsmlsj;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.KnowledgeShorthandBean;
import com.elranix.nursingstaffs.entity.TestPreBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.bank.adapters.KnowledgeShorthandAdapter;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeShorthandPresenter extends BasePresenter {

    private KnowledgeShorthandActivity mContext;
    private KnowledgeShorthandAdapter adapter;
    private List<KnowledgeShorthandBean> data = new ArrayList<>();
    /**
     * Computed once, so a change in VIP status only shows up once the screen is recreated.
     */
    private boolean isVip;

    public KnowledgeShorthandPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (KnowledgeShorthandActivity) mContext;
        // A missing module entry, or a null or false flag, both count as not VIP.
        isVip = moduleInfoX.getKshorthandTest() != null && Boolean.TRUE.equals(moduleInfoX.getKshorthandTest().getIsVip());
    }

    @Override
    public void setAdapter() {
        // data is still empty here, so the adapter starts with size 0.
        adapter = new KnowledgeShorthandAdapter(data, data.size());
        mContext.shorthandList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.shorthandList.setAdapter(adapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // 非 VIP 只能打开前 5 章（带"免费"标签的行）
        adapter.setListener((view, position) -> {
            // The check is by row position. Example: a non-VIP user tapping the sixth row
            // (position 5) gets the dialog, which is labelled with this screen's title.
            if (!isVip && position >= 5) {
                SlipDialog.getInstance().doNotVip(mContext, mContext.title.getText().toString());
                return;
            }
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("title", data.get(position).getName());
            intent.putExtra("cptID", data.get(position).getID());
            intent.putExtra("examType", "zsmlsj");
            intent.putExtra("location", mContext.title.getText().toString());
            mContext.nextActivity(intent, false);
        });
    }

    public void getKnowledgeShorthand() {
        ExaReq.getInstance().getService(ExaApi.class)
                .getKnowledgeShorthand(baseMap())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<KnowledgeShorthandBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<KnowledgeShorthandBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            data.clear();
                            data.addAll(listBaseBean.getData());
                            // -1 is passed as the marker until getTestPre answers.
                            adapter.setNewData(data, data.size(), isVip, -1);
                            // Chained after the list arrives, so the marker is applied to a filled
                            // list.
                            getTestPre();
                        } else if (listBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get knowledge shorthand is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * 上次学到的章节，标记在列表上。
     */
    public void getTestPre() {
        ExaReq.getInstance().getService(ExaApi.class)
                .getTestPre(baseMap())
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<TestPreBean>>() {
                    @Override
                    public void onSuccess(BaseBean<TestPreBean> bean) {
                        // A non-200 reply or null data leaves the current marker; there is no
                        // login redirect on this call.
                        if (bean.getStatus() == 200 && bean.getData() != null) {
                            adapter.setNewData(data, data.size(), isVip, bean.getData().getID());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get test pre is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Common parameters for both requests, tying them to the same user and module.
     */
    private Map<String, Object> baseMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("module", "KshorthandTest");
        return map;
    }
}
