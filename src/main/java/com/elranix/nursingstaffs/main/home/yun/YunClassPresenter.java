/*
 * Runs the cloud-classroom home screen. It builds one stacked list: a banner, a divider, and four
 * titled course sections. It wires each click to a detail or "more" screen and fills the sections
 * from a banner request and a course request. setAdapter must run before setOnListener, getBanner
 * and getCloudClassrooms, because those use the adapter fields it creates. getCloudClassrooms
 * splits one course list into column, recommend, latest and per-label groups, then stores them in
 * YunClassModel, pushes them to the adapters and caches some in SPUtils. Banner clicks split a
 * dash-separated jump target into routes to web, course, info, question bank or live screens.
 */
package com.elranix.nursingstaffs.main.home.yun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseCBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.databank.DataBankActivity;
import com.elranix.nursingstaffs.databank.bankdetail.BankDetailActivity;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.LiveBean;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.info.InfoActivity;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.main.SwitchListAdapter;
import com.elranix.nursingstaffs.main.home.adapters.BannerAdapter;
import com.elranix.nursingstaffs.main.home.adapters.LineAdapter;
import com.elranix.nursingstaffs.main.home.live.LivePlayActivity;
import com.elranix.nursingstaffs.main.home.yun.adapter.ClassifyCourseAdapter;
import com.elranix.nursingstaffs.main.home.yun.adapter.CourseColumnAdapter;
import com.elranix.nursingstaffs.main.home.yun.adapter.LatestCourseAdapter;
import com.elranix.nursingstaffs.main.home.yun.adapter.RecommendedCoursesAdapter;
import com.elranix.nursingstaffs.main.home.yun.adapter.YunTitleAdapter;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseColumnDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.api.YunClassApi;
import com.elranix.nursingstaffs.main.home.yun.classchange.YunClassCourseActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreClassifyActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreCourseColumnActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreLatestActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreRecommendActivity;
import com.elranix.nursingstaffs.main.home.yun.search.YunHomeSearchActivity;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.api.CollectApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.network.net.CMReq3;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.PopupSwitchClass;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.elranix.nursingstaffs.web.InfoShowActivity;
import com.elranix.nursingstaffs.web.WebShowActivity;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to YunClassActivity. It reads that activity's views directly, such as home,
 * search, llLayout, ivTitle and titlLayout, and it uses loginBean and TAG inherited from
 * BasePresenter.
 */
class YunClassPresenter extends BasePresenter implements YunClassContract.Presenter {

    /**
     * The constructor fills this by casting its argument, so passing any Activity other than
     * YunClassActivity throws ClassCastException at construction.
     */
    private YunClassActivity mContext;
    private YunClassModel mModel;
    /**
     * Loading dialog, created once in the constructor. This class only dismisses it, in both
     * callbacks of getCloudClassrooms, and never calls show on it.
     */
    private final AlertDialog dialog;

    public YunClassPresenter(Activity context) {
        super(context);
        mContext = (YunClassActivity) context;
        mModel = new YunClassModel(mContext);
        dialog= SlipDialog.getInstance().loadingDialog(context);
    }

    /**
     * Created empty in setAdapter, with nothing added here, and bound to the list inside each
     * popup that showPopup builds.
     */
    private SwitchListAdapter switchListAdapter;

    /**
     * Both arrows are loaded in setAdapter and get bounds equal to their minimum size, which
     * Drawable requires before it can be drawn as a compound drawable.
     */
    private Drawable drawable_down;
    private Drawable drawable_up;
    /**
     * Flipped only by a tap on the title layout; true means the tap just opened the popup, false
     * means it closed it.
     */
    private boolean isShow = false;//是否显示分类


    /**
     * Builds every section adapter from the model's current lists and attaches them to the
     * RecyclerView in display order. The counts passed in are the list sizes at this moment; later
     * setNewData calls from getBanner and getCloudClassrooms replace the data.
     */
    @Override
    public void setAdapter() {

        // When a label is stored in the login info, its name is shown beside the title. The page
        // view is then recorded as the title and label name joined, so title "A" and label "B"
        // record "AB"; without a label only the title is recorded.
        if (loginBean.getYunLabeldata() != null) {
            mContext.tv_class_title.setVisibility(View.VISIBLE);
            mContext.tv_class_title.setText(TextUtils.isEmpty(loginBean.getYunLabeldata().getName()) ? "" : loginBean.getYunLabeldata().getName());
            SensersAnalyticsUntil.addPageViewUrl(mContext, mContext.title.getText().toString()+mContext.tv_class_title.getText().toString());
        } else {
            SensersAnalyticsUntil.addPageViewUrl(mContext, mContext.title.getText().toString());
        }

        // The popup's class-switch list starts with an empty backing list.
        switchListAdapter = new SwitchListAdapter(0, new ArrayList<>());

        drawable_down = mContext.getResources().getDrawable(R.mipmap.icon_down);
        drawable_up = mContext.getResources().getDrawable(R.mipmap.icon_up);

        // Bounds are set to the intrinsic minimum width and height, starting at 0,0.
        drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        /**
         * 设置Adapter
         */
        //创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        //创建DelegateAdapter管理子Adapter
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // Banner and divider each take a count of 1, so each is one row in a linear helper.
        bannerAdapter = new BannerAdapter(new LinearLayoutHelper(), 1, mModel.getBannerData());
        // 加分割线
        lineAdapter = new LineAdapter(new LinearLayoutHelper(), 1);

        // Three titles pass no icon. The classify title below gets an icon and an extra false
        // flag, and each title is later redrawn with setNewData(title, true) once its section has
        // data.
        columnTitleAdapter = new YunTitleAdapter(new LinearLayoutHelper(), 1, "课程专栏", null);
        recommendTitleAdapter = new YunTitleAdapter(new LinearLayoutHelper(), 1, "推荐课程", null);
        latestTitleAdapter = new YunTitleAdapter(new LinearLayoutHelper(), 1, "最新课程", null);
        classifyTitleAdapter = new YunTitleAdapter(new LinearLayoutHelper(), 1, "课程分类",
                mContext.getResources().getDrawable(R.mipmap.icon_coure_tilte), false);

        // Column courses stack one per row; recommend and latest use 2-column grids and categories
        // a 3-column grid.
        courseColumnAdapter = new CourseColumnAdapter(new LinearLayoutHelper(), mModel.getCourseColumnData().size(), mModel.getCourseColumnData());

        recommendedAdapter = new RecommendedCoursesAdapter(new GridLayoutHelper(2), mModel.getRecommendCourseData().size(), mModel.getRecommendCourseData());

        latestCourseAdapter = new LatestCourseAdapter(new GridLayoutHelper(2), mModel.getLatestCourseData().size(), mModel.getLatestCourseData());

        classifyCourseAdapter = new ClassifyCourseAdapter(new GridLayoutHelper(3), mModel.getClassifyData().size(), mModel.getClassifyData());


        // Cleared first so that a repeated setAdapter call does not stack a second copy of each
        // section.
        adapters.clear();
        //添加适配器
        adapters.add(bannerAdapter);//banner
        // The add order here is the top-to-bottom order on screen.
        adapters.add(lineAdapter);//分割线
        adapters.add(columnTitleAdapter);//课程专栏
        adapters.add(courseColumnAdapter);//课程专栏列表
        adapters.add(recommendTitleAdapter);//推荐课程
        adapters.add(recommendedAdapter);//推荐课程列表
        adapters.add(latestTitleAdapter);//最新课程
        adapters.add(latestCourseAdapter);//最新课程列表
        adapters.add(classifyTitleAdapter);//课程分类
        adapters.add(classifyCourseAdapter);//课程分类列表
        // The adapters are handed to DelegateAdapter only after all ten are in the list.
        delegateAdapter.addAdapters(adapters);
        // VirtualLayoutManager is set before the DelegateAdapter, which was built around that same
        // manager, is attached.
        mContext.home.setLayoutManager(layoutManager);
        mContext.home.setAdapter(delegateAdapter);

    }

    private PopupSwitchClass popupSwitch;

    /**
     * Registers all click handlers. It dereferences the adapter fields, so it throws
     * NullPointerException if setAdapter has not run yet.
     */
    @Override
    public void setOnListener() {
        // Back uses onClickBack so a screen opened from an advertisement returns to MainActivity
        // instead of just closing.
        mContext.back.setOnClickListener(v -> {
            onClickBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The arrow image follows the toggle. Up means the popup was just requested, and down
        // means hint() closed it.
        mContext.llLayout.setOnClickListener(v -> {
            isShow = !isShow;
            if (isShow) {
                showPopup();
                mContext.ivTitle.setImageResource(R.mipmap.icon_up);
            } else {
                hint();
                mContext.ivTitle.setImageResource(R.mipmap.icon_down);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Not focusable by touch, so a tap runs the click listener and opens the search screen
        // instead of raising the keyboard here.
        mContext.search.setFocusableInTouchMode(false);
        mContext.search.setOnClickListener(v->{
            Log.e(TAG, "点击了搜索");
            Intent intent = new Intent(mContext, YunHomeSearchActivity.class);
            if (!"".equals(mContext.search.getText())) {
                // Passes the current text, trimmed, under "search_name".
                intent.putExtra("search_name", mContext.search.getText().toString().trim());
            }
            mContext.nextActivity(intent, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //课程专栏更多
        columnTitleAdapter.setItemClickListener(position -> mContext.nextActivity(MoreCourseColumnActivity.class, false));
        //课程专栏
        courseColumnAdapter.setItemClickListener(position -> {
            //点击量
            addCourseClick((mModel.getCourseColumnData().get(position)).getId());

            // Positions index the model's lists, and those are the same lists handed to the
            // adapters, so the clicked row and the bean match. The bean is cast to Serializable
            // for the "video_data" extra, which throws ClassCastException unless YunClassBean
            // implements it.
            Intent intent1 = new Intent(mContext, CourseColumnDetailPlayActivity.class);
            intent1.putExtra("video_data", (Serializable) mModel.getCourseColumnData().get(position));
            mContext.nextActivity(intent1, false);
        });
        //推荐课程更多
        recommendTitleAdapter.setItemClickListener(position -> mContext.nextActivity(MoreRecommendActivity.class, false));
        //推荐课程
        recommendedAdapter.setItemClickListener(position -> {
            //点击量
            addCourseClick((mModel.getRecommendCourseData().get(position)).getId());

            // Recommended and latest courses both open CourseDetailPlayActivity, while column
            // entries open CourseColumnDetailPlayActivity.
            Intent intent12 = new Intent(mContext, CourseDetailPlayActivity.class);
            intent12.putExtra("video_data", (Serializable) mModel.getRecommendCourseData().get(position));
            mContext.nextActivity(intent12, false);
        });//最新课程更多
        latestTitleAdapter.setItemClickListener(position -> mContext.nextActivity(MoreLatestActivity.class, false));
        //最新课程
        latestCourseAdapter.setItemClickListener(position -> {
            //点击量
            addCourseClick((mModel.getLatestCourseData().get(position)).getId());

            Intent intent13 = new Intent(mContext, CourseDetailPlayActivity.class);
            intent13.putExtra("video_data", (Serializable) mModel.getLatestCourseData().get(position));
            mContext.nextActivity(intent13, false);
        });
        //课程分类更多
        classifyCourseAdapter.setViewStrListener((v, s) -> {
            // s is used as a key into the classify map, which getCloudClassrooms keys by label
            // name. That label's course list is saved under "more_course_classify" before
            // MoreClassifyActivity opens.
            SPUtils.getInstance().saveDataList(mContext,"more_course_classify", mModel.getClassifyData().get(s));
            mContext.nextActivity(MoreClassifyActivity.class, false);
        });
        //轮播图点击事件
        bannerAdapter.setListener((view, position) -> {
            // Records an analytics button event named as the banner name followed by "-banner".
            SensersAnalyticsUntil.addButton(view, mModel.getBannerData().get(position).getName()+"-banner" );
            BannerBean advBean = mModel.getBannerData().get(position);
            if (advBean == null) {
                return;
            }
            // Reports the click with type 2 and the banner id before any navigation.
            addBannerShow(2, advBean.getId());
            // A banner with an empty tz_type only records the click and opens nothing.
            if (TextUtils.isEmpty(advBean.getTz_type())){

            }else {
                // Type "1", compared without case, opens tz_url in a web view titled with the
                // banner name.
                if (advBean.getTz_type().equalsIgnoreCase("1")) {
                    //网页跳转
                    Intent webIntent = new Intent(mContext, WebShowActivity.class);
                    webIntent.putExtra("title", advBean.getName());
                    webIntent.putExtra("url", advBean.getTz_url());
                    mContext.nextActivity(webIntent, false);

                }else {


                    // Any other tz_type treats tz_url as dash-separated parts, and the part count
                    // picks the target. For example "12-3" splits into ["12","3"], giving length
                    // 2.
                    String[] segments = advBean.getTz_url().split("-");

                    Log.e(TAG, "分割：" + segments.length);

                        // nbtz_type picks the module. An empty value, or one other than "1" to
                        // "4", opens nothing.
                        if (TextUtils.isEmpty(advBean.getNbtz_type())){

                        }else {
                            switch (advBean.getNbtz_type()) {
                                case "1"://云课堂
                                    // Three parts open one course by the third part; "5-2-88"
                                    // opens course id "88".
                                    if (segments.length==3){//课程详情
                                        Intent intentPlay = new Intent(mContext, CourseDetailPlayActivity.class);
                                        intentPlay.putExtra("id",segments[2]);
                                        mContext.nextActivity(intentPlay,false);
                                    }else{
                                        // With two segments, the first is a label id and the
                                        // second picks the list: 1 is recommend, 2 is latest, 3
                                        // is column. Any other value still stores the label but
                                        // opens nothing.
                                        if (segments.length==2){
                                            YunClassBaseBean.labelBean dic=new YunClassBaseBean.labelBean();
                                            // segments[0] must be a decimal integer here, because
                                            // Integer.parseInt throws NumberFormatException
                                            // otherwise.
                                            dic.setId(Integer.parseInt(segments[0]));
                                            // The new label replaces the one in loginBean and is
                                            // persisted under "userInfo". setAdapter and
                                            // getCloudClassrooms read this label on later screens.
                                            loginBean.setYunLabeldata(dic);
                                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);

                                            // A second part other than "1", "2" or "3" matches no
                                            // case, so the label is saved but nothing opens.
                                            switch (segments[1]) {
                                                case "1":
                                                    mContext.nextActivity(MoreRecommendActivity.class, false);
                                                    break;//推荐课程
                                                case "2":
                                                    mContext.nextActivity(MoreLatestActivity.class, false);
                                                    break;//最新课程
                                                case "3":
                                                    mContext.nextActivity(MoreCourseColumnActivity.class, false);
                                                    break;//专栏课程
                                            }
                                        }else {

                                            // With one part, or more than three, the first part is
                                            // read as a label id.
                                            YunClassBaseBean.labelBean dic=new YunClassBaseBean.labelBean();
                                            try {
                                                dic.setId(Integer.parseInt(segments[0]));
                                            } catch (NumberFormatException e) {
                                                // A non-numeric first part breaks out of case "1" of
                                                // the outer switch, so nothing is saved and nothing
                                                // opens.
                                                break;
                                            }
                                            loginBean.setYunLabeldata(dic);
                                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                                            // Opens a fresh copy of this screen so it loads under
                                            // the newly saved label.
                                            mContext.nextActivity( YunClassActivity.class,false);
                                        }

                                    }

                                    break;
                                case "2"://资讯
                                    // Information: two parts open one article by the second part;
                                    // any other count opens the info list with the first part as
                                    // "id".
                                    if (segments.length==2){
                                        Intent intentInfo = new Intent(mContext, InfoShowActivity.class);
                                        intentInfo.putExtra("id",segments[1]);
                                        mContext.nextActivity(intentInfo,false);
                                    }else{
                                        Intent intentInfo = new Intent(mContext, InfoActivity.class);
                                        intentInfo.putExtra("id",segments[0]);
                                        mContext.nextActivity(intentInfo,false);
                                    }
                                    break;
                                case "3"://云题库
                                    // Question bank follows the same rule: two parts open a bank
                                    // detail by the second part, and other counts open the bank
                                    // list by the first.
                                    if (segments.length==2){
                                        Intent bankIntent = new Intent(mContext,BankDetailActivity.class);
                                        bankIntent.putExtra("id", segments[1]);

                                        mContext.nextActivity(bankIntent, false);
                                    }else{

                                        Intent bankIntent = new Intent(mContext,DataBankActivity.class);
                                        bankIntent.putExtra("id", segments[0]);


                                        mContext.nextActivity(bankIntent, false);
                                    }
                                    break;
                                case "4":
                                    //直播
                                    if (segments.length==2){
                                        // Live with two parts fetches the stream by the second
                                        // part and opens its URL.
                                        getLiveDetail(segments[1]);
                                    }else {
                                        Intent i=new Intent(mContext,LivePlayActivity.class);
                                        // Otherwise the first part is sent as an int "type", and
                                        // Integer.parseInt throws NumberFormatException if it is
                                        // not a decimal integer.
                                        i.putExtra("type",Integer.parseInt(segments[0]));
                                        mContext.nextActivity(i,false);
                                    }
                                    break;
                            }

                        }

                }
            }

        });
    }



    //Banner图点击量统计
    public void addBannerShow(int type, int bannerid) {

        // Request body holds the type and banner id, plus userId only when loginBean is present.
        // The response is ignored, and a failure is only logged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("bannerId", bannerid);
        if (loginBean!=null) {
            map.put("userId", loginBean.getUserID());
        }

        CMReq3.getInstance().getService(CMApi.class)
                .addBannerShow(map)
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(YunClassPresenter.this.TAG, "Adv error:" + throwable.toString());

                    }
                }));

    }

    //Banner跳Live获取直播链接
    public void getLiveDetail(String predictid){
        // Looks up a live session by id through CMReq3 and, on success, hands its URL to the
        // system.
        CMReq3.getInstance().getService(CMApi.class)
                .getLiveDetail(predictid)
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseBean<LiveBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LiveBean> baseBean) {
                        // Success is judged by the string code "200" here, while getBanner
                        // compares an int code.
                        if (baseBean.getCode().equalsIgnoreCase("200"))
                        {

                            String videoUrl = baseBean.getData().getUrl();
                            if (!(videoUrl.startsWith("http://") || videoUrl.startsWith("https://"))) {
                                ToastUtil.centerToast(mContext,"当前直播链接不正确，请联系客服");
                            } else {
                                Intent intent = new Intent();
                                // ACTION_VIEW with the URL as data lets the system choose which
                                // app plays or shows the stream.
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(videoUrl);
                                intent.setData(content_url);
                                mContext.nextActivity(intent,false);
                            }
                        }else {
                            // A non-200 response with status 401 restarts at the login screen with
                            // the task cleared. Other failure codes do nothing visible.
                            if (baseBean.getStatus()==401){
                                mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(YunClassPresenter.this.TAG, "get banner data is error:"+throwable.toString());
                    }
                }));
    }


    @Override
    public void getBanner() {

        // Fetches the banner list through CMReq3 with the fixed position key "bn2".
        CMReq3.getInstance().getService(CMApi.class)
                .getBanner("bn2")
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseCBean<List<BannerBean>, Object>>() {
                    @Override
                    public void onSuccess(BaseCBean<List<BannerBean>, Object> listObjectBaseCBean) {

                        // Code 200 replaces the model's banners and pushes the same list to the
                        // banner adapter. Code 401 restarts at login with the task cleared, and
                        // any other code toasts the server message.
                        if (listObjectBaseCBean.getCode() == 200) {
                            mModel.setBannerData(listObjectBaseCBean.getData());
                            bannerAdapter.setNewData(mModel.getBannerData());
                        } else if (listObjectBaseCBean.getCode() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else {
                            ToastUtil.centerToast(mContext,  listObjectBaseCBean.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(YunClassPresenter.this.TAG, "get banner data is error:" + throwable.toString());

                    }
                }));
    }


    @Override
    public void getCloudClassrooms(String valueOf) {


        // The request carries valueOf, the user id as a string and the stored label id.
        // loginBean.getYunLabeldata() must be non-null here, or building the request throws
        // NullPointerException.
        CMReq2.getInstance().getService(YunClassApi.class)
                .getYunClassDataBase(valueOf, loginBean.getUserID() + "", loginBean.getYunLabeldata().getId())
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<YunClassBaseBean>>() {
                    @Override
                    public void onSuccess(BaseBean<YunClassBaseBean> yunClassBaseBean) {
                        // Only a "200" code with non-null data is processed; any other response
                        // changes nothing.
                        if ("200".equals(yunClassBaseBean.getCode()) && yunClassBaseBean.getData() != null) {

                            // Copied into a new list so the grouping below does not iterate the
                            // response's own list.
                            List<YunClassBean> listBaseBean = new ArrayList<>(yunClassBaseBean.getData().getSelectCloudClassroomLivebyType());//全部课程列表


                            List<YunClassBean> columList = new ArrayList<>();//专栏
                            List<YunClassBean> classifyList = new ArrayList<>();//分类课程列表
                            List<YunClassBean> recommedList = new ArrayList<>();//推荐课程列表
                            List<YunClassBean> newList = new ArrayList<>();//最新课程列表
                            columList.clear();
                            recommedList.clear();
                            newList.clear();

                            // One course can fall into several groups. A course marked both
                            // recommended and newest becomes two separate clones, one in each
                            // list.
                            for (YunClassBean dic : listBaseBean) {
                                //推荐课程列表
                                if ("1".equals(dic.getIs_recommend())) {

                                    recommedList.add(dic.myClone());
                                }
                                //专栏课程列表
                                if ("2".equals(dic.getClass_type())) {

                                    // Columns need class_type "2" and home_page 1. They are added
                                    // as the original objects, not clones.
                                    if (dic.getHome_page()==1){
                                        columList.add(dic);
                                    }
                                }
                                //最新课程列表
                                if ("1".equals(dic.getIs_newest())) {
                                    newList.add(dic.myClone());

                                }

                            }


                            mModel.setCourseColumnData(columList);
                            mModel.setRecommendCourseData(recommedList);
                            mModel.setLatestCourseData(newList);


                            Map<String, List<YunClassBean>> myClassifyData = new HashMap<>();//分类课程列表，按标签名分组


                            myClassifyData.clear();
                            // With no labels, the classify map stays empty and the classify
                            // section is not refreshed.
                            if (yunClassBaseBean.getData().getLabel() == null || yunClassBaseBean.getData().getLabel().size() == 0) {

                            } else {
                                for (YunClassBaseBean.labelBean dic : yunClassBaseBean.getData().getLabel()) {

                                    List<YunClassBean> Appliances = new ArrayList<>();

                                    for (YunClassBean item : listBaseBean) {
                                        // A label id is matched to a course's label_id as text,
                                        // ignoring case, so label id 7 matches label_id "7". A
                                        // label with no courses still gets an empty list.
                                        if (String.valueOf(dic.getId()).equalsIgnoreCase(item.getLabel_id())) {
                                            Appliances.add(item.myClone());
                                        }
                                    }

                                    // Keyed by label name. Two labels with the same name leave
                                    // only the later one's courses, and HashMap keeps no order.
                                    myClassifyData.put(dic.getName(), Appliances);
                                }
                            }


                            mModel.setClassifyData(myClassifyData);


                            // Each section is refreshed only when its new list is non-empty. An
                            // empty result leaves that section's earlier content and title as they
                            // were.
                            if (mModel.getCourseColumnData().size() > 0) {
                                //课程专栏
                                columnTitleAdapter.setNewData("课程专栏", true);
                                courseColumnAdapter.setNewData(mModel.getCourseColumnData());
                                // Column, recommend and latest lists are cached under their
                                // "more_course_*" keys in SPUtils; the classify map is not cached
                                // here.
                                SPUtils.getInstance().saveDataList(mContext,"more_course_column", mModel.getCourseColumnData());
                            }

                            if (mModel.getRecommendCourseData().size() > 0) {
                                //推荐课程
                                recommendTitleAdapter.setNewData("推荐课程", true);
                                recommendedAdapter.setNewData(mModel.getRecommendCourseData());
                                SPUtils.getInstance().saveDataList(mContext,"more_course_recommend", mModel.getRecommendCourseData());
                            }

                            if (mModel.getLatestCourseData().size() > 0) {
                                //最新课程
                                latestTitleAdapter.setNewData("最新课程", true);
                                latestCourseAdapter.setNewData(mModel.getLatestCourseData());
                                SPUtils.getInstance().saveDataList(mContext, "more_course_latest", mModel.getLatestCourseData());
                            }

                            if (mModel.getClassifyData().size() > 0) {
                                //课程分类
                                classifyTitleAdapter.setNewData("课程分类", true);
                                classifyCourseAdapter.setNewData(mModel.getClassifyData());
                            }

                            // Dismissed only after a processed 200 response; the failure callback
                            // dismisses it too.
                            dialog.dismiss();


                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                        dialog.dismiss();

                    }
                }));


    }

    /**
     * Popup切换课程列表
     */
    private void showPopup() {
        // 创建一个PopuWidow对象
        popupSwitch = new PopupSwitchClass(mContext);
        // A new popup and content view are built on every open, while switchListAdapter is shared
        // across them.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_course_switch, null, false);
        // The inflated view is not attached to a parent, so the popup owns it as its content.
        popupSwitch.setContentView(rootView);
        //设置ColorDrawable()颜色，此处使用背景半透明效果
        popupSwitch.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66666666")));
        RecyclerView rv_class = rootView.findViewById(R.id.rv_switch_class);
        TextView tv_switch_class = rootView.findViewById(R.id.tv_switch_class);
        rv_class.setLayoutManager(new LinearLayoutManager(mContext));
        rv_class.setAdapter(switchListAdapter);
        // The divider line in the popup layout is hidden for this screen.
        rootView.findViewById(R.id.view_line).setVisibility(View.GONE);
        // Shown below the title bar, aligned to its left edge.
        popupSwitch.showOnAnchor(mContext.titlLayout, PopupSwitchClass.BELOW, PopupSwitchClass.ALIGN_LEFT, false);
        //弹窗点击事件
        rootView.findViewById(R.id.rl_mask).setOnClickListener(v -> {
            //恢复默认设置
            hint();
            // Tapping the dimmed mask closes the popup and resets the arrow.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //查看已选课程
        tv_switch_class.setOnClickListener(v -> {
            // Opens the selected-courses screen with nextActivity's flag set to true, unlike the
            // other navigations here, which pass false.
            mContext.nextActivity(YunClassCourseActivity.class, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     *  关闭popup
     *  恢复原图片
     */
    private void hint() {
        // Acts only when a popup is open. Clearing the reference makes the next showPopup build a
        // new one.
        if (popupSwitch != null && popupSwitch.isShowing()) {
            mContext.ivTitle.setImageResource(R.mipmap.icon_down);
            popupSwitch.dismiss();
            popupSwitch = null;
        }
    }

    //banner
    private BannerAdapter bannerAdapter;
    // 分割线
    private LineAdapter lineAdapter;
    //课程专栏标题
    private YunTitleAdapter columnTitleAdapter;
    //课程专栏列表
    private CourseColumnAdapter courseColumnAdapter;
    //推荐课程标题
    private YunTitleAdapter recommendTitleAdapter;
    //推荐课程列表
    private RecommendedCoursesAdapter recommendedAdapter;
    //最新课程标题
    private YunTitleAdapter latestTitleAdapter;
    //最新课程列表
    private LatestCourseAdapter latestCourseAdapter;
    //课程分类标题
    private YunTitleAdapter classifyTitleAdapter;
    //分类课程列表
    private ClassifyCourseAdapter classifyCourseAdapter;




    /**
     * Order in this list is the order sections appear. setAdapter clears and refills it.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();



    /**
     * When the launching intent's "type" extra is "adv", ignoring case, back starts MainActivity
     * in a new cleared task. With any other type, or none, it just finishes this screen.
     */
    public void onClickBack() {

        if(!TextUtils.isEmpty(mContext.getIntent().getStringExtra("type"))){
            if (mContext.getIntent().getStringExtra("type").equalsIgnoreCase("adv")){
                mContext.nextActivity(MainActivity.class,Intent.FLAG_ACTIVITY_NEW_TASK|
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }else {
                mContext.finish();
            }
        } else {
            mContext.finish();
        }
    }

    //课程点击量统计
    public void addCourseClick(String predictid){
        // Records a course click through CMReq2. The response is ignored, and a failure only
        // writes a log line.
        CMReq2.getInstance().getService(CollectApi.class)
                .addCourseClick(predictid)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(YunClassPresenter.this.TAG, "取消点赞："+"e"+throwable.getMessage() );
                    }
                }));
    }



}
