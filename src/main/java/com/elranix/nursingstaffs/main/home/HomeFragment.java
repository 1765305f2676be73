/*
 * Builds the home screen as one RecyclerView whose VirtualLayoutManager stacks six sub-adapters:
 * login/message bar, banner carousel, three-column shortcut grid, mock-exam entry, title tabs and
 * news list. initData takes the presenter and model from the hosting MainActivity and creates the
 * adapters. adapter() must run after it to chain them into the DelegateAdapter, and listener()
 * wires each adapter's clicks to screens or presenter calls. Title tabs are refetched on every
 * resume, and the chosen tab is restored from the remembered infoName, infoId and infoPosition
 * fields.
 */
package com.elranix.nursingstaffs.main.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.elranix.nursingstaffs.databank.DataBankActivity;
import com.elranix.nursingstaffs.databank.bankdetail.BankDetailActivity;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.entity.LabelTitleBean;
import com.elranix.nursingstaffs.entity.LastAppBean;
import com.elranix.nursingstaffs.entity.ModuleInfoXBean;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.exam.MockExamActivity;
import com.elranix.nursingstaffs.info.InfoActivity;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.login.QuickLoginActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.main.MainModel;
import com.elranix.nursingstaffs.main.MainPresenter;
import com.elranix.nursingstaffs.main.bank.prexam.PreExamActivity;
import com.elranix.nursingstaffs.main.home.adapters.BannerAdapter;
import com.elranix.nursingstaffs.main.home.adapters.HomeMockExamAdapter;
import com.elranix.nursingstaffs.main.home.adapters.InfoListAdapter;
import com.elranix.nursingstaffs.main.home.adapters.LoginStatusAdapter;
import com.elranix.nursingstaffs.main.home.adapters.PointHomeAdapter;
import com.elranix.nursingstaffs.main.home.adapters.TitleAdapterNew;
import com.elranix.nursingstaffs.main.home.live.LivePlayActivity;
import com.elranix.nursingstaffs.main.home.yun.YunClassActivity;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.api.YunClassApi;
import com.elranix.nursingstaffs.main.home.yun.classchange.YunClassCourseActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreCourseColumnActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreLatestActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreRecommendActivity;
import com.elranix.nursingstaffs.main.my.msg.SystemTalkActivity;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.BVUtils;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.web.InfoShowActivity;
import com.elranix.nursingstaffs.web.WebShowActivity;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.rv_home)
    RecyclerView home;
    private VirtualLayoutManager layoutManager;//管理器
    private DelegateAdapter delegateAdapter;
    /**
     * Ordered list handed to the DelegateAdapter; its order is the on-screen order from top to
     * bottom.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private LoginStatusAdapter loginStatusAdapter;//登录、消息占位
    private BannerAdapter bannerAdapter;//轮播
    private HomeMockExamAdapter mockExamAdapter;//模拟考试
    private TitleAdapterNew titleAdapterNew;//标题
    private InfoListAdapter infoAdapter;//资讯列表
    /**
     * Shared by reference with titleAdapterNew, so getTitleInfo changes this same list in place
     * rather than replacing it; it holds at most three tabs.
     */
    private List<LabelTitleBean> mListTitle = new ArrayList<>();//标题list
    /**
     * Both this and model are borrowed from the host MainActivity in initData and stay null until
     * then.
     */
    private MainPresenter mPresenter;
    private MainModel model;

    @Override
    public int getLayId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // The cast means this fragment only works when hosted by MainActivity; any other host
        // throws ClassCastException.
        mPresenter = ((MainActivity) mContext).getmPersenter();
        model = mPresenter.getmModel();
        // Restores the value cached under the "moduleInfoX" key by an earlier successful
        // moduleInfoX() call, before a fresh request is sent.
        moduleInfoX = SPUtils.getInstance().getData(mContext, "moduleInfoX", ModuleInfoXBean.class);
        //virtual设置
        layoutManager = new VirtualLayoutManager(mContext);
        // The DelegateAdapter is bound to the same layout manager that adapter() later sets on the
        // RecyclerView; each sub-adapter brings its own layout helper, linear or a three-column
        // grid for the shortcuts.
        delegateAdapter = new DelegateAdapter(layoutManager);
        //loginBar
        loginStatusAdapter = new LoginStatusAdapter(new LinearLayoutHelper(), 1, mPresenter.getLoginBean());
        //轮播
        bannerAdapter = new BannerAdapter(new LinearLayoutHelper(), 1, model.getBanner());
        //九宫格
        pointAdapter = new PointHomeAdapter(new GridLayoutHelper(3, 1), getPointName().size(), getPointName(), getPointIcon());
        //模拟考试
        mockExamAdapter = new HomeMockExamAdapter(new LinearLayoutHelper(), 1);
        //标题
        titleAdapterNew = new TitleAdapterNew(new LinearLayoutHelper(), 1, mListTitle, mContext);
        //资讯列表
        infoAdapter = new InfoListAdapter(new LinearLayoutHelper(), model.getInfo().size(), model.getInfo());
        Log.e(TAG, "initData: 首页初始化");
        // Starts a network refresh of the module info; the grid gets new data when it answers.
        moduleInfoX();
    }

    /**
     * Requests module info for the current user's app id and guid. On status 200 the result
     * replaces the cached copy and the grid is refreshed. On 401 the user goes to LoginActivity in
     * a new, cleared task, so no back stack remains. Any other status shows the server message,
     * and a transport failure is only logged.
     */
    public void moduleInfoX() {
        ActReq.getInstance().getService(ActApi.class)
                .moduleInfoX(loginBean.getAppID(), loginBean.getGuid(), "300089-1")
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ModuleInfoXBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ModuleInfoXBean> moduleInfoXBeanBaseBean) {
                        if (moduleInfoXBeanBaseBean.getStatus() == 200) {
                            moduleInfoX = moduleInfoXBeanBaseBean.getData();
                            SPUtils.getInstance().savaData(mContext, "moduleInfoX", moduleInfoX);
                            // Labels and icons are regenerated together so their indices still
                            // line up.
                            pointAdapter.setNewData(getPointName(), getPointIcon());
                        } else if (moduleInfoXBeanBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, moduleInfoXBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get moduleInfoX is error:\n" + e.toString());
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the title tabs on each resume, which in turn requests news for the current tab.
        getTitleInfo();
        SensersAnalyticsUntil.addPageViewFragment(mContext, "首页", "com.elranix.nursingstaffs.main.home.HomeFragment");
    }

    /**
     * Shows the unread mark only when the model holds system messages and isRead is still false.
     * For example, 3 messages with isRead false give true, while 0 messages give false whatever
     * isRead is.
     */
    public void updateMsg() {
        if (model.getSystemMsg().size() == 0) {
            loginStatusAdapter.updateMsg(false);
        } else {
            if (isRead) {
                loginStatusAdapter.updateMsg(false);
            } else {
                loginStatusAdapter.updateMsg(true);
            }
        }
    }

    @Override
    public void adapter() {
        // Clearing first means the list holds exactly these six adapters, in this order, when it
        // is passed on.
        adapters.clear();
        adapters.add(loginStatusAdapter);//放置登录状态
        adapters.add(bannerAdapter);//放置轮播
        adapters.add(pointAdapter);//放置九宫格
        adapters.add(mockExamAdapter);//放置模拟考试
        adapters.add(titleAdapterNew);
        adapters.add(infoAdapter);//放置list
        delegateAdapter.addAdapters(adapters);
        // The layout manager and delegate are attached here, so this needs initData to have
        // created them.
        home.setLayoutManager(layoutManager);
        home.setAdapter(delegateAdapter);
    }

    /**
     * 是否查看了消息
     */
    boolean isRead;

    @Override
    protected void listener() {
        // Each tap clears the badge and marks messages as read. Visitors have the cached user info
        // wiped and go to login. Signed-in users open the system messages, or get a toast when
        // there are none.
        loginStatusAdapter.setOnclickListener(view -> {
            BVUtils.getInstance(mContext).hideBadgeView();
            isRead = true;

            if (mPresenter.getLoginBean().isVisitor()) {
                SPUtils.getInstance().clearData(mContext, "userInfo");
                nextActivity(LoginActivity.class, true);
            } else {
                if (model.getSystemMsg().size() == 0) {
                    ToastUtil.centerToast(mContext, "没有未读消息");
                    return;
                }
                Intent intent = new Intent(mContext, SystemTalkActivity.class);
                intent.putExtra("title", "系统消息");
                nextActivity(intent, false);
            }
        });
        // Second callback on the same bar: only visitors react, going to quick login after the
        // cached user info is cleared.
        loginStatusAdapter.setListener(position -> {
            if (mPresenter.getLoginBean().isVisitor()) {
                SPUtils.getInstance().clearData(mContext, "userInfo");
                nextActivity(QuickLoginActivity.class, true);
            }
        });

        // Each tap is reported with addBannerShow(2, id) and then routed by tz_type. "1" opens
        // tz_url as a web page; any other non-empty value is an in-app jump whose target is picked
        // by nbtz_type, with parameters taken from the '-'-separated parts of tz_url.
        bannerAdapter.setListener((view, position) -> {
            SensersAnalyticsUntil.addButton(view, model.getBanner().get(position).getName() + "-banner");
            BannerBean advBean = model.getBanner().get(position);
            if (advBean == null) {
                return;
            }
            mPresenter.addBannerShow(2, advBean.getId());
            if (!TextUtils.isEmpty(advBean.getTz_type())) {
                if (advBean.getTz_type().equalsIgnoreCase("1")) {//跳转到WEB
                    Intent intent = new Intent(mContext, WebShowActivity.class);
                    intent.putExtra("title", advBean.getName());
                    intent.putExtra("url", advBean.getTz_url());
                    intent.putExtra("type", "tc");
                    nextActivity(intent, false);
                } else {//跳转内部
                    // Example: tz_url "12-3" splits into ["12","3"], length 2, while "12" gives
                    // length 1.
                    String[] split = advBean.getTz_url().split("-");
                    Log.e(TAG, "分割：" + split.length);
                    if (!TextUtils.isEmpty(advBean.getNbtz_type())) {
                        switch (advBean.getNbtz_type()) {
                            case "1"://云课堂
                                // Three parts open one course, and the third part is the course
                                // id.
                                if (split.length == 3) {
                                    Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
                                    intent.putExtra("id", split[2]);
                                    mContext.nextActivity(intent, false);
                                    return;
                                }
                                YunClassBaseBean.labelBean labelBean;
                                // With two parts, the first is a label id stored as the user's
                                // current cloud-class label, and the second picks the list: 1
                                // recommended, 2 latest, 3 course columns. For example, "7-2"
                                // stores label 7 and opens the latest list. Any other second value
                                // stores the label but opens nothing. A non-numeric first part
                                // makes parseInt throw.
                                if (split.length == 2) {
                                    labelBean = new YunClassBaseBean.labelBean();
                                    labelBean.setId(Integer.parseInt(split[0]));
                                    // The label is set on loginBean and persisted under "userInfo"
                                    // before navigating.
                                    loginBean.setYunLabeldata(labelBean);
                                    SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                                    switch (split[1]) {
                                        case "1":
                                            mContext.nextActivity(MoreRecommendActivity.class, false);
                                            break;
                                        case "2":
                                            mContext.nextActivity(MoreLatestActivity.class, false);
                                            break;
                                        case "3":
                                            mContext.nextActivity(MoreCourseColumnActivity.class, false);
                                            break;
                                    }
                                    return;
                                } else {
                                    // With one part, or more than three, the label is stored the
                                    // same way and the cloud-class home opens.
                                    labelBean = new YunClassBaseBean.labelBean();
                                    labelBean.setId(Integer.parseInt(split[0]));
                                    loginBean.setYunLabeldata(labelBean);
                                    SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                                }
                                nextActivity(YunClassActivity.class, false);
                                break;
                            case "2"://资讯
                                // Two parts mean part two is an article id; otherwise part one is
                                // passed as the list id.
                                if (split.length == 2) {//详情
                                    Intent intent = new Intent(mContext, InfoShowActivity.class);
                                    intent.putExtra("id", split[1]);
                                    nextActivity(intent, false);
                                } else {//列表
                                    Intent intent = new Intent(mContext, InfoActivity.class);
                                    intent.putExtra("id", split[0]);
                                    nextActivity(intent, false);
                                }
                                break;
                            case "3"://资料库
                                // Same rule as for news: two parts open a detail by part two,
                                // otherwise part one is the list id.
                                if (split.length == 2) {//详情
                                    Intent intent = new Intent(mContext, BankDetailActivity.class);
                                    intent.putExtra("id", split[1]);
                                    nextActivity(intent, false);
                                } else {//列表
                                    Intent intent = new Intent(mContext, DataBankActivity.class);
                                    intent.putExtra("id", split[0]);
                                    nextActivity(intent, false);
                                }
                                break;
                            case "4"://直播间
                                // Two parts fetch that room's details through the presenter;
                                // otherwise part one, parsed as an int, becomes the list screen's
                                // type extra.
                                if (split.length == 2) {//直播间id
                                    mPresenter.getLiveDetail(split[1]);
                                } else {
                                    Intent intent = new Intent(mContext, LivePlayActivity.class);
                                    intent.putExtra("type", Integer.parseInt(split[0]));
                                    nextActivity(intent, false);
                                }
                                break;
                        }
                    }
                }
            }
        });

        // Dispatches on the label text at the tapped position, so the case strings must match the
        // ones built in getPointName exactly.
        pointAdapter.setListener((view, position) -> {
            SensersAnalyticsUntil.addButton(view, getPointName().get(position));
            switch (getPointName().get(position)) {
                case "直播间"://跳转直播间列表
                    nextActivity(LivePlayActivity.class, false);
                    break;
                case "每日一练"://跳转每日一练
                    LastAppBean classInfoBean;
                    // The last stored app selection is serialized to JSON and appended unencoded
                    // as the item query parameter of the daily-practice URL; it becomes "null"
                    // when nothing is stored.
                    classInfoBean = SPUtils.getInstance().getData(mContext, "lastApp", LastAppBean.class);

                    Intent intent2 = new Intent(getContext(), WebShowActivity.class);
                    intent2.putExtra("title", "每日一练");
                    intent2.putExtra("type", "mryl");
                    intent2.putExtra("url", "http://practice.example/dailyPractice/?slbs=" + "300089-1" + "&code=subjectChoose&source=Android&item="
                            + GsonUtils.toJson(classInfoBean));
                    Log.e(TAG, "每日一练" + "http://practice.example/dailyPractice/?slbs=" + "300089-1"
                            + "&code=subjectChoose"
                            + "&source=Android"
                            + "&item=" + GsonUtils.toJson(classInfoBean) + "&code=subjectChoose" + "&source=Android");
                    nextActivity(intent2, false);
                    break;
                case "考试资格查询"://跳转考资格查询
                    ToastUtil.centerToast(mContext, "该功能暂未开放！请期待后续版本！");
                    break;
                case "考试宝典"://跳轉宝典
                    // Switches the host's bottom navigation to the question-bank tab instead of
                    // opening an activity.
                    mPresenter.setNavItem(R.id.menu_bank);
                    break;
                case "云课堂"://跳转云课堂
                    // Asks the server for the user's last label first; getYunClassLast picks the
                    // screen from the answer.
                    getYunClassLast();
                    break;
                case "资料库"://跳转资料库
                    nextActivity(DataBankActivity.class, false);
                    break;
                case "考前密押提分卷":
                    Intent intent = new Intent(mContext, PreExamActivity.class);
                    nextActivity(intent, false);
                    break;
                default:
                    break;
            }
        });

        mockExamAdapter.setListener(position -> {//跳转模拟考试
            nextActivity(MockExamActivity.class, false);
        });
        titleAdapterNew.setListener((view, position) -> {//topName
            SensersAnalyticsUntil.addButton(view, "更多");
            nextActivity(InfoActivity.class, false);
        });
        // Remembers the selected tab's position, name and id so getTitleInfo can reselect it on
        // the next resume, then requests that label's news.
        titleAdapterNew.setNameListener((tabName, labelId, position) -> {
            infoPosition = position;
            infoName = tabName;
            infoId = labelId + "";
            mPresenter.getInfo(tabName, labelId);
        });
        // Opens the article at that position in the model, passing its fields and the whole bean
        // as extras. It also records the article's label as the remembered tab name and id.
        infoAdapter.setListener(position -> {
            infoBean = model.getInfo().get(position);
            infoName = infoBean.getLabel_name();
            infoId = infoBean.getLabel_id();
            Intent intent = new Intent(mContext, InfoShowActivity.class);
            intent.putExtra("title", infoBean.getLabel_name());
            intent.putExtra("infoTitle", infoBean.getName());
            intent.putExtra("source", infoBean.getWzly() + "\t" + infoBean.getFbrq());
            intent.putExtra("id", infoBean.getId());
            intent.putExtra("url", infoBean.getWznr());
            intent.putExtra("infoBean", infoBean);
            nextActivity(intent, false);
        });
    }

    /**
     * Remembered tab state; an empty infoName means no tab has been chosen yet, so getTitleInfo
     * falls back to the first tab.
     */
    private InfoBean infoBean = null;
    private int infoPosition;
    private String infoName = "";
    private String infoId = "";

    /**
     * Hands whatever banner and news lists the model currently holds to their adapters.
     */
    public void notifyAdapter() {
        bannerAdapter.setNewData(model.getBanner());
        infoAdapter.setNewData(model.getInfo());
    }

    /**
     * 九宫格PointHomeAdapter
     */
    public PointHomeAdapter pointAdapter;

    /**
     * Builds a new list on each call. The first four entries are fixed and the last two depend on
     * isHasKQMYTFJ. When it is true, the list has six labels ending in the pre-exam paper and then
     * daily practice; when it is false, it ends in daily practice and then the exam-qualification
     * query. The order must match getPointIcon.
     */
    public List<String> getPointName() {
        List<String> name = new ArrayList<>();
        name.add("考试宝典");
        name.add("云课堂");
        name.add("资料库");
        name.add("直播间");
        if (model.isHasKQMYTFJ()) {
            name.add("考前密押提分卷");
            name.add("每日一练");
        } else {
            name.add("每日一练");
            name.add("考试资格查询");
        }
        return name;
    }

    /**
     * Fetches the user's last cloud-class label. On code "200" the label is stored in loginBean: a
     * null label opens the trial course screen, a non-null one opens the cloud classroom, and
     * loginBean is then persisted under "userInfo". Other codes and failures do nothing.
     */
    public void getYunClassLast() {
        CMReq2.getInstance().getService(YunClassApi.class)
                .getLastLabel(loginBean.getUserID() + "")
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<YunClassBaseBean.labelBean>>() {
                    @Override
                    public void onSuccess(BaseBean<YunClassBaseBean.labelBean> labelBeanBaseBean) {
                        if ("200".equals(labelBeanBaseBean.getCode())) {
                            loginBean.setYunLabeldata(labelBeanBaseBean.getData());
                            if (loginBean.getYunLabeldata() == null) {//未购买跳转试听
                                nextActivity(YunClassCourseActivity.class, false);
                            } else {//购买跳转云课堂
                                nextActivity(YunClassActivity.class, false);
                            }
                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Icon ids in the same order as getPointName, so position i of both lists describes one grid
     * cell.
     */
    public List<Integer> getPointIcon() {
        List<Integer> icon = new ArrayList<>();
        icon.add(R.mipmap.icon_ksbd);
        icon.add(R.mipmap.icon_yun_class);
        icon.add(R.mipmap.icon_data_base);
        icon.add(R.mipmap.icon_live);
        if (model.isHasKQMYTFJ()) {
            icon.add(R.mipmap.icon_kqmytfj1);
            icon.add(R.mipmap.icon_practice);
        } else {
            icon.add(R.mipmap.icon_practice);
            icon.add(R.mipmap.icon_exam_query);
        }
        return icon;
    }

    /**
     * 获取标题
     */
    public void getTitleInfo() {
        // Requests title tabs for category "4" and keeps at most the first three; five returned
        // tabs keep indices 0 to 2. A null or empty answer leaves the current tabs untouched.
        CMReq2.getInstance().getService(CMApi.class).getTitleInfo("4")
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<List<LabelTitleBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LabelTitleBean>> data) {
                        if (data.getCode().equalsIgnoreCase("200")) {
                            if (data.getData() == null || data.getData().size() == 0) return;
                            if (data.getData().size() >= 3) {
                                List<LabelTitleBean> list = data.getData().subList(0, 3);
                                mListTitle.clear();
                                mListTitle.addAll(list);
                            } else {
                                mListTitle.clear();
                                mListTitle.addAll(data.getData());
                            }
                            // With no remembered tab, the first tab's news loads. Otherwise the
                            // adapter is moved back to the saved position and that tab's news
                            // reloads, with infoId parsed back to an int.
                            if (TextUtils.isEmpty(infoName)) {
                                mPresenter.getInfo(mListTitle.get(0).getName(), mListTitle.get(0).getId());
                            } else {
                                titleAdapterNew.setPosition(infoPosition);
                                mPresenter.getInfo(infoName, Integer.parseInt(infoId));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "title info get error:" + e.toString());
                    }
                }));
    }
}
