/*
 * Loads and shows a paged, label-filtered list of info items under a horizontal row of label tabs.
 * getTitleInfo fetches the tabs, puts a 全部 tab first, resolves the filter name from the starting
 * label id and asks for the first page. Tab clicks and pull gestures call refreshData or
 * loadMoreData, which go through getInfo and come back via onLoadDataSuccess or onLoadDataFailure.
 * mState allows one list request at a time, and loadEnded reopens it, running any refresh a tab
 * click queued meanwhile. setAdapter must precede setOnListener, and setAdapterTitle must run
 * before the tabs arrive, because the later calls use the adapters these create.
 */
package com.elranix.nursingstaffs.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseCBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.base.RAdapter;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.entity.LabelTitleBean;
import com.elranix.nursingstaffs.main.home.adapters.InfoListAdapter;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.net.CMReq;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.elranix.nursingstaffs.web.InfoShowActivity;
import com.qyq1103.network_library.observer.BaseObserver;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoPresenter extends BasePresenter implements InfoContract.Presenter {
    /**
     * mState values: NONE means no list request is in flight, while REFRESH and LOADMORE mark
     * which kind is running and choose the success handler.
     */
    protected static final int STATE_LOADMORE = 2;
    protected static final int STATE_NONE = 0;
    protected static final int STATE_REFRESH = 1;
    private InfoActivity mContext;
    private InfoModel mModel;
    private List<LabelTitleBean> mListTitle = new ArrayList<>();
    private RAdapter<LabelTitleBean> mAdapterTitle;
    /**
     * Adapter position of the highlighted tab; -1 matches no position, so only the intent id can
     * highlight a tab.
     */
    private int mPosition = -1;
    /**
     * clickName and clickId form the current label filter that getInfo sends; an empty name with
     * id 0 means unfiltered.
     */
    protected String clickName = "";
    private int clickId = 0;
    /**
     * Label id from the launching intent; the first tab click clears it, so highlighting then
     * follows mPosition.
     */
    private String id = "";
    /**
     * Page number starting at 1, sent as page, with mPageSize items asked per page.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    protected int mState = STATE_NONE;
    /**
     * Set when a tab is clicked while a request runs; loadEnded then runs one more refresh.
     */
    private boolean mRefreshPending = false;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private InfoListAdapter adapter;

    public InfoPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (InfoActivity) mContext;
        mModel = new InfoModel(this.mContext);
        id = mContext.getIntent().getStringExtra("id");
        // With no "id" extra, tab 0 (the 全部 entry once the titles load) is highlighted. With an
        // id, the tab whose id matches is highlighted and the list is filtered by that label.
        if (TextUtils.isEmpty(id)) {
            mPosition = 0;
        } else {
            mPosition = -1;
            // The id extra must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            clickId = Integer.parseInt(id);
        }
    }

    @Override
    public void setAdapter() {
        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);

        // The adapter is built from the model's current list and its size; setOnListener uses this
        // field, so setAdapter runs first.
        adapter = new InfoListAdapter(new LinearLayoutHelper(), mModel.getData().size(), mModel.getData());

        delegateAdapter.addAdapter(adapter);
        mContext.setList().setLayoutManager(layoutManager);
        mContext.setList().setAdapter(delegateAdapter);
    }

    @Override
    public void setOnListener() {
        // Opens the detail screen for the tapped item. With a label filter active, the item's
        // label becomes the filter, so later refreshes and load-more pages ask for that label.
        adapter.setListener(position -> {
            InfoBean infoBean = mModel.getData().get(position);
            if (clickId == 0) {
                clickId = 0;
                clickName = "";
            } else {
                clickName = infoBean.getLabel_name();
                clickId = Integer.parseInt(infoBean.getLabel_id());
            }
            Intent intent = new Intent(mContext, InfoShowActivity.class);
            intent.putExtra("title", infoBean.getLabel_name());
            intent.putExtra("infoTitle", infoBean.getName());
            // Two item fields joined by a tab character.
            intent.putExtra("source", infoBean.getWzly() + "\t" + infoBean.getFbrq());
            intent.putExtra("id", infoBean.getId());
            intent.putExtra("url", infoBean.getWznr());
            intent.putExtra("infoBean", infoBean);
            mContext.nextActivity(intent, false);
        });
    }

    @Override
    public void getInfo(String name, int labelId) {
        HashMap<String, Object> map = new HashMap<>();
        // labelId is sent only for a real label; the 全部 tab uses 0, so that request carries just
        // an empty label_name.
        if (labelId != 0) {
            map.put("labelId", labelId);
        }
        map.put("label_name", name);
        map.put("fb_status", 1);
        map.put("limit", mPageSize);
        map.put("page", mPage);
        CMReq.getInstance().getService(CMApi.class).getInfo(map).compose(
                CMReq.getInstance()
                        .applySchedulers(new BaseObserver<BaseCBean<List<InfoBean>, Object>>() {

                            @Override
                            public void onSuccess(BaseCBean<List<InfoBean>, Object> listObjectBaseCBean) {
                                // Only code 200 counts as success; any other code shows the server
                                // message and is handled like a failed request, including the page
                                // rollback.
                                if (listObjectBaseCBean.getCode() == 200) {
                                    onLoadDataSuccess(listObjectBaseCBean.getData());
                                } else {
                                    ToastUtil.centerToast(mContext, listObjectBaseCBean.getMessage());
                                    onLoadDataFailure();
                                }

                            }

                            @Override
                            public void onFailure(Throwable e) {
                                Log.e(TAG, "info get error:" + e.toString());
                                // A transport error swaps the list for the empty view; showData
                                // restores both views on the next success that has data.
                                mContext.noMaterial.setVisibility(View.VISIBLE);
                                mContext.setList().setVisibility(View.GONE);
                                onLoadDataFailure();
                            }
                        }));
    }

    @Override
    public void getTitleInfo() {
        // The loading dialog is dismissed on both success and failure.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        CMReq2.getInstance().getService(CMApi.class).getTitleInfo("4").compose(
                CMReq2.getInstance()
                        .applySchedulers(new BaseObserver<BaseBean<List<LabelTitleBean>>>() {

                            @Override
                            public void onSuccess(BaseBean<List<LabelTitleBean>> data) {
                                dialog.dismiss();
                                // Tabs are rebuilt only for code 200 with a non-empty list;
                                // otherwise the old tabs and filter stay.
                                if (data.getCode().equalsIgnoreCase("200")){
                                    if (data.getData() != null) {
                                        if (data.getData().size() != 0) {
                                            mListTitle.clear();
                                            mListTitle.addAll(data.getData());
                                            LabelTitleBean titleBean = new LabelTitleBean();
                                            titleBean.setName("全部");
                                            titleBean.setParent_id("");
                                            // The local 全部 tab goes in at index 0, so server tabs
                                            // shift by one and mPosition 0 selects 全部.
                                            mListTitle.add(0,titleBean);
                                            mAdapterTitle.notifyDataSetChanged();

                                            // The tab of the current clickId gives clickName.
                                            for (LabelTitleBean t : mListTitle) {
                                                if (clickId != 0 && t.getId() == clickId) clickName = t.getName();
                                            }
                                            // If no tab matched clickId, clickName keeps its
                                            // earlier value, empty at start, and the filter falls
                                            // back to all. Example: intent id "7" with no tab of
                                            // id 7 gives clickId 0.
                                            if (TextUtils.isEmpty(clickName) || clickName.equalsIgnoreCase("全部")) {
                                                clickId = 0;
                                                clickName = "";
                                            }
                                            // refreshData does nothing while another list request
                                            // is in flight.
                                            refreshData();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                dialog.dismiss();
                                Log.e(TAG, "title info get error:" + e.toString());
                            }
                        }));
    }

    public void setAdapterTitle(){
        mAdapterTitle = new RAdapter<LabelTitleBean>(mContext, R.layout.item_info_title, mListTitle) {
            @Override
            protected void init(RViewHolder holder, LabelTitleBean data) {
                TextView tvName = holder.getView(R.id.tv_name);
                View view_line = holder.getView(R.id.view_line);
                tvName.setText(!TextUtils.isEmpty(data.getName()) ? data.getName() : "");
                // An intent id match takes precedence over mPosition; both branches draw the same
                // highlighted style.
                if (!TextUtils.isEmpty(id) && id.equalsIgnoreCase(String.valueOf(data.getId()))) {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_377));
                    tvName.setTypeface(Typeface.DEFAULT_BOLD);
                    view_line.setVisibility(View.VISIBLE);
                }
                else if (mPosition == holder.getAdapterPosition()){
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_377));
                    tvName.setTypeface(Typeface.DEFAULT_BOLD);
                    view_line.setVisibility(View.VISIBLE);
                }else{
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_6F7));
                    tvName.setTypeface(Typeface.DEFAULT);
                    view_line.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing id hands highlighting to mPosition, and notifyDataSetChanged
                        // redraws every tab with the new selection.
                        id = "";
                        mPosition = holder.getAdapterPosition();
                        mAdapterTitle.notifyDataSetChanged();
                        clickName = data.getName();
                        if (TextUtils.equals(data.getName(), "全部")) {
                            clickId = 0;
                            clickName = "";
                        } else {
                            clickId = data.getId();
                        }
                        // If a list request is still in flight, this refresh runs once it ends.
                        mRefreshPending = mState != STATE_NONE;
                        refreshData();
                        // Reports the click to the Sensors analytics SDK.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContext.rvTitle().setLayoutManager(layoutManager);
        mContext.rvTitle().setAdapter(mAdapterTitle);
    }

    /*初始化刷新*/
    public void initPullRefresh() {
        // Pull listeners are attached only when the layout exists, but the first refresh runs
        // either way.
        if (mContext.refreshLayout() != null) {
            mContext.refreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    refreshData();
                }
            });
            mContext.refreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    Log.e("上拉加载更多", "===");
                    loadMoreData();
                }
            });
        }
        refreshData();
    }
    /*加载更多数据*/
    public void loadMoreData() {
        // Only one request runs at a time; in a busy state this just stops the footer spinner
        // without loading.
        if (mState == STATE_NONE) {
            mState = STATE_LOADMORE;
            mPage++;
            getInfo(clickName,clickId);
        } else {
            mContext.refreshLayout().finishLoadMore();
        }
    }
    /*刷新*/
    public void refreshData() {
        // In a busy state this is a no-op; otherwise the page restarts at 1.
        if (mState == STATE_NONE) {
            mState = STATE_REFRESH;
            mPage = 1;
            getInfo(clickName,clickId);
        }
    }
    /**
     * Dispatches on the state set by refreshData or loadMoreData, then always clears the state.
     */
    protected void onLoadDataSuccess(List<InfoBean> data) {
        switch (mState) {
            case STATE_REFRESH:
                refreshDataSuccess(data);
                break;
            case STATE_LOADMORE:
                loadMordDataSuccess(data);
                break;
        }
        loadEnded();
    }

    private void onLoadDataFailure() {
        if (mState == STATE_LOADMORE) {
            // Undoes the increment from loadMoreData so the same page is asked for again. Example:
            // page 2 fails, mPage returns to 1, and the next load-more requests 2.
            mPage--;
            if (mContext.refreshLayout() != null) mContext.refreshLayout().finishLoadMore();
        } else if (mContext.refreshLayout() != null) {
            mContext.refreshLayout().finishRefresh();
        }
        loadEnded();
    }

    /** The request is over: the state goes back to STATE_NONE and a refresh asked for meanwhile runs. */
    private void loadEnded() {
        // The state must be NONE before refreshData, which ignores calls in any other state; the
        // flag is cleared first so the rerun happens only once.
        mState = STATE_NONE;
        if (mRefreshPending) {
            mRefreshPending = false;
            refreshData();
        }
    }

    private void refreshDataSuccess(List<InfoBean> list) {
        // Without a refresh layout the result is dropped and showData is skipped.
        if (mContext.refreshLayout() == null) return;
        mContext.refreshLayout().finishRefresh();
        // An empty page leaves the model and adapter untouched; showData then shows the empty view
        // instead.
        if (list != null && list.size() > 0) {
            mModel.setData(list, STATE_REFRESH);
            adapter.setNewData(mModel.getData());
        }
        showData(list);
    }
    private void loadMordDataSuccess(List<InfoBean> list) {
        mContext.refreshLayout().finishLoadMore();
        if (list != null && list.size() > 0) {
            // A page shorter than mPageSize is the last one. Example: 7 items with size 10 still
            // go to the model, and the footer shows no more data.
            if (list.size() < mPageSize) {
                mContext.refreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                Log.e("获取数据返回mRows条", "" + list.size());
            }
            // Load-more pages pass STATE_NONE, not STATE_REFRESH.
            mModel.setData(list, STATE_NONE);
            adapter.setNewData(mModel.getData());
        } else {
            // An empty page also ends paging.
            mContext.refreshLayout().finishLoadMoreWithNoMoreData();
        }
    }

    private void showData(List<InfoBean> list) {
        // The else branch also re-shows the list that getInfo's failure path hid.
        if (list == null || list.size() == 0) {
            mContext.refreshLayout().setVisibility(View.GONE);
            mContext.noMaterial.setVisibility(View.VISIBLE);
        }
        else{
            mContext.refreshLayout().setVisibility(View.VISIBLE);
            mContext.setList().setVisibility(View.VISIBLE);
            mContext.noMaterial.setVisibility(View.GONE);
        }
    }

}
