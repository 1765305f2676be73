/*
 * Drives the splash ad: it fetches the banner list, picks one at random, loads its image, reports
 * the display and starts the owning AdvActivity's countdown, or routes straight on when the list
 * is empty. Each handler tick calls countNum, which counts up to initTimeCount and ends the screen
 * then, or sooner when the device is offline. continueCount is the shared flag that tells the
 * activity's handler whether to post the next tick. A tap on the image reports a click and decodes
 * the banner's jump type and dash-separated target into an in-app screen, a web page or a
 * live-stream lookup. Network calls go through CMReq3 or UserReq with BaseObserver callbacks.
 */
package com.elranix.nursingstaffs.adv;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseCBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.databank.DataBankActivity;
import com.elranix.nursingstaffs.databank.bankdetail.BankDetailActivity;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.LiveBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.info.InfoActivity;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.main.home.live.LivePlayActivity;
import com.elranix.nursingstaffs.main.home.yun.YunClassActivity;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreCourseColumnActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreLatestActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreRecommendActivity;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.CMReq3;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.elranix.nursingstaffs.subject.SubjectActivity;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.web.InfoShowActivity;
import com.elranix.nursingstaffs.web.WebShowActivity;
import com.qyq1103.network_library.observer.BaseObserver;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdvPresenter extends BasePresenter implements AdvContract.Presenter {
    /**
     * Cast from the constructor argument so the presenter can reach the activity's bound views,
     * handler and navigation methods.
     */
    private AdvActivity mContext;
    /**
     * Ticks handled so far; countNum raises it by one per handler message.
     */
    private int timeCount = 0;
    /**
     * Tick count from which the image and skip layout are shown; at zero that happens on every
     * tick.
     */
    private int splashCount = 0;
    /**
     * Total ticks before the screen leaves on its own; the activity shows this minus timeCount as
     * the seconds left.
     */
    private int initTimeCount = 5;
    /**
     * Banner chosen at random from the fetched list; it stays null until a non-empty list arrives,
     * and taps are ignored until then.
     */
    private BannerBean advBean;
    /**
     * Read by the activity's handler after each tick; once false, no further tick is posted.
     */
    private boolean continueCount = true;

    public boolean isContinueCount() {
        return continueCount;
    }

    public void setContinueCount(boolean continueCount) {
        this.continueCount = continueCount;
    }

    public AdvPresenter(Activity mContext) {
        super(mContext);
        // The caller must pass an AdvActivity, otherwise this cast throws ClassCastException.
        this.mContext = (AdvActivity) mContext;
    }
    public int getTimeCount() {
        return timeCount;
    }

    public int getInitTimeCount() {
        return initTimeCount;
    }

    @Override
    public void setAdapter() {
        // Only starts the banner request; the countdown begins from its success callback.
        getAdvResponse();
    }

    @Override
    public void setOnListener() {
        mContext.ivAdv.setOnClickListener(view -> {
            //上报点击广告数据
            if(advBean==null||loginBean ==null){
                // Taps before a banner is chosen, or while no user is held in loginBean, do
                // nothing.
                return;
            }
            clickAdv();
        });
    }

    /**
     * Reports a click (type 2), then routes by tz_type: "1" opens tz_url in the web view, while
     * any other value splits tz_url on "-" and lets nbtz_type pick the target. A null or empty
     * tz_type only reports the click.
     */
    private void clickAdv() {
        addBannerShow(2,advBean.getId());
        //标签判断标准=tz_type  1是网址  其他是内部id
        if(!TextUtils.isEmpty(advBean.getTz_type())){
            if(advBean.getTz_type().equalsIgnoreCase("1")){
                Intent intent = new Intent(mContext, WebShowActivity.class);
                intent.putExtra("title",advBean.getName());
                intent.putExtra("url",advBean.getTz_url());
                intent.putExtra("type","adv");
                mContext.nextActivity(intent,true);
            }else{
                String ad_url = advBean.getTz_url();
                // The segment count picks the target within each nbtz_type; for example "7-12-345"
                // yields three parts, "7-12" two and "7" one.
                String[] ad_url_arr = ad_url.split("-");
                Log.e(TAG,"分割："+ad_url_arr.length);
                if(!TextUtils.isEmpty(advBean.getNbtz_type())){
                    switch (advBean.getNbtz_type()){
                        case "1":
                            // Three parts: the third is the course id, so "7-12-345" opens course
                            // 345.
                            if(ad_url_arr.length == 3){
                                Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
                                intent.putExtra("id",ad_url_arr[2]);
                                intent.putExtra("type","adv");
                                mContext.nextActivity(intent,true);
                            }else{
                                // Two parts: the first is a label id stored into the user before a
                                // list opens; "12-3" stores label 12 and opens the course-column
                                // list, and a second part outside 1 to 3 stores the label but
                                // opens nothing.
                                if(ad_url_arr.length == 2){
                                    YunClassBaseBean.labelBean labelBean = new YunClassBaseBean.labelBean();
                                    labelBean.setId(Integer.parseInt(ad_url_arr[0]));
                                    loginBean.setYunLabeldata(labelBean);
                                    // The updated user is written back under the same userInfo key
                                    // that jumpPager reads and freeLogin writes.
                                    SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                                    switch (ad_url_arr[1]){
                                        case "1":
                                            Intent intent = new Intent(mContext, MoreRecommendActivity.class);
                                            intent.putExtra("type","adv");
                                            mContext.nextActivity(intent,true);
                                            break;
                                        case "2":
                                            Intent intent1 = new Intent(mContext, MoreLatestActivity.class);
                                            intent1.putExtra("type","adv");
                                            mContext.nextActivity(intent1,true);
                                            break;
                                        case "3":
                                            Intent intent2 = new Intent(mContext, MoreCourseColumnActivity.class);
                                            intent2.putExtra("type","adv");
                                            mContext.nextActivity(intent2,true);
                                            break;
                                      default:
                                            break;
                                    }
                                }else {
                                    // Any other count, including a single part, opens the cloud
                                    // class screen with the first part as the label id.
                                    YunClassBaseBean.labelBean labelBean1 = new YunClassBaseBean.labelBean();
                                    labelBean1.setId(Integer.parseInt(ad_url_arr[0]));
                                    loginBean.setYunLabeldata(labelBean1);
                                    SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                                    Intent intent = new Intent(mContext, YunClassActivity.class);
                                    intent.putExtra("type","adv");
                                    mContext.nextActivity(intent,true);
                                }
                            }
                            break;
                        case "2":
                            // Two parts open one article by the second part; any other count opens
                            // the article list with the first part as its id.
                            if(ad_url_arr.length == 2){
                                Intent intent = new Intent(mContext, InfoShowActivity.class);
                                intent.putExtra("id",ad_url_arr[1]);
                                intent.putExtra("type","adv");
                                mContext.nextActivity(intent,true);
                            }else{
                                //直接打开资讯列表
                                Intent intent = new Intent(mContext, InfoActivity.class);
                                intent.putExtra("id",ad_url_arr[0]);
                                intent.putExtra("type","adv");
                                mContext.nextActivity(intent,true);
                            }
                            break;
                        case "3":
                            // Same split rule as articles: two parts open one question bank entry
                            // by the second part, otherwise the bank list opens by the first part.
                            if(ad_url_arr.length == 2){
                                Intent intent = new Intent(mContext, BankDetailActivity.class);
                                intent.putExtra("id",ad_url_arr[1]);
                                intent.putExtra("type","adv");
                                mContext.nextActivity(intent,true);
                            }else{
                                //直接打开题库列表
                                Intent intent = new Intent(mContext, DataBankActivity.class);
                                intent.putExtra("id",ad_url_arr[0]);
                                intent.putExtra("type","adv");
                                mContext.nextActivity(intent,true);
                            }
                            break;
                        case "4":
                            //切换直播
                            if(ad_url_arr.length == 2){
                                getLiveDetail(ad_url_arr[1]);
                            }else{
                                Intent intent = new Intent(mContext, LivePlayActivity.class);
                                intent.putExtra("type",Integer.parseInt(ad_url_arr[0]));
                                intent.putExtra("from","adv");
                                mContext.nextActivity(intent,true);
                            }
                            break;
                    }

                }

            }
        }
    }

    /**
     * Registers a visitor account, marks it as a visitor, stores it under userInfo and then runs
     * clickAdv, which the click listener does not reach while loginBean is null. Responses whose
     * status is not 200 are ignored.
     */
    public void freeLogin() {
        UserReq.getInstance()
                .getService(UserApi.class).freeFegist("300089-1","deep_android")
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LoginBean> response) {
                        if (response.getStatus() == 200) {
                            loginBean = response.getData();
                            loginBean.setVisitor(true);
                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                            clickAdv();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "free learn user login error:" + e.toString());
                    }
                }));
    }


    public void getLiveDetail(String liveId) {
        CMReq3.getInstance()
                .getService(CMApi.class).getLiveDetail(liveId)
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseBean<LiveBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LiveBean> baseBean) {
                        // Success is judged here by the string code field, while the 401 branch
                        // reads the numeric status field.
                        if (baseBean.getCode().equalsIgnoreCase("200")) {
                            String plUrl = baseBean.getData().getUrl();
                            if(plUrl.startsWith("http://")||plUrl.startsWith("https://")){
                                Intent intent = new Intent(mContext, WebShowActivity.class);
                                intent.putExtra("title",baseBean.getData().getTitle());
                                intent.putExtra("url",plUrl);
                                intent.putExtra("type","adv");
                                mContext.nextActivity(intent,true);
                            }else{
                                ToastUtil.centerToast(mContext,new StringBuilder().append("当前直播链接不正确，请联系客服").toString());
                            }
                        } else if (baseBean.getStatus() == 401) {
                            // NEW_TASK together with CLEAR_TASK clears the existing task, so the
                            // login screen starts a fresh back stack.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "get banner data is error:" + e.toString());
                    }
                }));
    }

    /**
     * Requests the banners for the "qdy" position. A non-200 code or a failed request is only
     * logged.
     */
    public void getAdvResponse() {
        CMReq3.getInstance()
                .getService(CMApi.class).getBanner("qdy")
                .compose(CMReq3.getInstance().applySchedulers(new BaseObserver<BaseCBean<List<BannerBean>, Object>>() {
                    @Override
                    public void onSuccess(BaseCBean<List<BannerBean>, Object> response) {
                        if (response.getCode() == HttpURLConnection.HTTP_OK) {
                            List<BannerBean> advList = response.getData();
                            if(advList.size()>0){
                                // The first tick is posted 10 ms after the list arrives; later
                                // ticks are spaced 1000 ms apart by the handler itself.
                                mContext.handler.sendMessageDelayed(mContext.handler.obtainMessage(-1), 10);
                                // Math.random() lies in [0, 1), so the truncated product is a
                                // valid index from 0 to size minus 1; with three banners, 0.7
                                // gives 2.1 and index 2.
                                int index = (int) (Math.random() * advList.size());
                                advBean = advList.get(index);
                                setAdImg(advBean.getImg_url());
                                // Type 1 reports that the banner was displayed.
                                addBannerShow(1,advBean.getId());
                            }else{
                                // An empty list skips the countdown and goes straight to the next
                                // screen.
                                jumpPager();
                            }
                        }else{
                            Log.e(TAG, "Adv code:" + response.getCode());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Adv error:" + e.toString());
                    }
                }));
    }

    /**
     * Chooses the next screen from the stored user: no user leads to login, a user with an
     * AppCName to the main screen, and one without it to subject selection.
     */
    private void jumpPager() {
        LoginBean loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        if (null != loginBean) {
            if (null != loginBean.getAppCName()) {
                mContext.nextActivity(MainActivity.class, true);
            } else {
                mContext.nextActivity(SubjectActivity.class, true);
            }
        } else {
            mContext.nextActivity(LoginActivity.class, true);
        }
    }

    /**
     * Accepts the string if Android's WEB_URL pattern matches it as a whole or, failing that, if
     * URLUtil.isValidUrl accepts it.
     */
    public boolean isUrl(String url) {
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(url);
        if (!m.matches())
            if (!URLUtil.isValidUrl(url)) return false;
        return true;
    }
    @Override
    public void countNum() {
        mContext.layoutSkip.setVisibility(View.VISIBLE);
        timeCount++;
        if (timeCount >= splashCount) {
            if (!Utils.isConnected(mContext)) {
                setContinueCount(false);
                mContext.toNextActivity();
                return;
            } else {
                if (mContext.ivAdv != null && mContext.layoutSkip != null) {
                    mContext.ivAdv.setVisibility(View.VISIBLE);
                    mContext.layoutSkip.setVisibility(View.VISIBLE);
                }
            }
        }
        // With initTimeCount at 5 this fires on the fifth tick, after the label has shown 1;
        // clearing continueCount first stops the handler from posting another tick.
        if (timeCount == initTimeCount) {
            setContinueCount(false);
            mContext.toNextActivity();
        }
    }

    @Override
    public void setAdImg(String imgUrl) {
        // A null or empty URL leaves the image view as it is.
        if (mContext != null && imgUrl != null && !"".equals(imgUrl)) {
            Glide.with(mContext).load(imgUrl).apply(Utils.getOptions()).into(mContext.ivAdv);
        }
    }

    /**
     * Sends a banner event, type 1 for display and 2 for click. userId is added only when a user
     * is held, and the response is ignored apart from logging failures.
     */
    public void addBannerShow(int bannerShowType,int bannerId) {
        HashMap<String, Object> parameter = new HashMap<>();//1是广告展示 2是广告点击
        parameter.put("type",bannerShowType);
        parameter.put("bannerId",bannerId);
        if(loginBean!=null){
            parameter.put("userId",loginBean.getUserID());
        }
        CMReq3.getInstance()
                .getService(CMApi.class).addBannerShow(parameter)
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
}
