/*
 * Runs as the entry screen: it records analytics, asks for privacy consent on first launch, then
 * routes the user onward. Consent state lives in SPUtils under "FIRST"; agreeing stores true and
 * continues, refusing stores false and kills the process. goNext fills in-memory share options and
 * screen size. If isAdv is set, it opens the ad screen and waits for onActivityResult with
 * Request_Code and Result_Code before calling jumpPager. jumpPager picks login, subject or main
 * from the cached "userInfo" LoginBean. A denied permission result shows a settings dialog instead
 * of moving on.
 */
package com.elranix.nursingstaffs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.elranix.nursingstaffs.adv.AdvActivity;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.ShareBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.subject.SubjectActivity;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.elranix.nursingstaffs.web.WebShowActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    /**
     * 是否要展示广告
     */
    public static Boolean isAdv = true;

    private static final int PERMISSION_REQUEST_CODE = 1001;
    String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE};


    /**
     * Loaded from SPUtils in initData; false means the consent dialog must be shown.
     */
    private boolean isFirst = false;
    private static String isFirstStr = "FIRST";

    /**
     * Request_Code tags the ad-screen launch, and onActivityResult needs both codes to match
     * before it continues.
     */
    public static final int Request_Code = 1;
    public static final int Result_Code = 1;

    @Override
    public int getLayId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        Constants.isTrue = true;
        //发送神策事件
        SensersAnalyticsUntil.addPageView(mContext, getString(R.string.splash));
        //统计激活量
        SensersAnalyticsUntil.trackAppInstall();
        //跳转页面

        isFirst = SPUtils.getInstance().getBoolean(mContext, isFirstStr, false);
        Log.e("第一次进入", isFirst + "");
        // The dialog is shown again on every launch until the user agrees, because refusing stores
        // false.
        if (isFirst == false) {
            String content = "感谢您信任并使用护理人，在您使用护理人服务前，请认真阅读《护理人使用协议》《隐私政策》，以了解用户权利义务和个人信息处理规则。如果您同意前述和以下内容，请点击“同意”开始使用我们的产品和服务。\n" +
                    "1、为向您提供相关基本功能，我们会收集使用必要信息；\n" +
                    "2、未经您同意，我们不会从第三方获取、共享或向其提供您的信息；\n" +
                    "3、您可以在系统中撤回授权。";
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(40);
            style.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent agreement = new Intent(mContext, WebShowActivity.class);
                    agreement.putExtra("title", "护理人使用协议");
                    agreement.putExtra("url", "http://docs.example/hl/#/agreement");
                    nextActivity(agreement,false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_4CA));
                    ds.setUnderlineText(false);
                }
            };
            // Span offsets are hard-coded into content: characters 28 to 36 are 《护理人使用协议》 and 37
            // to 42 are 《隐私政策》. Any edit to the text before them moves these ranges.
            style.setSpan(clickableSpan, 28, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent policy = new Intent(mContext, WebShowActivity.class);
                    policy.putExtra("title", "隐私政策");
                    policy.putExtra("url", "http://docs.example/hl/#/policy");
                    nextActivity(policy,false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_4CA));
                    ds.setUnderlineText(false);
                }
            };
            style.setSpan(clickableSpan1, 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The first listener handles agreement and the second handles refusal. System.exit
            // ends the process without finishing this activity.
            SlipDialog.getInstance().isFirstDialog(mContext, "协议与政策", style, view -> {
                SPUtils.getInstance().saveBoolean(mContext, isFirstStr, true);
                goNext();
            }, view -> {
                SPUtils.getInstance().saveBoolean(mContext, isFirstStr, false);
                System.exit(1);
            });
        } else {
            goNext();
        }
    }

    /**
     * Runs only after consent, either given now or stored earlier.
     */
    private void goNext(){
        //放入内存中
        List<ShareBean> shareBeans = new ArrayList<>();
        shareBeans.add(new ShareBean(R.drawable.ic_share_icon_wechat, "微信好友"));
        shareBeans.add(new ShareBean(R.drawable.ic_share_icon_wechat_friends, "朋友圈"));
        shareBeans.add(new ShareBean(R.mipmap.icon_share_link, "复制链接"));
        Constants.getInstance().setShareBeans(shareBeans);
        //宽高存入内存
        Constants.WIDTH = ScreenUtils.getScreenWidth();
        Constants.HEIGHT = ScreenUtils.getScreenHeight();


        if (isAdv) {
            LoginBean beanCache = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
            // Before the ad screen opens, it clears the advShow flag on the cached user and writes
            // it back, but only for a user whose appCName is already set.
            if (beanCache != null && beanCache.getAppCName() != null) {
                beanCache.setAdvShow(false);
                SPUtils.getInstance().savaData(mContext, "userInfo", beanCache);
            }
            Intent intent = new Intent(this, AdvActivity.class);
            nextActivity(intent, Request_Code);
        } else {
            jumpPager();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from the ad screen leaves the user on this splash screen.
        if (requestCode == Request_Code && resultCode == Result_Code) {
            jumpPager();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // 如果所有的权限都授予了,则直接跳转页面
                if (isAdv) {
                    LoginBean beanCache = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
                    if (beanCache != null && beanCache.getAppCName() != null) {
                        beanCache.setAdvShow(false);
                        SPUtils.getInstance().savaData(mContext, "userInfo", beanCache);
                    }
                    Intent intent = new Intent(this, AdvActivity.class);
                    nextActivity(intent, Request_Code);
                } else {
                    jumpPager();
                }
            } else {
                //如果没全部授权，弹出提示框
                showPermissionDialog();
            }
        }
    }

    /**
     * Routing order: no cached user goes to login; a user without appCName goes to subject
     * selection; otherwise the user goes to the main screen. The true flag is passed in every
     * branch.
     */
    private void jumpPager() {
        //判断是否登录
        LoginBean beanCache = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        if (beanCache != null) {
            if (beanCache.getAppCName() != null) {
                nextActivity(MainActivity.class, true);
            } else {
                mContext.nextActivity(SubjectActivity.class, true);
            }
        } else {

            nextActivity(LoginActivity.class, true);
        }
    }

    /**
     * Caches the permission dialog so that repeated denials reuse one instance instead of stacking
     * new ones.
     */
    AlertDialog openAppDetDialog = null;

    /**
     * 显示提示权限对话框
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"外部存储器读写权限及拨打电话权限\",否则会影响视频下载的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Opens this app's own details page in system settings, where the user can grant
                // the permissions.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        // The builder is rebuilt on each call, but only the first one is kept, so its texts and
        // listeners are the ones that stay in use.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        // Skips show() while the dialog is already visible, so a second denial does not open a
        // duplicate.
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

}
