/*
 * Shows a list of VersionBean entries. initData attaches a vertical list over versionData and
 * requests the versions from ExaApi with the app ID, the guid and a VIP flag of 1 or 0. On status
 * 200 an empty reply only shows the hint, while a non-empty one replaces the list, refreshes the
 * adapter and hides the hint. A 401 status opens LoginActivity in a fresh task and any other
 * status toasts the server message. listener sets a click callback on the adapter, so initData
 * must have created the adapter first.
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
import com.elranix.nursingstaffs.entity.VersionBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.update.adapters.VersionAdapter;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class VersionFragment extends BaseFragment {

    @BindView(R.id.tv_hint)
    TextView hint;
    @BindView(R.id.rv_update_log_list)
    RecyclerView updateList;
    /**
     * Backing list given to the adapter; it is refilled in place so the adapter keeps reading the
     * same object.
     */
    private List<VersionBean> versionData = new ArrayList<>();

    private VersionAdapter adapter;

    @Override
    protected void listener() {
        // Every item click shows the same fixed toast, whatever the position.
        adapter.setListener((position)->{
            ToastUtil.centerToast(mContext,"试题");
        });
    }

    @Override
    public int getLayId() {
        return R.layout.fragment_update_log;
    }

    @Override
    public void initData() {
        adapter = new VersionAdapter(versionData);

        updateList.setLayoutManager(new LinearLayoutManager(mContext));
        updateList.setAdapter(adapter);

        versionList();
    }

    private void versionList() {
        ExaReq.getInstance().getService(ExaApi.class)
                .versionList(loginBean.getAppID(), loginBean.getGuid(),loginBean.isVip() ? 1 : 0)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<VersionBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<VersionBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            // An empty reply leaves versionData and the adapter untouched and only
                            // shows the hint text.
                            if (listBaseBean.getData().isEmpty()){
                                hint.setText("暂无试题更新");
                                hint.setVisibility(View.VISIBLE);
                            }else {
                                versionData.clear();
                                versionData.addAll(listBaseBean.getData());
                                adapter.notifyDataSetChanged();
                                // A non-empty reply always hides the hint.
                                hint.setVisibility(View.GONE);
                            }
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
                        // Transport failures are only logged; the list keeps its previous
                        // contents.
                        Log.e(TAG,"Get VersionList data is error:\n"+e.toString());
                    }
                }));
    }
}
