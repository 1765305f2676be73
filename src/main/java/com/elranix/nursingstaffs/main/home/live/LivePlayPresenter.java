/*
 * Drives the live-course screen: it maps the start-up type to a tab, loads pages from the server,
 * and fills the list shown by LiveAdapter. mList is the list the adapter displays. A refresh
 * replaces it and a load-more appends to it. mState allows only one request at a time, and
 * mRequestSeq drops replies to requests that have been replaced. Tab changes, pull-to-refresh and
 * load-more all go through ChangeSelectedTab, which turns the tab index into a server type and
 * calls liveDataV2.
 */
package com.elranix.nursingstaffs.main.home.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.LiveBean;
import com.elranix.nursingstaffs.entity.LiveNewBean;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LivePlayPresenter extends BasePresenter implements LivePlayContract.Presenter {
    private LivePlayActivity mContext;
    private LivePlayNewModel mModel;
    /**
     * Index of the selected tab, from 0 to 2. Each tab maps to server type currentTab + 1.
     */
    private int currentTab=0;
    private LiveAdapter adapter;

    //添加分页
    private int mPage = 1;
    private int mPageSize = 10;
    //状态码
    protected static final int STATE_NONE = 0;
    protected static final int STATE_REFRESH = 1;
    protected static final int STATE_LOADMORE = 2;
    /**
     * Only one request at a time. mState goes back to STATE_NONE in onLoadDataSuccess or
     * onLoadDataFailure. Until then, refreshData does nothing and loadMoreData only closes the
     * load-more indicator.
     */
    protected int mState = STATE_NONE;
    // Sequence number of the latest request; replies to older requests are ignored.
    private int mRequestSeq = 0;
    private int type = 1;  //1-直播；2-即将开始；3-回放
    private List<LiveBean> mList = new ArrayList<>();



    public LivePlayPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (LivePlayActivity)mContext;
        this.mModel = new LivePlayNewModel(this.mContext);
        // The intent type goes from 1–3 to tabs 0–2, for example type 2 opens the upcoming tab.
        // Any other value keeps tab 0.
        int position = mContext.getIntent().getIntExtra("type",0);
        type = position;
        switch (position){
            case 1:
                currentTab = 0;
                break;
            case 2:
                currentTab = 1;
                break;
            case 3:
                currentTab = 2;
                break;
        }
    }

    //设置列表适配器
    public void setAdapter() {
        // The adapter is given mList itself, so changing mList and notifying the adapter updates
        // the screen.
        adapter = new LiveAdapter(mList);
        mContext.liveList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.liveList.setAdapter(adapter);
    }


    @Override
    public void setOnListener() {
        // The tab is selected before the listener is added, so this first selection does not start
        // a request of its own.
        mContext.tab.getTabAt(currentTab).select();
        mContext.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                // Sets the state directly instead of going through refreshData, so a tab switch
                // starts even while a request is running. The new sequence number then causes the
                // older reply to be ignored.
                mState = STATE_REFRESH;
                mPage = 1;
                ChangeSelectedTab(currentTab);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        adapter.setListener(position -> {
            String url = mList.get(position).getUrl();
            // Only http and https links are opened, through an ACTION_VIEW intent. Any other link
            // shows a toast instead, and a null URL would throw here.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse(url);
                intent.setData(contentUrl);
                mContext.nextActivity(intent, false);
            } else {
                ToastUtil.centerToast(mContext, "当前直播链接不正确，请联系客服");
            }

        });
    }

    private void ChangeSelectedTab(int currentTab) {
        // Indexes outside 0 to 2 send no request, which leaves mState set until another path
        // resets it.
        switch (currentTab) {
            case 0:
                liveDataV2(1);
                break;
            case 1:
                liveDataV2(2);
                break;
            case 2:
                liveDataV2(3);
                break;
        }
    }

    @Override
    public void liveData() {

    }
    /**
     * 直播课程列表接口-new
     * @param type 1-直播；2-即将开始；3-回放
     */

    @Override
    public void liveDataV2(int type) {
        // Each call gets a new sequence number. Because both callbacks compare against the latest
        // number, a reply to an older request is ignored.
        final int seq = ++mRequestSeq;
        CMReq2.getInstance().getService(CMApi.class).liveRoomDataV2(type, mPageSize,
                mPage).compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<LiveNewBean>>() {

            @Override
            public void onSuccess(BaseBean<LiveNewBean> listObjectBaseCBean) {
                if (seq != mRequestSeq) {
                    return;
                }

                // The code is compared as the string "200". A null data or records value is handled
                // by onLoadDataFailure below.
                if (listObjectBaseCBean.getCode().equals("200")) {
                    if (listObjectBaseCBean.getData() != null) {
                        if (listObjectBaseCBean.getData().getRecords() != null) {
                            onLoadDataSuccess(listObjectBaseCBean.getData().getRecords());
                        }
                    }
                } else {
                    ToastUtil.centerToast(mContext, listObjectBaseCBean.getMessage());
                }
                // After a successful load onLoadDataSuccess has already set mState back to
                // STATE_NONE, so this branch only runs when the code was not "200" or the data was
                // missing. In those cases it closes the indicator and rolls back the page.
                if (mState != STATE_NONE) {
                    onLoadDataFailure();
                }
            }


            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "get live room data is error!" + e.toString());
                if (seq == mRequestSeq) {
                    onLoadDataFailure();
                }

            }

        }));
    }

    public void initPullRefresh() {
        if (mContext.refreshLayout() != null) {
            mContext.refreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    refreshData();
                }
            });

            mContext.refreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    Log.e("上拉加载更多", "===");
                    loadMoreData();
                }
            });

        }
        // Starts the first load even when there is no refresh layout.
        refreshData();
    }
    //获取加载
    public void loadMoreData() {
        // mPage moves up before the request, for example from 1 to 2. If the request fails,
        // onLoadDataFailure moves it back.
        if (mState == STATE_NONE) {
            mState = STATE_LOADMORE;
            mPage++;
            ChangeSelectedTab(currentTab);

        } else {
            // While another request is running, the load-more spinner is closed right away instead
            // of queuing a second request.
            mContext.refreshLayout().finishLoadMore();
        }
    }
    //获取刷新数据
    public void refreshData() {
        if (mState == STATE_NONE) {
            mState = STATE_REFRESH;
            mPage = 1;
            ChangeSelectedTab(currentTab);
        }
    }

    protected void onLoadDataSuccess(List<LiveBean> data) {
        // The model receives only this page's entries, so after a load-more it holds the last
        // page, not the whole list.
        mModel.setData(data);

        switch (mState) {
            case STATE_REFRESH:
                //下拉刷新
                refreshDataSuccess(data);
                break;
            case STATE_LOADMORE:
                loadMordDataSuccess(data);
                break;
        }
        //无论是刷新还是加载更多。都将索引设置为0x00：不需要执行刷新操作
        mState = STATE_NONE;
    }

    private void onLoadDataFailure() {
        if (mState == STATE_LOADMORE) {
            // A failed load-more moves the page back, for example from 3 to 2, so the next attempt
            // asks for page 3 again.
            mPage--;
        }
        if (mContext.refreshLayout() != null) {
            if (mState == STATE_LOADMORE) {
                mContext.refreshLayout().finishLoadMore();
            } else {
                mContext.refreshLayout().finishRefresh();
            }
        }
        mState = STATE_NONE;
    }

    //下拉刷新成功
    private void refreshDataSuccess(List<LiveBean> data) {
        if (mContext.refreshLayout() == null) {
            return;
        }
        //刷新成功->关闭刷新-使isRefreshing=false
        mContext.refreshLayout().finishRefresh();
        // An empty refresh result leaves the old entries in mList, but showData then hides the
        // list and shows the no-data text.
        if (data != null && data.size() > 0) {
            mList.clear();
            mList.addAll(data);
            adapter.notifyDataSetChanged();
        }
        //显示视图（空页面）
        showData(data);
    }


    private void loadMordDataSuccess(List<LiveBean> data) {
        mContext.refreshLayout().finishLoadMore();
        if (data != null && data.size() > 0) {
            // A page shorter than mPageSize ends paging. For example, 7 entries on page 3 are
            // appended, and load-more is then disabled.
            if (data.size() < mPageSize) {   //不足PageSize 说明已经是最后一页
                mContext.refreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                Log.e("获取数据返回mRows条", data.size() + "");
            }
            mList.addAll(data);
            adapter.notifyDataSetChanged();
        } else { //没有数据返回。则没有更多数据了
            mContext.refreshLayout().finishLoadMoreWithNoMoreData();
        }
    }

    //显示视图（空页面）
    private void showData(List<LiveBean> data) {
        // A null or empty result shows the no-data text in place of the refresh container.
        if (data == null || data.size() == 0) {
            mContext.refreshLayout().setVisibility(View.GONE);
            mContext.noData.setVisibility(View.VISIBLE);
        } else {
            mContext.refreshLayout().setVisibility(View.VISIBLE);
            mContext.noData.setVisibility(View.GONE);
        }
    }
}
