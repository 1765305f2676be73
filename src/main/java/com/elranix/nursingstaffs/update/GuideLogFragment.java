/*
 * Shows the guide update log as a list. initData wires a vertical RecyclerView to an adapter over
 * guideLogData, then requests the log from the ExaApi service using fields of loginBean. The
 * reply's callback replaces the shared list, refreshes the adapter and toggles the hint for an
 * empty result. A 401 status sends the user to LoginActivity in a fresh task, and any other
 * non-200 status shows the server message as a toast. Each time the fragment becomes visible and
 * mContext is set, the whole setup and request run again.
 */
package com.elranix.nursingstaffs.update;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.elranix.nursingstaffs.entity.GuideLogBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.update.adapters.GuideLogAdapter;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class GuideLogFragment extends BaseFragment {

    @BindView(R.id.tv_hint)
    TextView hint;
    @BindView(R.id.rv_update_log_list)
    RecyclerView updateList;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * reading the same list object.
     */
    private List<GuideLogBean> guideLogData = new ArrayList<>();

    private GuideLogAdapter adapter;

    @Override
    protected void listener() {
    }

    @Override
    public int getLayId() {
        return R.layout.fragment_update_log;
    }

    @Override
    public void initData() {
        adapter = new GuideLogAdapter(guideLogData);

        updateList.setLayoutManager(new LinearLayoutManager(mContext));
        updateList.setAdapter(adapter);

        guideLogList();
    }

    /**
     * Sends the app name, the guid and a VIP flag of 1 or 0; the observer is wrapped by
     * applySchedulers before being passed to compose.
     */
    private void guideLogList() {
        ExaReq.getInstance().getService(ExaApi.class)
                .examGuideLog(loginBean.getAppEName(), loginBean.getGuid(),loginBean.isVip() ? 1 : 0 )
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<GuideLogBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GuideLogBean>> listBaseBean) {
                        // Status 200 replaces the list contents; an empty data list leaves the
                        // list empty and shows the hint.
                        if (listBaseBean.getStatus() == 200) {
                            guideLogData.clear();
                            guideLogData.addAll(listBaseBean.getData());
                            adapter.notifyDataSetChanged();
                            hint.setText("暂无指南更新");
                            // The hint is visible only when the refreshed list has no entries.
                            hint.setVisibility(guideLogData.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (listBaseBean.getStatus() == 401) {
                            // The two flags start LoginActivity as a new task and clear the
                            // existing task stack.
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport failures are only logged; the list and hint keep their
                        // previous state.
                        Log.e(TAG,"Get guide update log is error:\n"+e.toString());
                    }
                }));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // While mContext is still null the setup is skipped, since initData uses it for the
            // layout manager and the request callbacks.
            if (mContext == null) {
                return;
            }
            // Builds a new adapter and reloads the log every time the tab becomes visible.
            initData();
        }
    }
}
