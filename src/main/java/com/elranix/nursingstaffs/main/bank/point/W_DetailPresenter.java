/*
 * Drives a paged question list whose source is chosen by the title extra, with a side catalog menu
 * that filters by chapter. curPage and cptID are the shared query state: the paging buttons and
 * menu selection change them, then call initParam. initParam picks one of four endpoints and
 * passes the result through load into the model and adapters. setAdapter must run before
 * setOnListener, which attaches listeners to the adapters that setAdapter creates.
 */
package com.elranix.nursingstaffs.main.bank.point;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.CatalogBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.bank.adapters.SearchTestAdapter;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 温故知新列表（extra title：我的错题、我的收藏、我的笔记、错题排行、收藏排行），按目录筛选，每页 50 题。
 */
public class W_DetailPresenter extends BasePresenter implements W_DetailContract.Presenter {

    private W_DetailActivity mContext;
    private W_DetailModel mModel;
    private SearchTestAdapter adapter;
    private CatalogAdapter menuAdapter;
    /**
     * The title extra is shown as the header and is also matched exactly to choose the endpoint.
     */
    private String type;
    /**
     * Zero-based; the page label shows it plus one.
     */
    private int curPage = 0;
    /**
     * -1 until a menu entry is picked, and it is sent with every page request as-is.
     */
    private int cptID = -1;

    public W_DetailPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (W_DetailActivity) mContext;
        mModel = new W_DetailModel(this.mContext);
        type = this.mContext.getIntent().getStringExtra("title");
    }

    @Override
    public void setAdapter() {
        mContext.title.setText(type);
        // Built from the model's current data; every later response is pushed in through
        // setNewData in load.
        adapter = new SearchTestAdapter(mModel.getData().size(), loginBean.getAppEName(), mModel.getData());
        mContext.detail.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.detail.setAdapter(adapter);
        // The menu adapter shows the model's menu list; catalogList fills it through setMenuData
        // and then notifies.
        menuAdapter = new CatalogAdapter(mModel.getMenuData());
        mContext.menuList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.menuList.setAdapter(menuAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.typeMenu.setOnClickListener(view -> {
            showMenu();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.previous.setOnClickListener(view -> {
            // On the first page the previous button does nothing and sends no request.
            if (curPage > 0) {
                curPage--;
                initParam();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.next.setOnClickListener(view -> {
            // Advances only while another page exists. Example: with maxPage 3, curPage 2 stays at
            // 2.
            if (curPage + 1 < mModel.getMaxPage()) {
                curPage++;
                initParam();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Clearing every flag first keeps a single entry highlighted. The page resets to 0 because
        // the new chapter may have fewer pages than the current index.
        menuAdapter.setListener(position -> {
            for (CatalogBean bean : mModel.getMenuData()) {
                bean.setSelect(false);
            }
            mModel.getMenuData().get(position).setSelect(true);
            cptID = mModel.getMenuData().get(position).getID();
            curPage = 0;
            mContext.menu.setVisibility(View.GONE);
            menuAdapter.notifyDataSetChanged();
            initParam();
        });
        // index is the position within the current page, and data is the whole page the model
        // holds.
        adapter.setListener(position -> {
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("title", type);
            intent.putExtra("examType", "wgzx");
            intent.putExtra("index", position);
            intent.putExtra("data", mModel.getExamData());
            intent.putExtra("cptID", cptID);
            intent.putExtra("location", type);
            mContext.nextActivity(intent, false);
        });
    }

    /**
     * 按标题取当前目录、当前页的试题；目录为空时一并取目录。
     */
    @Override
    public void initParam() {
        // The catalog is fetched on the first load, or whenever the menu is still empty after an
        // earlier failure. It runs alongside the question request.
        if (mModel.getMenuData().isEmpty()) {
            catalogList();
        }
        if (TextUtils.equals(type, "我的错题")) {
            errorTest();
        } else if (TextUtils.equals(type, "我的收藏")) {
            getFav();
        } else if (TextUtils.equals(type, "我的笔记")) {
            noteTest();
        } else {
            frErrorTest();
        }
    }

    /**
     * Shared query for all four list endpoints: 50 questions per page at the current page and
     * chapter, with the three flags always sent as 0.
     */
    private Map<String, Object> pageMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("appEName", loginBean.getAppEName());
        map.put("curPage", curPage);
        map.put("eachPageNum", 50);
        map.put("queryTestInfo", 0);
        map.put("queryKnowledge", 0);
        map.put("oldFirst", 0);
        map.put("cptID", cptID);
        return map;
    }

    @Override
    public void getFav() {
        load(ExaReq.getInstance().getService(ExaApi.class).getFav(pageMap()));
    }

    @Override
    public void errorTest() {
        load(ExaReq.getInstance().getService(ExaApi.class).errorTest(pageMap()));
    }

    /**
     * 错题排行 type 1，收藏排行 type 2。
     */
    @Override
    public void frErrorTest() {
        Map<String, Object> map = pageMap();
        // Any title other than "收藏排行" that reaches here is sent with type 1.
        map.put("type", TextUtils.equals(type, "收藏排行") ? 2 : 1);
        load(ExaReq.getInstance().getService(ExaApi.class).frErrorTest(map));
    }

    @Override
    public void noteTest() {
        load(ExaReq.getInstance().getService(ExaApi.class).noteTest(pageMap()));
    }

    @Override
    public void showMenu() {
        // Toggles the menu, so a second tap on the type button hides it again.
        mContext.menu.setVisibility(mContext.menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void load(Observable<BaseBean<ExamTestBean>> observable) {
        observable.compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
            @Override
            public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                if (examTestBeanBaseBean.getStatus() == 200) {
                    // The model stores the response first, so getMaxPage and getCount below read
                    // the new page.
                    mModel.setData(examTestBeanBaseBean.getData());
                    adapter.setNewData(mModel.getData());
                    // Example: curPage 1 with maxPage 4 shows "2/4"; when there are no pages it
                    // shows "0/0" rather than "1/0".
                    mContext.page.setText((mModel.getMaxPage() == 0 ? 0 : curPage + 1) + "/" + mModel.getMaxPage());
                    // The paging footer appears only when more than one page exists.
                    mContext.foot.setVisibility(mModel.getMaxPage() > 1 ? View.VISIBLE : View.GONE);
                    if (mModel.getCount() == 0) {
                        ToastUtil.centerToast(mContext, "暂无试题");
                    }
                } else if (examTestBeanBaseBean.getStatus() == 401) {
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Only logged; the list keeps the previous page's questions, and curPage has
                // already changed.
                Log.e(TAG, "Get " + type + " is error:\n" + e.toString());
            }
        }));
    }

    /**
     * Non-200 replies and failures leave the menu list empty, so the next initParam call requests
     * it again.
     */
    private void catalogList() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        map.put("appEName", loginBean.getAppEName());
        ExaReq.getInstance().getService(ExaApi.class)
                .catalogList(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<CatalogBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CatalogBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            mModel.setMenuData(listBaseBean.getData());
                            menuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get catalog is error:\n" + e.toString());
                    }
                }));
    }
}
