/*
 * Shows a notice or article in a WebView and chooses how to load the intent's "url" extra from its
 * content and the "type" extra. Image-like URLs and http URLs are loaded directly, and type "pdf"
 * wraps the URL in the bundled show_pdf.html page. A non-http value is loaded as-is for type "tc".
 * Any other non-http value is treated as a menu name: its HTML is fetched from the guide-data
 * service, and bracketed image names in it are turned into img tags. initView sets up the WebView,
 * the JS bridge and the client that dismisses the loading dialog, and initData relies on the
 * webSettings it stores. The back key and the back icon both call onClickBack.
 */
package com.elranix.nursingstaffs.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.MarqueeTextView;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 公告详情
 */
public class WebShowActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    MarqueeTextView title;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.include_title)
    LinearLayout includeTitle;

    /**
     * Set from the "type" extra and null if that extra is missing; every check calls
     * TextUtils.isEmpty before comparing it.
     */
    private String type = "";
    /**
     * Loading dialog created in initView and dismissed each time a page finishes loading.
     */
    private AlertDialog dialog;
    /**
     * Stored by initView and reused by initData to set the text zoom for each loading path.
     */
    private WebSettings webSettings;
    private LoginBean loginBean;

    @Override
    public int getLayId() {
        return R.layout.activity_web_show;
    }

    @Override
    public void initData() {
        // The saved login data is read under "userInfo"; getGuideData sends its app name with the
        // request.
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        Intent intent = getIntent();
        //公告或者资讯的标题
        String titleStr = intent.getStringExtra("title");
        title.setText(titleStr);
        SensersAnalyticsUntil.addPageViewUrl(mContext,title.getText().toString());
        //公告或者资讯的链接和类型
        String webUrl = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        // An unlimited repeat count plus a focusable, single-line, horizontally scrolling setup
        // lets a long title scroll as a marquee instead of being cut off.
        title.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        title.setFocusable(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSingleLine();
        title.setFocusableInTouchMode(true);
        title.setHorizontallyScrolling(true);
        // Image detection is a case-sensitive substring test against the listed spellings anywhere
        // in the URL, not only its extension; a URL that matches is loaded directly at text zoom
        // 100.
        if ((webUrl.contains("gif") || webUrl.contains("jpg") || webUrl.contains("jpeg") || webUrl.contains("png")
                || webUrl.contains("GIF") || webUrl.contains("JPG") || webUrl.contains("PNG") ||
                webUrl.contains("bmp"))) {
            webSettings.setTextZoom(100);
            webView.loadUrl(webUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView,webUrl);
        } else {
            // A startsWith("http") test alone already accepts "https" URLs.
            if (webUrl.startsWith("http") || webUrl.startsWith("https")) {
                //文字缩放比例，100为原始大小
                webSettings.setTextZoom(100);
                webView.setWebChromeClient(new WebChromeClient());
                //缩放至屏幕适配
                webView.getSettings().setLoadWithOverviewMode(true);
                if (!TextUtils.isEmpty(type)) {
                    if (type.equalsIgnoreCase("pdf")) {
                        WebView webview = webView;
                        // The bundled show_pdf.html page receives the document URL as its query
                        // string, and the title bar is shown for this type.
                        String url = "file:///android_asset/show_pdf.html?" + webUrl;
                        webview.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webview,url);
                        includeTitle.setVisibility(View.VISIBLE);
                    } else if (type.equalsIgnoreCase("mryl")) {
                        WebView webview1 = webView;
                        webview1.loadUrl(webUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webview1,webUrl);
                        // Type "mryl" loads the URL as-is but hides the title bar.
                        includeTitle.setVisibility(View.GONE);
                    } else {
                        WebView webview2 = webView;
                        webview2.loadUrl(webUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webview2,webUrl);
                    }
                } else {
                    WebView webview = webView;
                    webview.loadUrl(webUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webview,webUrl);
                }
            } else {
                // A non-http value is still loaded as a URL for type "tc"; otherwise it is passed
                // to getGuideData as a menu name.
                if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("tc")) {
                    WebView webView1 = webView;
                    webView1.loadUrl(webUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView1,webUrl);
                } else {
                    getGuideData(webUrl);
                    // Guide content uses text zoom 250, and the WebView gets a start and end
                    // margin of 24 and a top margin of 16; raw ints in LayoutParams are pixels.
                    webSettings.setTextZoom(250);
                    // This cast requires the WebView's parent to be a ConstraintLayout.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
                    layoutParams.setMarginStart(24);
                    layoutParams.setMarginEnd(24);
                    layoutParams.topMargin = 16;
                    webView.setLayoutParams(layoutParams);
                }
            }
        }
        Log.e("显示url", webUrl);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            onClickBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否点击的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClickBack();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClickBack() {
        //adv 类型返回时跳转到首页
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("adv")) {
            // For type "adv", back clears the task and starts MainActivity fresh instead of
            // returning to the previous screen.
            nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        dialog = SlipDialog.getInstance().loadingDialog(mContext);
        //打开调试功能,可以从浏览器中连接
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings = webView.getSettings();
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //不阻止网络图片
        webSettings.setBlockNetworkImage(false);
        //允许加载本地文件html 即 file协议
        webSettings.setAllowFileAccess(true);
        //启用JS脚本
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕适配
        webSettings.setLoadWithOverviewMode(true);
        //启用支持缩放
        webSettings.setSupportZoom(true);
        //显示缩放工具
        webSettings.setBuiltInZoomControls(true);
        //不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //混合模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            //硬件加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Page scripts can reach NativeJsBridge as window.android, and its callAndroidMethod
        // closes this screen.
        webView.addJavascriptInterface(new NativeJsBridge(WebShowActivity.this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is dismissed after every finished load; calling dismiss on a dialog
                // that is not showing has no effect.
                dialog.dismiss();
            }
        });
    }

    //获取引导页数据
    private void getGuideData(String lastMenuName) {
        ExaReq.getInstance().getService(ExaApi.class)
                .guideData(loginBean.getAppEName(), lastMenuName)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> stringBaseBean) {
                        // Status 200 renders the HTML. Status 401 sends the user to LoginActivity
                        // and clears the task. Any other status shows the server's msg as a toast.
                        if (stringBaseBean.getStatus() == 200) {
                            //处理html中含有的图片信息
                            WebView webView1 = webView;
                            // Each bracketed image name is turned into an img tag whose src is the
                            // fixed image directory followed by that name.
                            String html = replaceImageUrl(stringBaseBean.getData(), "https://testimages.example/tk_img/ImgDir_GJZC_KQYX_YTMJ/");
                            // If the data was empty, replaceImageUrl returns null and null is
                            // loaded.
                            webView1.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView1,null, html, "text/html", "utf-8", null);
                        } else if (stringBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, stringBaseBean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "get guide data is error:" + e.toString());
                    }
                }));
    }


    /**
     * Example: "a[x.png]b" is split on "[" into "a" and "x.png]b". "a" is kept as-is. "x.png]b"
     * holds an image suffix and a "]", so splitting on "]" gives "x.png" and "b", and the output
     * is "a", an img tag with src url + "x.png", then "b". This returns null for empty input,
     * returns the input unchanged when it lacks any of "[", "]" or ".", and returns it unchanged
     * on any exception.
     */
    private String replaceImageUrl(String str, String url) {
        try {
            if (TextUtils.isEmpty(str)) return null;
            StringBuilder newStr = new StringBuilder();
            if (str.contains("[") && str.contains("]") && str.contains(".")) {
                //图片地址格式为：[xxxx.xxxx]
                String[] strings = str.split("\\["); // [ 在正则中需要转义
                // Text before the first "[" is copied without change.
                newStr.append(strings[0]);
                for (int i = 1, size = strings.length; i < size; i++) { // 跳过了第一个下标的东西 因此从下标1开始遍历
                    String tmp = strings[i];  // 期望形如 xxx]xxx
                    // 再来一层保险 根据图片后缀名 来判断是否为图片
                    if (isAssetTypeAnImage(tmp) && tmp.contains("]")) {
                        String[] splits = tmp.split("]");
                        // 换成富文本样式
                        newStr.append("<img style=\"width:100%;max-width:100%;height:auto;\" src=\"")
                                .append(url).append(splits[0])
                                .append("\"/>");
                        // 图片后面可能没有其他文字
                        if (splits.length > 1) {
                            newStr.append(splits[1]);
                        }
                    } else {
                        // A piece that is not an image gets back the "[" that split removed, so
                        // ordinary bracketed text survives.
                        newStr.append("[").append(tmp);
                    }
                }
                Log.d("图片HTML", newStr.toString());
                return newStr.toString();
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * This returns true when any listed suffix appears anywhere in the string; the match is
     * case-sensitive, so ".PNG" does not count.
     */
    private boolean isAssetTypeAnImage(String s) throws Exception {
        String[] urls = {".png", ".jpg", ".jpeg", ".bmp", ".gif", ".webp", ".psd", ".svg", ".tiff"};
        for (String url : urls) {
            if (s.contains(url)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 按返回键关闭 android和h5交互
     */
    public class NativeJsBridge {
        Context context;

        NativeJsBridge(Context context) {
            this.context = context;
        }

        /**
         * Page script calls this as android.callAndroidMethod(url, name); both arguments are only
         * logged, and then the screen is closed.
         */
        @JavascriptInterface
        public void callAndroidMethod(String url, String name) {
            Log.e(TAG, "callAndroidMethod: " + url + "\n" + name);
            finish();
        }
    }

}
