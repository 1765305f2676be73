/*
 * Runs the cloud-class search: every edit of the search field triggers a request for the trimmed
 * text. Each response is split into column courses (class_type "2") and courses grouped by label
 * name, then stored in YunHomeSearchModel. A response is applied only if the field still holds the
 * text it was sent for. setAdapterData then rebuilds the whole result list as a vlayout
 * DelegateAdapter: a column header and column section, followed by a header and two-column grid
 * for each label. Taps open the column player or the course player with the tapped bean.
 */
package com.elranix.nursingstaffs.main.home.yun.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.main.home.yun.adapter.CourseColumnAdapter;
import com.elranix.nursingstaffs.main.home.yun.adapter.YunTitleAdapter;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseColumnDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.api.YunClassApi;
import com.elranix.nursingstaffs.main.home.yun.search.adapter.SearchCoursesAdapter;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class YunHomeSearchPresenter extends BasePresenter {

    YunHomeSearchModel mModel;
    YunHomeSearchActivity mContext;
    /**
     * Optional "search_name" intent extra, used to pre-fill the field when the screen opens.
     */
    private String searchName;

    /**
     * Ordered sections handed to the DelegateAdapter; the order here is the order shown on screen.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    //课程专栏
    private YunTitleAdapter columnTitleAdapter;
    private CourseColumnAdapter courseColumnAdapter;

    //课程分类
    private YunTitleAdapter classifyCoursesTitleAdapter;
    private SearchCoursesAdapter classifyCoursesAdapter;
    /**
     * One grid adapter per label from the latest build, kept so click listeners can be attached
     * after the sections are created.
     */
    List<SearchCoursesAdapter> classifyAdapterList = new ArrayList<>();

    public YunHomeSearchPresenter(Activity activity) {
        super(activity);
        mContext = (YunHomeSearchActivity) activity;
        mModel = new YunHomeSearchModel(activity);
        searchName = mContext.getIntent().getStringExtra("search_name");
    }


    @Override
    public void setAdapter() {

    }

    /**
     * Rebuilds every section from the model's current data on each call rather than updating the
     * old adapters; title is the search text passed to the section adapters.
     */
    public void setAdapterData(String title) {
        // The column header is created with false here; it is only set visible (true) further
        // down, after a search that returns column courses.
        columnTitleAdapter = new YunTitleAdapter(new LinearLayoutHelper(), 1, "课程专栏", null, false);
        courseColumnAdapter = new CourseColumnAdapter(new LinearLayoutHelper(), mModel.getCourseColumnData().size(), mModel.getCourseColumnData(), title);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        adapters.clear();

        adapters.add(columnTitleAdapter);
        adapters.add(courseColumnAdapter);
        classifyAdapterList.clear();

        // Label sections follow HashMap key order, not the order in the response, so their
        // on-screen order can differ between searches.
        for (String key : mModel.getClassifyData().keySet()) {
            classifyCoursesTitleAdapter = new YunTitleAdapter(new LinearLayoutHelper(), 1, key, null, false);
            classifyCoursesTitleAdapter.setNewData(key, true);
            classifyCoursesAdapter = new SearchCoursesAdapter(new GridLayoutHelper(2, 1), mModel.getClassifyData(), key, title);
            adapters.add(classifyCoursesTitleAdapter);
            adapters.add(classifyCoursesAdapter);
            // The classify title and grid fields end up holding only the last label's adapters;
            // classifyAdapterList is what tracks all of them.
            classifyAdapterList.add(classifyCoursesAdapter);
        }
        delegateAdapter.addAdapters(adapters);
        mContext.rv_result.setLayoutManager(layoutManager);
        mContext.rv_result.setAdapter(delegateAdapter);

        for (SearchCoursesAdapter searchCoursesAdapter : classifyAdapterList) {
            searchCoursesAdapter.setItemClickListener(position -> {
                // Finds the bean through the adapter's key in the model map; for example, position
                // 3 in label "A" opens the fourth course stored under "A".
                YunClassBean yunClassBean = mModel.getClassifyData().get(searchCoursesAdapter.getKey()).get(position);
                Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
                intent.putExtra("video_data", yunClassBean);//数据
                mContext.nextActivity(intent, false);
            });
        }
        courseColumnAdapter.setItemClickListener(position -> {
            Intent intent = new Intent(mContext, CourseColumnDetailPlayActivity.class);
            intent.putExtra("video_data", (Serializable) mModel.getCourseColumnData().get(position));//数据
            mContext.nextActivity(intent, false);
        });
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Every change, including each typed character, runs a search, so several requests can be
        // in flight at once.
        mContext.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty or blank field is rejected by getSearchData, so clearing the text keeps
                // the previous results on screen.
                getSearchData(mContext.et_search.getText().toString().trim());
            }
        });
        // Setting the text after the watcher is registered makes the pre-filled name start a
        // search straight away.
        if (searchName != null && !"".equals(searchName)) {
            mContext.et_search.setText(searchName);
        }
    }

    public void getSearchData(String name) {
        if (name == null || "".equals(name)) {
            return;
        }
        CMReq2.getInstance().getService(YunClassApi.class)
                .yunSearch(name,
                        "" + loginBean.getUserID(),
                        loginBean.getYunLabeldata().getId())
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<YunClassBaseBean>>() {
                    @Override
                    public void onSuccess(BaseBean<YunClassBaseBean> listBaseBean1) {
                        if ("200".equals(listBaseBean1.getCode())) {
                            if (listBaseBean1.getData() == null) {
                                Log.e(TAG, "搜索data 为空");
                                return;
                            }
                            List<YunClassBean> listBaseBean = listBaseBean1.getData().getList();
                            List<YunClassBean> columList = new ArrayList<>();
                            Map<String, List<YunClassBean>> myClassifyData = new HashMap<>();
                            // A bean can land in both groups: the column list when its class_type
                            // is "2", and its label's list when the label name is non-empty. Beans
                            // with no label appear only as column courses or not at all.
                            for (YunClassBean bean : listBaseBean) {
                                if ("2".equals(bean.getClass_type())) {
                                    columList.add(bean.myClone());
                                }
                                if (bean.getLabel_name() != null && !"".equals(bean.getLabel_name())) {
                                    // The first bean seen for a label creates that label's list,
                                    // and later beans with the same label are appended to it in
                                    // response order.
                                    if (myClassifyData.containsKey(bean.getLabel_name())) {
                                        List<YunClassBean> yunClassBeans = myClassifyData.get(bean.getLabel_name());
                                        yunClassBeans.add(bean.myClone());
                                    } else {
                                        List<YunClassBean> yunClassBeans = new ArrayList<>();
                                        yunClassBeans.add(bean.myClone());
                                        myClassifyData.put(bean.getLabel_name(), yunClassBeans);
                                    }
                                }
                            }

                            // Discards the response when the field has changed since the request
                            // was sent, so a slow reply for "ab" cannot overwrite results already
                            // shown for "abc".
                            if (!name.equals(mContext.et_search.getText().toString().trim())) {
                                return;
                            }
                            mModel.setCourseColumnData(columList);
                            mModel.setClassifyData(myClassifyData);
                            setAdapterData(name);
                            // The column header and section get data only when there are column
                            // results; otherwise the header keeps the false it was created with.
                            if (mModel.getCourseColumnData().size() >0) {
                                columnTitleAdapter.setNewData("课程专栏", true);
                                courseColumnAdapter.setShowCount(columList.size());
                                courseColumnAdapter.setNewData(mModel.getCourseColumnData());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the old results stay on screen and a toast asks the user to
                        // try again later.
                        ToastUtil.centerToast(mContext, "网络请求失败请稍后再试！");
                        Log.e(TAG, "e =" + e.getMessage());
                    }
                }));

    }
}
