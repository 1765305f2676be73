/*
 * Shows the video update log and lets the user open one entry's date. initData attaches a vertical
 * list over videoLogData and loads the entries; listener then hooks the adapter's item clicks and
 * the activity's back icon. Clicking an entry fires upRedDog and, separately, requests the names
 * for that entry's update date, then swaps the RecyclerView's adapter for a VideoLogNameAdapter
 * over the reply. Each time the fragment becomes visible, initData and listener run again in that
 * order, which restores the date list and registers the callbacks on the new adapter. Status 401
 * on either list request opens LoginActivity in a fresh task.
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
import com.elranix.nursingstaffs.entity.VideoLogBean;
import com.elranix.nursingstaffs.entity.VideoLogNameBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.update.adapters.VideoLogAdapter;
import com.elranix.nursingstaffs.update.adapters.VideoLogNameAdapter;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoLogFragment extends BaseFragment {

    @BindView(R.id.tv_hint)
    TextView hint;
    @BindView(R.id.rv_update_log_list)
    RecyclerView updateList;
    /**
     * Shared by the date-list adapter and the click handler, which reads the update date at the
     * clicked position.
     */
    private List<VideoLogBean> videoLogData = new ArrayList<>();

    private VideoLogAdapter adapter;
    /**
     * Replaced on each successful name request; the date-list adapter held in adapter is kept.
     */
    private VideoLogNameAdapter nameAdapter;

    @Override
    protected void listener() {
        // listener dereferences adapter, so it must run after initData has created it.
        adapter.setListener((position) -> {
            upRedDog();
            // Example: clicking position 2 passes videoLogData.get(2).getUpdateDate() to the name
            // request; the two requests run independently.
            videoLogName(videoLogData.get(position).getUpdateDate());
        });

        ((UpdateLogActivity) mContext).back.setOnClickListener(view -> {
            mContext.finish();
            // Records the click with the Sensors Data SDK after finishing.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void videoLogName(String upDateDate) {
        ExaReq.getInstance().getService(ExaApi.class)
                .videoLogName(loginBean.getAppID(), loginBean.getGuid(), upDateDate)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<VideoLogNameBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<VideoLogNameBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            // The adapter receives the item count along with the list itself.
                            nameAdapter = new VideoLogNameAdapter(listBaseBean.getData().size(),
                                    listBaseBean.getData());
                            // Existing child views are removed before the adapter is swapped; the
                            // layout manager set in initData stays in place.
                            updateList.removeAllViews();
                            updateList.setAdapter(nameAdapter);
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
                        Log.e(TAG,"Get videoLog name is error:\n"+e.toString());
                    }
                }));
    }

    /**
     * Sends the app ID, the guid and a VIP flag to updateRedDog; the reply's message is only
     * logged, whatever its status, and the screen is not changed.
     */
    private void upRedDog() {
        ExaReq.getInstance().getService(ExaApi.class)
                .updateRedDog(loginBean.getAppID(), loginBean.getGuid(), loginBean.isVip() ? 1 : 0)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        Log.e(TAG, baseBean.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG,"Update red dog is error:\n"+e.toString());
                    }
                }));
    }

    @Override
    public int getLayId() {
        return R.layout.fragment_update_log;
    }

    @Override
    public void initData() {
        adapter = new VideoLogAdapter(videoLogData);

        updateList.setLayoutManager(new LinearLayoutManager(mContext));
        updateList.setAdapter(adapter);

        videoLogList();
    }

    private void videoLogList() {
        ExaReq.getInstance().getService(ExaApi.class)
                .videoLogList(loginBean.getAppID(), loginBean.getGuid(), loginBean.isVip() ? 1 : 0)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<VideoLogBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<VideoLogBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            // Cleared and refilled in place so the adapter keeps reading the same
                            // list.
                            videoLogData.clear();
                            videoLogData.addAll(listBaseBean.getData());
                            adapter.notifyDataSetChanged();
                            hint.setText("暂无视频更新");
                            // The hint is visible only when the refreshed list is empty.
                            hint.setVisibility(videoLogData.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (listBaseBean.getStatus() == 401) {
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
                        Log.e(TAG,"Get video updateLog is error："+"\n"+e.toString());
                    }
                }));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs initData before listener so the click callback is set on the adapter just created.
        if (isVisibleToUser) {
            initData();
            listener();
        }
    }
}
