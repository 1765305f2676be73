/*
 * Shows one class's detail page in a WebView, or a fallback image panel when the URL is empty. The
 * URL travels in the fragment arguments. initView configures the WebView and stores its settings
 * in webSettings. initData reads that field and then chooses between the page and the fallback, so
 * initView has to run before initData. The host activity is read back from getActivity in initData
 * instead of being taken from the constructor field.
 */
package com.elranix.nursingstaffs.pays;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ClassDetailFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView detail;
    @BindView(R.id.iv_no_data)
    ImageView noDetail;
    @BindView(R.id.ll_no_data)
    LinearLayout noData;
    /**
     * This fallback picture is loaded into the no-data image on every initData, whether or not a
     * URL is present.
     */
    private String noDataImgUrl = "https://img.yzcdn.cn/vant/empty-image-default.png";
    private ClassDetailActivity mContext;
    private String detailUrl;
    private WebSettings webSettings;

    /**
     * The framework needs this no-argument form to recreate the fragment, and the arguments it
     * restores then supply the URL.
     */
    public ClassDetailFragment() {
    }

    public ClassDetailFragment(ClassDetailActivity mContext, String detailUrl) {
        this.mContext = mContext;
        this.detailUrl = detailUrl;
        // Kept in the arguments, so a fragment that the system restores shows the same detail.
        Bundle args = new Bundle();
        args.putString("detailUrl", detailUrl);
        setArguments(args);
    }

    @Override
    protected void listener() {

    }

    @Override
    public int getLayId() {
        return R.layout.fragment_class_detail;
    }

    @Override
    public void initData() {
        // Both fields are read again here because the constructor values are gone after the system
        // recreates the fragment through the no-argument constructor.
        mContext = (ClassDetailActivity) getActivity();
        detailUrl = getArguments().getString("detailUrl");
        Glide.with(mContext).load(noDataImgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(noDetail);
        // TextUtils.isEmpty treats null and "" alike, and ClassDetailPresenter passes "" for an
        // entry whose extJson parses to no map.
        if (TextUtils.isEmpty(detailUrl)) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            detail.loadUrl(detailUrl);
            SensorsDataAutoTrackHelper.loadUrl2(detail, detailUrl);
            // webSettings is assigned in initView, so this line depends on initView having run. A
            // zoom of 100 keeps the text at 100 percent of the page's size.
            webSettings.setTextZoom(100);
            // With a WebViewClient set, followed links load inside this WebView instead of being
            // handed to another app.
            detail.setWebViewClient(new WebViewClient());
            detail.setWebChromeClient(new WebChromeClient());
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Remote debugging of page contents is turned on only for debuggable builds, and only on
        // API 19 and up, where this static method exists.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT
                && (detail.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        //支持获取手势焦点，输入用户名、密码或其他
        detail.requestFocus();
        //取消滚动条
        detail.setVerticalScrollBarEnabled(false);
        detail.setHorizontalScrollBarEnabled(false);
        webSettings = detail.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false); //解决图片不显示
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); //设置显示缩放按钮
        webSettings.setDisplayZoomControls(false); //不显示webview缩放按钮

        // From API 21, compatibility mode lets an https page still load some http resources and
        // the view draws on a hardware layer. Older versions use a software layer.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            detail.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }else {
            detail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
