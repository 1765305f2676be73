/*
 * Drives the main screen. It registers the home, bank and my tabs with a NavHelper, runs the
 * subject-switch popup that lists the user's VIP apps, and sends a set of network requests whose
 * results go into MainModel and are then pushed to the home fragment. The constructor sends the
 * ad-dialog and price-list requests straight away. setAdapter must run before setOnListener and
 * before any callback that touches homeFragment or adapter, because it creates both. Most replies
 * follow one pattern: 200 stores the data, 401 opens LoginActivity and clears the task, and any
 * other status shows a toast.
 */
package com.elranix.nursingstaffs.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseCBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.CourseCountBean;
import com.elranix.nursingstaffs.entity.CourseListBean;
import com.elranix.nursingstaffs.entity.FreeBean;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.entity.LastAppBean;
import com.elranix.nursingstaffs.entity.LiveBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.PayListBean;
import com.elranix.nursingstaffs.entity.ModuleInfoXBean;
import com.elranix.nursingstaffs.entity.PointBean;
import com.elranix.nursingstaffs.entity.SystemInfoBean;
import com.elranix.nursingstaffs.entity.UserHeadBean;
import com.elranix.nursingstaffs.entity.UserVipBean;
import com.elranix.nursingstaffs.helper.NavHelper;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.bank.BankNewFragment;
import com.elranix.nursingstaffs.main.home.HomeFragment;
import com.elranix.nursingstaffs.main.my.MyFragment;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.api.PayApi;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.network.net.CMReq;
import com.elranix.nursingstaffs.network.net.CMReq3;
import com.elranix.nursingstaffs.network.net.CMReq4;
import com.elranix.nursingstaffs.network.net.ExaPreReq;
import com.elranix.nursingstaffs.network.net.PayReq;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.elranix.nursingstaffs.subject.SubjectActivity;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.views.PopupSwitchClass;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the bottom navigation listener, so every tab selection, whether tapped or set
 * from code, comes back through onNavigationItemSelected.
 */
public class MainPresenter extends BasePresenter implements MainContract.Presenter, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the same activity passed to the constructor, cast to MainActivity. Passing any other
     * Activity subclass fails with a ClassCastException in the constructor.
     */
    private MainActivity mContext;
    private MainModel mModel;
    private BottomNavigationView nav;
    private PopupSwitchClass popupSwitch;
    /**
     * Tracks whether the title click last opened the popup. The title click flips it and hint
     * resets it, so the arrow icon and the popup stay in step.
     */
    private boolean isShow = false;
    /**
     * Set only in setAdapter, and only when the current tab is a HomeFragment. Callbacks in
     * getNoReadMsg, getBanner, getInfo, moduleInfoX and springConfig dereference it without a
     * check.
     */
    private HomeFragment homeFragment;
    /**
     * Created in setAdapter. setOnListener, showPopup and userVipApp all use it, so they depend on
     * setAdapter having run first.
     */
    private SwitchListAdapter adapter;
    /**
     * Built once in the constructor. Only the getInfo and moduleInfoX callbacks dismiss it here.
     */
    private final AlertDialog dialog;
    /**
     * Maps bottom menu item ids to tab fragments placed in fl_container.
     */
    private NavHelper<Integer> mNavHelper;
    /**
     * 可购买班次（priceList 返回前为 null）
     */
    public List<PayListBean> payListBeans;

    /**
     * Builds the model, the loading dialog and the nav helper, then sends two requests. priceList
     * reads loginBean without a null check, so this depends on the base constructor having set
     * loginBean.
     */
    public MainPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (MainActivity) mContext;
        this.mModel = new MainModel(this.mContext);
        dialog = SlipDialog.getInstance().loadingDialog(mContext);

        mNavHelper = new NavHelper<>(this.mContext,
                R.id.fl_container,
                this.mContext.getSupportFragmentManager()
        );
        // Sent before setAdapter runs. Its callback uses only mContext and loginBean, not
        // homeFragment.
        getAdvDialog();
        priceList();
    }

    @Override
    public void setAdapter() {
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getAppCName())) {
                String title;
                if (loginBean.getAppCName().lastIndexOf("［") == -1) {
                    title = loginBean.getAppCName();
                } else {
                    title = loginBean.getAppCName().substring(0, loginBean.getAppCName().lastIndexOf("［"));
                }
                mContext.title().setText(title);
            }
        }
        // Clears the tint list so the menu icons keep their own drawable colours.
        nav = mContext.nav();
        nav.setItemIconTintList(null);

        // The ids registered here must match the items in the bottom menu, because
        // performClickMenu looks tabs up by menu item id.
        mNavHelper.add(R.id.menu_home, new NavHelper.Tab<>(HomeFragment.class, R.string.home))
                .add(R.id.menu_bank, new NavHelper.Tab<>(BankNewFragment.class, R.string.bank))
                .add(R.id.menu_my, new NavHelper.Tab<>(MyFragment.class, R.string.my));

        // The listener is attached before the selection calls below, so both of them reach
        // onNavigationItemSelected and open the home tab.
        nav.setOnNavigationItemSelectedListener(this);
        Menu menu = nav.getMenu();
        menu.performIdentifierAction(R.id.menu_home, 0);

        nav.setSelectedItemId(R.id.menu_home);


        // Reads the tab opened by the selection above to capture the home fragment. Later network
        // callbacks call into that fragment.
        Fragment fragment = mNavHelper.getCurrentTab().getFragment();
        if (fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }
        // Built from the VIP list as it stands now. userVipApp replaces the list later through
        // setNewData.
        adapter = new SwitchListAdapter(mModel.getVipData().size(), mModel.getVipData());

        // findItem returns null when the menu has no menu_course item, so the menu layout must
        // contain that item.
        nav.getMenu().findItem(R.id.menu_course).setVisible(false);
    }

    @Override
    public void setOnListener() {
        // Each title click toggles the popup and swaps the arrow icon: an up arrow while the popup
        // is open, a down arrow once it is hidden.
        mContext.rlTitle.setOnClickListener(v -> {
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
        // Switching subject: the chosen entry becomes the saved "lastApp", and setLastApp reports
        // it to the server, which restarts MainActivity on success.
        adapter.setListener(position -> {
            if (mModel.getVipData().size() == 0) {
                ToastUtil.centerToast(mContext, "您还没有开通任何科目！");
            } else {
                // The new last-app record takes its name and ids from the clicked VIP entry, and
                // its guid and user ID from the logged-in user.
                LastAppBean classInfoBean = new LastAppBean();
                classInfoBean.setAppEName(mModel.getVipData().get(position).getAppEName());
                classInfoBean.setAppID(mModel.getVipData().get(position).getAppID());
                classInfoBean.setName(mModel.getVipData().get(position).getCName());
                classInfoBean.setGuid(loginBean.getGuid());
                classInfoBean.setUserID(loginBean.getUserID());

                // This block runs only when the clicked entry has an English name. With an empty
                // name, the record keeps its default vip flag and the analytics attribute is
                // skipped.
                if (mModel.getVipData() != null && mModel.getVipData().size() != 0) {
                    if (!TextUtils.isEmpty(mModel.getVipData().get(position).getAppEName())) {
                        for (UserVipBean.VipAppBean vipAppBean : mModel.getVipData()) {
                            // The vip flag comes from the entry that matches the clicked app,
                            // compared by English name ignoring case and by ID.
                            if (vipAppBean.getAppEName().equalsIgnoreCase(mModel.getVipData().get(position).getAppEName()) &&
                                    vipAppBean.getAppID() == mModel.getVipData().get(position).getAppID()) {

                                // The end time is converted before comparing. The case labels show
                                // that -1 means now is before the end, 0 means equal and 1 means
                                // past it. Any other result leaves the vip flag unchanged.
                                int dateCompare = Utils.dateCompare(Utils.formatToBJDate(vipAppBean.getEndTime()));
                                switch (dateCompare) {
                                    case -1://当前时间小于结束时间
                                    case 0://两时间相等
                                        classInfoBean.setVip(true);
                                        break;
                                    case 1://当前时间大于结束时间
                                        classInfoBean.setVip(false);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Clearing Constants.isTrue makes the next userVipApp success skip its
                        // analytics call, since this branch has already recorded the attribute.
                        Constants.appEName = mModel.getVipData().get(position).getAppEName();
                        Constants.isTrue = false;
                        SensersAnalyticsUntil.addEventCommonAttribute(mContext, mModel.getVipData(), mModel.getVipData().get(position).getAppID());
                    }
                }
                // The record is saved before the server call, so it stays stored even if
                // setLastApp then fails.
                SPUtils.getInstance().savaData(mContext, "lastApp", classInfoBean);
                setLastApp(mModel.getVipData().get(position));
                // Assigned again outside the name check, so Constants.appEName follows the clicked
                // entry even when its English name is empty.
                Constants.appEName = mModel.getVipData().get(position).getAppEName();
            }

        });
    }


    /**
     * Creates a new popup on every open. hint nulls the old one, so no popup instance is reused.
     */
    private void showPopup() {
        popupSwitch = new PopupSwitchClass(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_subject_switch, null, false);

        popupSwitch.setContentView(view);
        // The semi-transparent background dims the screen behind the list.
        popupSwitch.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66666666")));

        RecyclerView switchList = view.findViewById(R.id.rv_switch_class);
        TextView switchClass = view.findViewById(R.id.tv_switch_class);

        LinearLayout layout = view.findViewById(R.id.ll_switch);
        // With more than five subjects, the list container is fixed at 400 pixels tall so it
        // scrolls instead of growing.
        if (mModel.getVipData().size() > 5) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
            params.height = 400;
            layout.setLayoutParams(params);
        }

        switchList.setLayoutManager(new LinearLayoutManager(mContext));
        // Reuses the single adapter built in setAdapter, so its click listener from setOnListener
        // still applies.
        switchList.setAdapter(adapter);

        // Anchors the popup under the title bar, left-aligned with it.
        popupSwitch.showOnAnchor(mContext.rlTitle, PopupSwitchClass.BELOW, PopupSwitchClass.ALIGN_LEFT, false);
        // Tapping the mask outside the list closes the popup through hint, which also resets the
        // arrow and isShow.
        view.findViewById(R.id.rl_mask).setOnClickListener(v -> {
            hint();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Opens SubjectActivity for picking another subject. The popup is left as it is.
        switchClass.setOnClickListener(v -> {
            mContext.nextActivity(SubjectActivity.class, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Gives fragments access to the shared model that the callbacks here fill.
     */
    public MainModel getmModel() {
        return mModel;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.getItemId();

        boolean tabItem = mNavHelper.performClickMenu(menuItem.getItemId());

        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);

        return tabItem;
    }

    /**
     * Selects a tab from code, which goes through the listener. nav is null until setAdapter has
     * run.
     */
    public void setNavItem(int id) {
        nav.setSelectedItemId(id);
    }

    @Override
    public void getNoReadMsg() {
        ActReq.getInstance()
                .getService(ActApi.class)
                .systemInfo(loginBean.getGuid(), loginBean.getAppID(), loginBean.isVip() ? 1 : 0, 1)
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<SystemInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<SystemInfoBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            if (!listBaseBean.getData().isEmpty()) {
                                mModel.setSystemMsg(listBaseBean.getData());
                                homeFragment.updateMsg();
                            }
                        } else if (listBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get system info is error:\n" + e.toString());
                    }
                }));
    }

    @Override
    public void getBanner() {
        CMReq3.getInstance().getService(CMApi.class)
                .getBanner("bn1")
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseCBean<List<BannerBean>, Object>>() {
                    @Override
                    public void onSuccess(BaseCBean<List<BannerBean>, Object> listObjectBaseCBean) {
                        if (listObjectBaseCBean.getCode() == 200) {
                            mModel.setBanner(listObjectBaseCBean.getData());
                            homeFragment.notifyAdapter();

                        } else if (listObjectBaseCBean.getCode() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listObjectBaseCBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "get banner data is error:" + e.toString());
                    }
                }));
    }

    /**
     * Reports a banner impression. userId is added only when someone is logged in. The reply is
     * ignored and failures are only logged.
     */
    public void addBannerShow(int type, int bannerId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("bannerId", bannerId);
        if (loginBean != null)
            map.put("userId", loginBean.getUserID());

        CMReq3.getInstance().getService(CMApi.class)
                .addBannerShow(map)
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Adv error:" + e.toString());
                    }
                }));
    }

    public void getLiveDetail(String id) {
        CMReq3.getInstance().getService(CMApi.class)
                .getLiveDetail(id)
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseBean<LiveBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LiveBean> baseBean) {
                        // Success is checked on the string code. When it is not "200", only a
                        // status of 401 leads anywhere, and every other reply is dropped silently.
                        if (baseBean.getCode().equalsIgnoreCase("200")) {
                            String url = baseBean.getData().getUrl();
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                ToastUtil.centerToast(mContext, "当前直播链接不正确，请联系客服");
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri contentUrl = Uri.parse(url);//url为你要链接的地址
                            intent.setData(contentUrl);
                            mContext.nextActivity(intent, false);
                        } else if (baseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "get banner data is error:" + e.toString());
                    }
                }));
    }

    @Override
    public void getInfo(final String name, final int labelId) {
        HashMap<String, Object> map = new HashMap<>();
        if (labelId != 0) map.put("labelId", labelId);
        map.put("label_name", name);
        map.put("fb_status", 1);
        map.put("limit", 100);
        map.put("page", 1);
        CMReq.getInstance()
                .getService(CMApi.class)
                .getInfo(map)
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseCBean<List<InfoBean>, Object>>() {
                    @Override
                    public void onSuccess(BaseCBean<List<InfoBean>, Object> listObjectBaseCBean) {
                        if (listObjectBaseCBean.getCode() == 200) {
                            mModel.setInfo(listObjectBaseCBean.getData());
                            SPUtils.getInstance().saveDataList(mContext, name, mModel.getInfo());
                            homeFragment.notifyAdapter();
                            // Of the replies, only a 200 dismisses the loading dialog here.
                            dialog.dismiss();
                        } else if (listObjectBaseCBean.getCode() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listObjectBaseCBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "get info data is error:" + e.toString());
                        // A network failure dismisses the dialog too, so a dropped connection does
                        // not leave it showing.
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Refreshes the user's avatar URL. The request is skipped when there is no user or no user
     * name.
     */
    protected void findUserImg() {
        if (null == loginBean || TextUtils.isEmpty(loginBean.getUserName()))
            return;

        CMReq.getInstance().getService(CMApi.class).findUserImg(loginBean.getUserName())
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseCBean<List<UserHeadBean>, Object>>() {
                    @Override
                    public void onSuccess(BaseCBean<List<UserHeadBean>, Object> userHeadBaseCBean) {
                        if (userHeadBaseCBean.getCode() == 200) {
                            if (!userHeadBaseCBean.getData().isEmpty()) {
                                List<UserHeadBean> listBean = userHeadBaseCBean.getData();
                                // Only the first returned image is used. An empty list sets the
                                // URL to an empty string, and either way the updated user is saved
                                // as "userInfo".
                                loginBean.setHeadUrl(listBean.get(0).getImg_url());
                            } else {
                                loginBean.setHeadUrl("");
                            }
                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                        } else {
                            ToastUtil.centerToast(mContext, userHeadBaseCBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "find user head img url is error:\n" + e.toString());
                    }
                }));
    }

    @Override
    public void GndList() {
        CMReq4.getInstance().getService(CMApi.class).GndList(loginBean.getAppEName())
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseCBean<List<CourseListBean>, Object>>() {
                    @Override
                    public void onSuccess(BaseCBean<List<CourseListBean>, Object> listObjectBaseCBean) {
                        if (listObjectBaseCBean.getCode() == 200) {
                            mModel.setGndData(listObjectBaseCBean.getData());
                            mModel.setSimpclass(listObjectBaseCBean.getSimpclass());
                            getCount();
                        } else if (listObjectBaseCBean.getCode() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listObjectBaseCBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get course data is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Stores the course counts. The free click count is copied only when speakDitions exists and
     * its count is non-empty. This request has no 401 branch, so any non-200 reply shows a toast.
     */
    protected void getCount() {
        ActReq.getInstance().getService(ActApi.class)
                .getCount(loginBean.getAppID())
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<CourseCountBean>>() {
                    @Override
                    public void onSuccess(BaseBean<CourseCountBean> courseCountBeanBaseBean) {
                        if (courseCountBeanBaseBean.getStatus() == 200) {
                            mModel.setCount(courseCountBeanBaseBean.getData());
                            if (null != courseCountBeanBaseBean.getData().getSpeakDitions() &&
                                    !TextUtils.isEmpty(courseCountBeanBaseBean.getData().getSpeakDitions().getClickcount())) {
                                // springConfig is called only on success, so a failed count stops
                                // the chain here.
                                mModel.setCountFree(courseCountBeanBaseBean.getData().getSpeakDitions().getClickcount());
                            }
                            springConfig();
                        } else {
                            ToastUtil.centerToast(mContext, courseCountBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get course count is error:\n" + e.toString());
                    }
                }));
    }

    @Override
    public void userVipApp() {
        if (loginBean == null || TextUtils.isEmpty(loginBean.getGuid()))
            return;

        UserReq.getInstance().getService(UserApi.class)
                .userVipApp(loginBean.getGuid())
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<UserVipBean>>() {

                    @Override
                    public void onSuccess(BaseBean<UserVipBean> userVipBeanBaseBean) {

                        if (userVipBeanBaseBean.getStatus() == 200) {
                            mModel.setVipData(userVipBeanBaseBean.getData());

                            adapter.setNewData(mModel.getVipData());

                            LastAppBean classInfoBean = SPUtils.getInstance().getData(mContext, "lastApp", LastAppBean.class);
                            // The analytics attribute is added only when a last app is saved and
                            // Constants.isTrue is still set. A subject switch clears that flag.
                            if (classInfoBean != null && Constants.isTrue)
                                SensersAnalyticsUntil.addEventCommonAttribute(mContext, mModel.getVipData(), classInfoBean.getAppID());
                        } else if (userVipBeanBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else if (userVipBeanBaseBean.getStatus() == 201) {
                            // Status 201 refreshes the list from the data already in the model,
                            // without storing anything new.
                            adapter.setNewData(mModel.getVipData());
                        } else {
                            ToastUtil.centerToast(mContext, userVipBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get user vipApp is error:\n" + e.toString());
                    }

                }));
    }

    @Override
    public void setLastApp(UserVipBean.VipAppBean vipApp) {
        UserReq.getInstance().getService(UserApi.class)
                .setLastApp(vipApp.getAppID(), loginBean.getGuid(), loginBean.getAppVn())
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            loginBean.setAppID(vipApp.getAppID());
                            loginBean.setAppCName(vipApp.getCName());
                            loginBean.setAppEName(vipApp.getAppEName());
                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                            mContext.nextActivity(MainActivity.class, true);
                        } else if (baseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                }));
    }

    @Override
    public void moduleInfoX() {
        ActReq.getInstance().getService(ActApi.class)
                .moduleInfoX(loginBean.getAppID(), loginBean.getGuid(), "300089-1")
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ModuleInfoXBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ModuleInfoXBean> moduleInfoXBeanBaseBean) {
                        if (moduleInfoXBeanBaseBean.getStatus() == 200) {
                            moduleInfoX = moduleInfoXBeanBaseBean.getData();
                            SPUtils.getInstance().savaData(mContext, "moduleInfoX", moduleInfoX);
                            homeFragment.pointAdapter.setNewData(homeFragment.getPointName(), homeFragment.getPointIcon());

                        } else if (moduleInfoXBeanBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, moduleInfoXBeanBaseBean.getMsg());
                        }
                        dialog.dismiss();

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get moduleInfoX is error:\n" + e.toString());
                        dialog.dismiss();
                    }
                }));
    }

    @Override
    public void getAdvDialog() {
        CMReq3.getInstance().getService(CMApi.class)
                .getBanner("tc")
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseCBean<List<BannerBean>, Object>>() {
                    @Override
                    public void onSuccess(BaseCBean<List<BannerBean>, Object> listBaseBean) {
                        if (listBaseBean.getCode() == 200 && listBaseBean.getData() != null && listBaseBean.getData().size() > 0) {
                            SlipDialog.getInstance().AdvDialog(mContext, listBaseBean.getData(), 0);
                            loginBean.setAdvShow(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * Loads the sprint configuration for the current app, stores it and refreshes the home list. A
     * hasLNZT value of 1 adds the past-papers item when getPoint builds the grid. Non-200 replies
     * and failures are ignored.
     */
    public void springConfig() {
        ActReq.getInstance().getService(ActApi.class)
                .sprintConfig(loginBean.getAppEName())
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<PointBean>>() {
                    @Override
                    public void onSuccess(BaseBean<PointBean> jsonObjectBaseBean) {
                        if (jsonObjectBaseBean.getStatus() == 200) {
                            mModel.setCoursePointData(jsonObjectBaseBean.getData());
                            homeFragment.notifyAdapter();
                            if (jsonObjectBaseBean.getData().getHasLNZT() == 1) {
                                //有历年真题
                                getPoint(true);
                            } else {
                                getPoint(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * Uses the same endpoint as springConfig but stores the result in a separate field and clears
     * the hasBetExamVideo flag. It requires non-null data and does not refresh any view.
     */
    public void springConfigBetExamVideo(){
        ActReq.getInstance().getService(ActApi.class)
                .sprintConfig(loginBean.getAppEName())
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<PointBean>>() {
                    @Override
                    public void onSuccess(BaseBean<PointBean> jsonObjectBaseBean) {
                        if (jsonObjectBaseBean.getStatus() == 200 && jsonObjectBaseBean.getData() != null) {
                            mModel.setHasBetExamVideo(false);
                            mModel.setCoursePointDataBetExamVideo(jsonObjectBaseBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * Loads the purchasable plans. The groups filter goes as a bracketed string, and the agent
     * code matches the one sent by moduleInfoX. payListBeans keeps pointing at the model's list
     * after a 200 and stays null otherwise.
     */
    private void priceList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("agentCode", "300089-1");
        map.put("withPoint", 1);
        map.put("guid", loginBean.getGuid());
        map.put("groups", "[0,1,2,5]");
        PayReq.getInstance().getService(PayApi.class)
                .priceList(map)
                .compose(PayReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<PayListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<PayListBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            mModel.setDataPay(listBaseBean.getData());
                            payListBeans = mModel.getDataPay();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get price list is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Stores the returned value as the flag without checking the status. getPoint reads that flag,
     * so it affects the grid only if this reply arrives before getPoint runs.
     */
    protected void getKQMYTFJ() {
        ExaPreReq.getInstance().getService(ExaApi.class)
                .getKQMYTFJ(loginBean.getAppEName())
                .compose(ExaPreReq.getInstance().applySchedulers(new BaseObserver<BaseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseBean<Integer> data) {
                        mModel.setHasKQMYTFJ(data.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "getKQMYTFJ is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * The optional items depend on sections of moduleInfoX being non-null, on the KQMYTFJ flag and
     * on hasYears, so moduleInfoX and getKQMYTFJ need to have finished first for those items to
     * appear. At most ten items result.
     */
    public void getPoint(boolean hasYears) {
        // Item order here is the order shown on screen. Three entries are always present, plus the
        // two appended at the end. So the minimum is five items.
        List<FreeBean.FreeItem> freelist = new ArrayList<>();

        freelist.add(new FreeBean.FreeItem("章节练习", R.mipmap.zhangjielianxi));
        if (moduleInfoX != null && moduleInfoX.getFocalPointTest() != null) {
            freelist.add(new FreeBean.FreeItem("核心金题卷", R.mipmap.icon_hxjtj));
        }

        freelist.add(new FreeBean.FreeItem("模拟考场", R.mipmap.monikaochang));
        if (mModel.isHasKQMYTFJ()) {
            freelist.add(new FreeBean.FreeItem("考前密押提分卷", R.mipmap.icon_kqmytfj2));
        }
        if (moduleInfoX != null && moduleInfoX.getHexamAnalyseTest() != null) {
            freelist.add(new FreeBean.FreeItem("历年真题剖析", R.mipmap.icon_lnztpx));
        }
        if (moduleInfoX != null && moduleInfoX.getKshorthandTest() != null) {
            freelist.add(new FreeBean.FreeItem("知识脉络速记", R.mipmap.icon_zsmlsj));
        }
        if (hasYears) {
            freelist.add(new FreeBean.FreeItem("历年真题", R.mipmap.icon_lnzt));
        }
        freelist.add(new FreeBean.FreeItem("人机对话", R.mipmap.icon_rjdh));
        freelist.add(new FreeBean.FreeItem("温故知新", R.mipmap.wenguzhixin));
        freelist.add(new FreeBean.FreeItem("考试指南", R.mipmap.kaoshizhinan));


        List<FreeBean> freeBeanList = new ArrayList<>();
        // Sets how many items go in each grid row.
        int sumCount = 4;//每行个数
        List<FreeBean.FreeItem> currList = new ArrayList<>();
        // Packs the flat list into rows of sumCount items. When the row is full, the current item
        // is not added yet; the row is flushed and --i makes the same index run again, so no item
        // is skipped. With all ten items this gives rows of 4, 4 and 2.
        for (int i = 0; i < freelist.size(); i++) {
            if (currList.size() == sumCount) {
                FreeBean bean = new FreeBean();
                List<FreeBean.FreeItem> needList = new ArrayList<>();
                // The row is copied because currList is cleared right after. Without the copy,
                // every saved row would end up pointing at the same emptied list.
                needList.addAll(currList);
                bean.setItemList(needList);
                freeBeanList.add(bean);
                currList.clear();
                --i;
            } else {
                currList.add(freelist.get(i));
            }
        }
        // Appends the last, partly filled row. For example, five items give one row of 4 and one
        // row of 1. currList itself is handed over here, since it is not reused afterwards.
        if (currList.size() != 0) {
            FreeBean bean = new FreeBean();
            bean.setItemList(currList);
            freeBeanList.add(bean);
        }

        // Only the model is updated here. No view is told to refresh in this method.
        mModel.setFreeList(freeBeanList);
    }

    // 隐藏弹框
    private void hint() {
        // Acts only when the popup exists and is showing. In that case it restores the down arrow,
        // drops the popup so the next open builds a new one, and resets isShow.
        if (popupSwitch != null) {
            if (popupSwitch.isShowing()) {
                mContext.ivTitle.setImageResource(R.mipmap.icon_down);
                popupSwitch.dismiss();
                popupSwitch = null;
                isShow = false;
            }
        }

    }

    /**
     * Exposes the inherited login record that the callbacks here update, for example in setLastApp
     * and findUserImg.
     */
    public LoginBean getLoginBean() {
        return loginBean;
    }
}
