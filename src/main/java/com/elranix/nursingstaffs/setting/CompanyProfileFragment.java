/*
 * Shows the company profile page in a WebView. initView configures the view and its settings, and
 * initData loads the profile route under the portal base address and attaches default clients.
 * initData uses the webSettings field that initView assigns, so initView has to run first.
 */
package com.elranix.nursingstaffs.setting;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CompanyProfileFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;

    private WebSettings webSettings;
    /**
     * Fragment part appended to the portal base address in initData.
     */
    private static final String COMPANY = "#/companyProfile";

    @Override
    protected void listener() {

    }

    @Override
    public int getLayId() {
        return R.layout.fragment_company_profile;
    }

    @Override
    public void initData() {
        webView.loadUrl("http://portal.example/hl/" + COMPANY);
        SensorsDataAutoTrackHelper.loadUrl2(webView, "http://portal.example/hl/" + COMPANY);
        // Fixes text scaling at 100 percent, so the system font-size setting does not enlarge the
        // page text.
        webSettings.setTextZoom(100);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.requestFocus();

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays the page out at its declared width and zooms out
        // to fit the screen. Zoom gestures stay enabled while the on-screen zoom buttons are
        // hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
