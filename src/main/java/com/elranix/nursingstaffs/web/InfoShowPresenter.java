/*
 * Drives an article detail screen by fetching the detail for an id and filling the host
 * InfoShowActivity's title, source line, collect icon and WebView from the response. The collect
 * icon's click handler reads the cached isCollected flag to choose between the save and delete
 * requests. Each successful toggle calls getInformation again, so the flag and icon are refreshed
 * from the server rather than flipped locally. All three requests go through CMReq2 with
 * applySchedulers and take the user id from loginBean, which comes from the base presenter.
 */
package com.elranix.nursingstaffs.web;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseBeanString;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.entity.InfoDetailBean;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class InfoShowPresenter extends BasePresenter {
    /**
     * The host screen, cast from the constructor's Activity; the presenter reads and writes its
     * public views (niv_collected, title, infoTitle, source, webView) and its infoId directly.
     */
    private InfoShowActivity mContext;
    //资讯内容
    private InfoBean infoBean;
    /**
     * Collected state as last reported by the detail request; it starts false, so a click before
     * the first successful load sends a save request.
     */
    private boolean isCollected;

    public InfoShowPresenter(Activity mContext) {
        super(mContext);
        // The cast means this presenter can only be built with an InfoShowActivity; any other
        // Activity throws ClassCastException here.
        this.mContext = (InfoShowActivity) mContext;
        // Read from the "infoBean" extra of the launching intent; it is null if that extra is
        // absent.
        infoBean = (InfoBean) mContext.getIntent().getSerializableExtra("infoBean");
    }

    @Override
    public void setAdapter() {
        mContext.niv_collected.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnListener() {
        mContext.niv_collected.setOnClickListener(v -> {
            //收藏或取消收藏
            if (isCollected) {
                deleteCollectionInfo();
            } else {
                saveCollectionInfo();
            }
            // The click is reported to the Sensors analytics SDK after the request has been
            // started.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //获取资讯详情接口
    public void getInformation(String infoId) {
        CMReq2.getInstance().getService(CMApi.class)
                .getInfoDetail(infoId, loginBean.getUserID() + "")
                .compose(CMReq2.getInstance()
                        .applySchedulers(new BaseObserver<BaseBean<InfoDetailBean>>() {
                            @Override
                            public void onSuccess(BaseBean<InfoDetailBean> infoDetailBeanBaseBean) {
                                // The response can arrive after the screen has closed, so a
                                // destroyed activity or a released WebView skips every view
                                // update.
                                if (mContext.isDestroyed() || mContext.webView == null) {
                                    return;
                                }
                                // Only a code equal to "200", compared ignoring case, with
                                // non-null data updates the screen; any other response is dropped
                                // without a message.
                                if (infoDetailBeanBaseBean.getCode().equalsIgnoreCase("200")
                                        && infoDetailBeanBaseBean.getData() != null) {
                                    isCollected = infoDetailBeanBaseBean.getData().isIsCollection();
                                    if (isCollected) {
                                        // Glide shows the bank_sc_s drawable when the article is
                                        // collected and bank_sc_n when it is not.
                                        Glide.with(mContext).load(mContext.getDrawable(R.mipmap.bank_sc_s))
                                                .into(mContext.niv_collected);
                                    } else {
                                        Glide.with(mContext).load(mContext.getDrawable(R.mipmap.bank_sc_n))
                                                .into(mContext.niv_collected);
                                    }
                                    if (infoDetailBeanBaseBean.getData().getInformation() != null) {
                                        // The header shows the article's type, and that same text
                                        // is then used as the page-view name for analytics.
                                        mContext.title.setText(infoDetailBeanBaseBean.getData().getInformation().getType());
                                        SensersAnalyticsUntil.addPageView(mContext, mContext.title.getText().toString());
                                        mContext.infoTitle.setText(infoDetailBeanBaseBean.getData().getInformation().getName());
                                        // The source line is "来源：" followed by the wzly field, a
                                        // tab and the fbrq field.
                                        mContext.source
                                                .setText("来源：" + infoDetailBeanBaseBean.getData().getInformation().getWzly() + "\t"
                                                        + infoDetailBeanBaseBean.getData().getInformation().getFbrq());
                                        mContext.webView.setLayerType(View.LAYER_TYPE_NONE, null);
                                        // An empty or null wznr leaves the WebView untouched while
                                        // the text fields above are still filled.
                                        if (!TextUtils.isEmpty(infoDetailBeanBaseBean.getData().getInformation().getWznr())) {
                                            // The wznr field holds either a URL or an HTML body: a
                                            // value starting with "http" (which also covers
                                            // "https") is loaded as a page, and anything else is
                                            // rendered as inline HTML.
                                            if (infoDetailBeanBaseBean.getData().getInformation().getWznr().startsWith("http")) {
                                                WebSettings webSettings = mContext.webView.getSettings();
                                                //文字缩放比例，100为原始大小
                                                webSettings.setTextZoom(100);
                                                //缩放至屏幕适配
                                                webSettings.setLoadWithOverviewMode(true);
                                                WebView webview = mContext.webView;
                                                webview.loadUrl(infoDetailBeanBaseBean.getData().getInformation().getWznr());
                                                // The load is repeated through the Sensors helper so
                                                // the SDK can track this WebView.
                                                SensorsDataAutoTrackHelper.loadUrl2(webview,infoDetailBeanBaseBean.getData()
                                                        .getInformation().getWznr());
                                            } else {
                                                WebView webview = mContext.webView;
                                                // With a null base URL the markup is loaded against
                                                // about:blank, so relative links in it have no host
                                                // to resolve against.
                                                webview.loadDataWithBaseURL(null, infoDetailBeanBaseBean.getData()
                                                        .getInformation().getWznr(), "text/html", "utf-8", null);
                                                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webview,null, infoDetailBeanBaseBean.getData()
                                                        .getInformation().getWznr(), "text/html", "utf-8", null);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // Failures are only logged, and the screen keeps whatever it
                                // already showed.
                                Log.e(TAG, "title info get error:" + e.toString());
                            }
                        }));
    }

    //收藏
    public void saveCollectionInfo() {
        CMReq2.getInstance().getService(CMApi.class)
                .saveCollectionInfo(mContext.infoId, loginBean.getUserID() + "")
                .compose(CMReq2.getInstance()
                        .applySchedulers(new BaseObserver<BaseBeanString>() {
                            @Override
                            public void onSuccess(BaseBeanString baseBeanString) {
                                Gson gson = new Gson();
                                Log.e("资讯收藏", gson.toJson(baseBeanString));
                                // Success is judged by a non-empty message, not by a status code;
                                // only then do the toast and the reload run.
                                if (baseBeanString != null && !TextUtils.isEmpty(baseBeanString.getMessage())) {
                                    ToastUtil.centerToast(mContext, "收藏成功");
                                    // Reloading the detail refreshes isCollected and the icon from
                                    // the server, so the next click sends the opposite request.
                                    getInformation(mContext.infoId);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                Log.e(TAG, "title info get error:" + e.toString());
                            }
                        }));
    }

    //取消收藏
    public void deleteCollectionInfo() {
        CMReq2.getInstance().getService(CMApi.class)
                .deleteCollectionInfo(mContext.infoId, loginBean.getUserID() + "")
                .compose(CMReq2.getInstance()
                        .applySchedulers(new BaseObserver<BaseBeanString>() {
                            @Override
                            public void onSuccess(BaseBeanString baseBeanString) {
                                Gson gson = new Gson();
                                Log.e("资讯收藏==", gson.toJson(baseBeanString));
                                // This uses the same non-empty-message test as saving; after it
                                // passes, the reload resets the flag so the next click saves
                                // again.
                                if (baseBeanString != null && !TextUtils.isEmpty(baseBeanString.getMessage())) {
                                    ToastUtil.centerToast(mContext, "取消收藏");
                                    getInformation(mContext.infoId);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                Log.e(TAG, "title info get error:" + e.toString());
                            }
                        }));
    }
}
