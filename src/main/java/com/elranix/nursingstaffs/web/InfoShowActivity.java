/*
 * Shows an information article in a WebView and lets the user share a link to it. initData creates
 * the presenter, which loads the article by the "id" intent extra, and reads the stored login
 * user, whose ID goes into the share link. initView configures the WebView. Sharing offers the
 * configured targets, or a default set, and picks an action by the tapped item's name. The
 * activity is also the QQ share callback. Back returns to MainActivity as a fresh task when the
 * activity was opened with type "adv", and otherwise just finishes.
 */
package com.elranix.nursingstaffs.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.ShareBean;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.WXUtils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class InfoShowActivity extends BaseActivity implements IUiListener {
    InfoShowPresenter mPresenter;
    protected String strTitle;
    protected String url;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.iv_share)
    ImageView share;

    @BindView(R.id.tv_source)
    TextView source;

    @BindView(R.id.tv_info_title)
    TextView infoTitle;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.niv_collected)
    NiceImageView niv_collected;

    private String strInfoTitle;
    /**
     * Set from the "id" extra in initData; used both to load the article and to build the share
     * link.
     */
    protected String infoId;

    private Tencent mTencent;

    /**
     * Read from SPUtils under "userInfo". The share handler calls getUserID on it, so sharing
     * needs a stored user.
     */
    protected LoginBean loginBean;

    @Override
    public int getLayId() {
        return R.layout.activity_info_show;
    }

    @Override
    public void initData() {
        mPresenter = new InfoShowPresenter(mContext);
        //qq分享
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);

        // The presenter is wired up before getInformation so that the loaded article has views and
        // listeners to land in.
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        infoId = getIntent().getStringExtra("id");
        mPresenter.getInformation(infoId);
        share.setVisibility(View.VISIBLE);
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onClickBack();
                break;
            case R.id.iv_share:
                List<ShareBean> data = new ArrayList<>();
                data.addAll(Constants.getInstance().getShareBeans());
                // An empty configured list falls back to three defaults that include no QQ entry,
                // so the QQ branch is reached only when the configured list contains "QQ".
                if (data.size() == 0) {
                    data.add(new ShareBean(R.drawable.ic_share_icon_wechat, "微信好友"));
                    data.add(new ShareBean(R.drawable.ic_share_icon_wechat_friends, "朋友圈"));
                    data.add(new ShareBean(R.mipmap.icon_share_link, "复制链接"));
                }
                // The callback receives the index of the tapped item in data. Branches match on
                // its display name, so an unknown name does nothing.
                SlipDialog.getInstance().shareDialog(mContext, data, v -> {
                    // For example, infoId 12 and user ID 7 give a link ending in
                    // informationId=12&userId=7.
                    String url="http://share.example/ground/#/detailsTexts?informationId="+infoId+"&userId="+loginBean.getUserID();
                    if (TextUtils.equals(data.get(v).getName(), "复制链接")) {
                        ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("text", url);
                        myClipboard.setPrimaryClip(myClip);
                        ToastUtil.centerToast(mContext, "复制成功");
                    } else if (TextUtils.equals(data.get(v).getName(), "微信好友")) {
                        WXUtils wxUtils = new WXUtils(mContext);
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                        // The second sendMsg argument is 0 here and 1 in the moments branch;
                        // nothing is sent unless WeChat is installed.
                        if (wxUtils.isWXInstalled(mContext, api))
                            wxUtils.sendMsg(api, 0, url, infoTitle.getText().toString(), infoTitle.getText().toString());
                    } else if (TextUtils.equals(data.get(v).getName(), "朋友圈")) {
                        WXUtils wxUtils = new WXUtils(mContext);
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                        if (wxUtils.isWXInstalled(mContext, api))
                            wxUtils.sendMsg(api, 1, url, infoTitle.getText().toString(), infoTitle.getText().toString());
                    } else if (TextUtils.equals(data.get(v).getName(), "QQ")) {
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        params.putString("title", infoTitle.getText().toString());
                        params.putString("summary", infoTitle.getText().toString());
                        params.putString("targetUrl", url);
                        params.putInt("cflag", 1);
                        // Passes this as both activity and listener, so the result arrives in
                        // onComplete or onCancel below.
                        mTencent.shareToQQ(this, params, this);
                    }
                });
                break;
        }

    }

    @Override
    public void initView() {

        // Web contents debugging is switched on only for debuggable builds on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // 设置字体缩放倍数
        webSettings.setTextZoom(260);
        // 设置大容量的DOM API存储
        webSettings.setDomStorageEnabled(true);
        // 不阻塞加载网络图片
        webSettings.setBlockNetworkImage(false);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 设置可以运行 JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 使页面根据 WebView 宽度自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 以兼容模式加载混合内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // 开启硬件加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // Versions before Lollipop fall back to software layer rendering.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN back event is consumed. Returning true stops the default finish so
        // that onClickBack decides.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClickBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onClickBack() {
        // A missing or empty type extra finishes. The check ignores case, so "ADV" also counts.
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("type")) && mContext.getIntent().getStringExtra("type").equalsIgnoreCase("adv")) {
            // Clearing the task leaves MainActivity as the only activity, so an ad-launched page
            // returns to the app home.
            nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads empty content and clears history, then detaches the view from its parent
            // before destroy.
            webView.loadDataWithBaseURL(null, "", "text.html", "utf-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, "", "text.html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Setting the field to null makes a repeated onDestroy skip this cleanup.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onComplete(Object o) {
        ToastUtil.centerToast(mContext, "分享成功");
    }

    /**
     * QQ share errors and warnings are ignored and show no message to the user.
     */
    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {
        ToastUtil.centerToast(mContext, "分享取消");
    }

    @Override
    public void onWarning(int i) {

    }
}
