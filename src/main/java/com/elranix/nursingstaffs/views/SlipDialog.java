/*
 * Builds and shows the app's pop-ups: confirmations, purchase prompts, share and note bottom
 * sheets, a full-screen loading spinner, a chain of advert pop-ups and a side review menu. Each
 * public method inflates its own layout into a new AlertDialog, fills in the caller's text and
 * wires its buttons to lambdas that capture that local dialog, so nothing is kept between calls
 * except the singleton itself. Results return to the caller through ViewClickListener,
 * ItemClickListener or ViewStrListener callbacks, and many confirm buttons close the dialog only
 * when a listener was passed. Button handlers finish by reporting the click to the analytics
 * helper. loadingDialog, AdvDialog and review cast the context to Activity or MainActivity, so
 * they need such a context.
 */
package com.elranix.nursingstaffs.views;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.databank.DataBankActivity;
import com.elranix.nursingstaffs.databank.bankdetail.BankDetailActivity;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.CardDataBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.ShareBean;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.info.InfoActivity;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.interfaces.ViewClickListener;
import com.elranix.nursingstaffs.interfaces.ViewStrListener;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.main.home.live.LivePlayActivity;
import com.elranix.nursingstaffs.main.home.yun.YunClassActivity;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreCourseColumnActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreLatestActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreRecommendActivity;
import com.elranix.nursingstaffs.main.my.ShareAdapter;
import com.elranix.nursingstaffs.pays.BuyClassActivity;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.web.InfoShowActivity;
import com.elranix.nursingstaffs.web.WebShowActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Dialog factory with no per-dialog state: callers get it through getInstance and call one method
 * per pop-up, and each dialog's buttons reach only the objects captured in that call.
 */
public class SlipDialog {
    /**
     * Created on the first getInstance call; SlipDialog has no other fields, so every caller
     * sharing this one instance shares no dialog data.
     */
    private static SlipDialog instance = null;

    /**
     * Lazily creates the instance the first time and returns the same object on every later call.
     */
    public static SlipDialog getInstance() {
        if (instance == null) {
            instance = new SlipDialog();
        }
        return instance;
    }

    /**
     * 打电话
     * @param mContext
     * @param title
     * @param content
     * @param phone
     */
    public void callPhoneHint(Context mContext, String title, String content, String phone) {
        // Inflated with a null parent, so the root view's own layout parameters are not applied
        // until the dialog window hosts it.
        View view = View.inflate(mContext, R.layout.dialog_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        // builder.show() creates, displays and returns the dialog, which gives the click lambdas
        // below a reference they can dismiss.
        AlertDialog dialog = builder.show();
        // A transparent window background hides the default dialog frame, so only the inflated
        // layout's own background is visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView hint_title = view.findViewById(R.id.tv_hint_title);
        TextView hint = view.findViewById(R.id.tv_hint_content);;
        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        hint_title.setText(title);
        // Content and number are joined with no separator, so any spacing must end the content
        // string; e.g. content "Call: " and phone "123" show "Call: 123".
        hint.setText(content + phone);
        btn_right.setText("确定");
        btn_cancel.setText("取消");
        btn_right.setOnClickListener(v -> {
            dialog.dismiss();
            // ACTION_CALL places the call directly instead of opening the dialer, which the
            // platform allows only when the app holds the CALL_PHONE permission; the tel: scheme
            // wraps the raw phone string.
            Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone));
            mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 单 按钮弹框 文字弹框
     * @param mContext
     * @param hintContext
     */
    public void btn1Hint(Context mContext, String hintContext) {
        // Uses its own one-button layout with no title; the message is the only text set.
        View view = View.inflate(mContext, R.layout.dialog_btn1_right_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView hint = view.findViewById(R.id.tv_hint_content);;
        Button btn_confirm = view.findViewById(R.id.btn_confirm);

        hint.setText(hintContext);
        // The single button only closes the dialog and passes nothing back, so this suits messages
        // the user just acknowledges.
        btn_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 单 按钮弹框 文字弹框
     * blue Color
     */
    public void btn1HintBlue(Context mContext, String title, String hintContext, String strConfirm, ViewClickListener listener) {
        // Blue one-button layout with a title and a caller-supplied button label.
        View view = View.inflate(mContext, R.layout.dialog_btn1, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // 设置点击屏幕外不消失
        dialog.setCancelable(false);

        // Because the dialog was made non-cancelable above, both the back key and outside taps are
        // ignored, so the confirm button is the only way out.
        TextView tv_title = view.findViewById(R.id.tv_title);

        TextView hint = view.findViewById(R.id.tv_hint_content);;
        Button btn_confirm = view.findViewById(R.id.btn_confirm);

        tv_title.setText(title);
        hint.setText(hintContext);
        btn_confirm.setText(strConfirm);
        // The dialog closes only after the listener runs; with a null listener the button merely
        // reports the click and, since the dialog is not cancelable, it stays on screen.
        btn_confirm.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 双 按钮弹框 文字弹框
     * @param mContext
     * @param strTitle
     * @param hintContent
     */
    public void btn2Hint(Context mContext, String strTitle, String hintContent, ViewClickListener listener) {
        // Two-button layout with fixed button labels taken from the layout itself.
        View view = View.inflate(mContext, R.layout.dialog_btn2_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView title = view.findViewById(R.id.tv_title);
        TextView hint = view.findViewById(R.id.tv_hint_content);;
        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        title.setText(strTitle);
        hint.setText(hintContent);
        // The right button hands the click to the caller and then closes; a null listener leaves
        // the dialog open. Cancel always closes without calling back.
        btn_right.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 双 按钮弹框 文字弹框
     * @param mContext
     * @param strTitle
     * @param hintContent
     */
    public void btn2HintRestart(Context mContext, String strTitle, String hintContent, ViewClickListener listener) {
        // Same layout and wiring as btn2Hint; the difference lies in the cancel button, which also
        // records a labelled analytics event.
        View view = View.inflate(mContext, R.layout.dialog_btn2_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView title = view.findViewById(R.id.tv_title);
        TextView hint = view.findViewById(R.id.tv_hint_content);;
        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        title.setText(strTitle);
        hint.setText(hintContent);
        btn_right.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_cancel.setOnClickListener(v -> {
            // The event is recorded before dismissing, tagged with the cancel label and the
            // restart_chapter string resource.
            SensersAnalyticsUntil.addButton(v, "取消", mContext.getString(R.string.restart_chapter));
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 双 按钮弹框 文字弹框 L   -R
     * @param mContext
     * @param strTitle
     * @param hintContent
     */
    public void btn2Hint2(Context mContext, String strTitle, String hintContent, String sureStr, String cancelStr, ViewClickListener listener, ViewClickListener listenerCancel) {
        // Both button labels come from the caller and each button has its own callback; a button
        // closes the dialog only when its own listener is non-null.
        View view = View.inflate(mContext, R.layout.dialog_btn2_hint2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView title = view.findViewById(R.id.tv_title);
        TextView hint = view.findViewById(R.id.tv_hint_content);;
        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        btn_right.setText(sureStr);
        btn_cancel.setText(cancelStr);
        title.setText(strTitle);
        // An empty or null hint removes the body line with GONE, so it takes no space instead of
        // showing as an empty line.
        if (TextUtils.isEmpty(hintContent)) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }
        hint.setText(hintContent);
        btn_right.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_cancel.setOnClickListener(v -> {
            if (listenerCancel != null){
                listenerCancel.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 双 按钮弹框 文字弹框 L   -R
     * @param mContext
     * @param strTitle
     * @param hintContent
     */
    public void btn2Hint3(Context mContext, String strTitle, String hintContent, String sureStr, String cancelStr, ViewClickListener listener, ViewClickListener listenerCancel) {
        // Shares btn2Hint2's layout but styles part of the title, and it does not hide the body
        // line when the hint is empty.
        View view = View.inflate(mContext, R.layout.dialog_btn2_hint2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView title = view.findViewById(R.id.tv_title);
        TextView hint = view.findViewById(R.id.tv_hint_content);;
        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        // Marker phrase coloured inside the title; strTitle must contain it, because indexOf
        // returns -1 otherwise and setSpan then throws for a negative start.
        String code = "yt+短信验证码";
        int mStart = strTitle.indexOf(code);
        // The end is exclusive: the phrase is eight characters long, so a title where it starts at
        // index 4 gets the span 4 to 12.
        int mEnd = mStart + code.length();
        SpannableStringBuilder sTitle = new SpannableStringBuilder(strTitle);
        // SPAN_INCLUSIVE_INCLUSIVE matters only if text is later inserted at the span edges; the
        // builder is then handed to the TextView as styled text.
        sTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), mStart, mEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        title.setText(sTitle);
        btn_right.setText(sureStr);
        btn_cancel.setText(cancelStr);
        hint.setText(hintContent);
        btn_right.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_cancel.setOnClickListener(v -> {
            if (listenerCancel != null){
                listenerCancel.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 双 按钮弹框 文字弹框 L   -R
     * @param mContext
     * @param strTitle
     * @param hintContent
     */
    public void btn2Hint4(Context mContext, String strTitle, String hintContent, String hintContent2, String sureStr, String cancelStr, ViewClickListener listener, ViewClickListener listenerCancel) {
        // Adds a second body line. Unlike the first line, which is hidden when empty, it is always
        // shown.
        View view = View.inflate(mContext, R.layout.dialog_btn2_hint4, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView title = view.findViewById(R.id.tv_title);
        TextView hint = view.findViewById(R.id.tv_hint_content);
        TextView hint2 = view.findViewById(R.id.tv_hint_content2);
        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        btn_right.setText(sureStr);
        btn_cancel.setText(cancelStr);
        title.setText(strTitle);
        // hintContent2 is set with no emptiness check, so its line stays visible even when blank.
        hint2.setText(hintContent2);
        if (TextUtils.isEmpty(hintContent)) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }
        hint.setText(hintContent);
        btn_right.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_cancel.setOnClickListener(v -> {
            if (listenerCancel != null){
                listenerCancel.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 题型说明弹框
     * @param mContext
     * @param hintContext
     */
    public void testStyleExplain(Context mContext, String hintContext, ViewClickListener listener) {
        // Non-cancelable one-button dialog for a question-type explanation; as in btn1HintBlue,
        // only a non-null listener lets the button close it.
        View view = View.inflate(mContext, R.layout.dialog_test_style_explain, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // 设置点击屏幕外不消失
        dialog.setCancelable(false);

        TextView hint = view.findViewById(R.id.tv_hint_content);;
        Button btn_confirm = view.findViewById(R.id.btn_confirm);

        hint.setText(hintContext);
        // The caller's listener runs before dismissal, so it can read dialog-related state or
        // start the next screen while the pop-up is still showing.
        btn_confirm.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 双 按钮弹框 未答数量弹框 L   -R
     * @param mContext
     * @param strTitle
     * @param hintContent
     */
    public void unAnswerNum(Context mContext, String strTitle, String hintContent, String sureStr, String cancelStr, ViewClickListener listener, ViewClickListener listenerCancel) {
        // Same behaviour as btn2Hint2 with the unanswered-count layout; no count parameter exists,
        // so any number must already be part of strTitle or hintContent.
        View view = View.inflate(mContext, R.layout.dialog_un_answer_num, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView title = view.findViewById(R.id.tv_title);
        TextView hint = view.findViewById(R.id.tv_hint_content);;
        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        btn_right.setText(sureStr);
        btn_cancel.setText(cancelStr);
        title.setText(strTitle);
        if (TextUtils.isEmpty(hintContent)) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }
        hint.setText(hintContent);
        btn_right.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_cancel.setOnClickListener(v -> {
            if (listenerCancel != null){
                listenerCancel.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 购买提示
     * @param mContext
     */
    public void doNotVipComputer(Context mContext, String hint, boolean isClose) {
        // Purchase prompt that shows caller text instead of the fixed message used by doNotVip.
        View view = View.inflate(mContext, R.layout.dialog_hint_buy_vip_class_computer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // isClose decides whether back press and outside taps may close the dialog; when false,
        // only the on-screen buttons can.
        dialog.setCancelable(isClose);

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Buy records the button label, starts BuyClassActivity from the given context and then
        // closes the prompt.
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "去购买");
            mContext.startActivity(new Intent(mContext, BuyClassActivity.class));
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText(hint);

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 购买提示
     * @param mContext
     */
    public void doNotVipComputer(Context mContext, String hint, ViewClickListener listener, ViewClickListener listenerSure, boolean isClose) {
        // Overload that hands the purchase decision to the caller instead of opening the purchase
        // screen itself.
        View view = View.inflate(mContext, R.layout.dialog_hint_buy_vip_class_computer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(isClose);

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Buying is delegated to listenerSure; with a null listenerSure the button neither records
        // the label nor closes the dialog.
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            if (listenerSure != null){
                listenerSure.viewClickListener(v);
                SensersAnalyticsUntil.addButton(v, "去购买");
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText(hint);

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 购买提示
     * @param mContext
     */
    public void doNotVipGolden(Context mContext, String hint) {
        // Golden-styled purchase prompt. It keeps the default cancelable setting, shows the
        // caller's text, closes on the close button and starts BuyClassActivity on buy.
        View view = View.inflate(mContext, R.layout.dialog_hint_buy_vip_class_golden, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setText(hint);

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "去购买");
            mContext.startActivity(new Intent(mContext, BuyClassActivity.class));
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 根据 isFul 显示不同的提示图片
    public void isFulFeedback(Context mContext, int isFul) {
        // Feedback pop-up that shows one of two remote images and nothing else but a close icon.
        View view = View.inflate(mContext, R.layout.dialog_is_ful_feedback, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false); //触摸外部 dialog 不消失

        ImageView hint = view.findViewById(R.id.iv_hint);
        ImageView close = view.findViewById(R.id.iv_close);
        // Only 0 selects the first image; every other value, including negatives, selects the
        // second.
        if (isFul == 0) {
            // Glide loads the remote image asynchronously and ties the request to mContext's
            // lifecycle, so the dialog can appear before the picture arrives.
            Glide.with(mContext).load("http://images.example//hl/img/alert2.4e31f516.png").into(hint);
        } else {
            Glide.with(mContext).load("http://images.example//hl/img/alert.be96b3be.png").into(hint);
        }
        close.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 下载链接复制弹框
     * @param mContext
     * @param guid
     * @param appID
     */
    public void downloadHint(Context mContext, String guid, int appID) {
        // Offers a download address for copying rather than opening it in a browser.
        View view = View.inflate(mContext, R.layout.dialog_download_ccjx, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Built once when the dialog opens; guid is inserted as given through %s and appID as a
        // decimal through %d, e.g. guid abc and appID 7 end the query with guid=abc&appID=7.
        String downLoadUrl = String.format("http://files.example/download/pdfload?guid=%s&appID=%d", guid, appID);

        Button btn_copy = view.findViewById(R.id.btn_copy);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        btn_copy.setOnClickListener(v -> {
            // 获取剪贴板管理器：
            ClipboardManager myClipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData myClip = ClipData.newPlainText("text", downLoadUrl);
            // 将ClipData内容放到系统剪贴板里。
            myClipboard.setPrimaryClip(myClip);
            // The toast confirms the copy before the dialog closes; the clip carries the full
            // address under the label "text".
            ToastUtil.centerToast(mContext, "复制链接成功");
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //判断是否要删除弹框
    public void deleteDialog(Context mContext, ItemClickListener listener) {
        // Plain system-styled confirmation with no custom layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setMessage("确定要删除吗？");
        // Standard positive and negative buttons dismiss the dialog automatically after their
        // handler returns, which is why the confirm handler does not call dismiss.
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (listener != null) {
                // -1 is passed as the position argument, so the listener gets no item index from
                // it and must know by itself which item the prompt is about.
                listener.clickListener(-1);
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });

        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });

        AlertDialog alertDialog = builder.show();
        // Set after show(); outside taps are ignored, but the back key can still cancel.
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * 分享弹框
     * @param mContext
     * @param data
     * @param listener
     */
    public void shareDialog(Context mContext, List<ShareBean> data, ItemClickListener listener) {
        // Share chooser laid out as a bottom sheet listing the given options.
        View view = View.inflate(mContext, R.layout.dialog_share_way, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        // Unlike the centred pop-ups, this one uses a shaped background and is stretched to full
        // width and pinned to the bottom.
        window.setBackgroundDrawableResource(R.drawable.shape_share_bg);

        WindowManager.LayoutParams params = window.getAttributes();
        // The window's LayoutParams are read, changed and written back with setAttributes, which
        // is what applies the new width and height.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        dialog.setCanceledOnTouchOutside(false);

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        RecyclerView way_list = view.findViewById(R.id.rv_share_way);
        // data must not be null, because its size is read here. Options are laid out four per row,
        // e.g. six options give one row of four and one of two.
        ShareAdapter adapter = new ShareAdapter(data.size(), data);
        way_list.setLayoutManager(new GridLayoutManager(mContext, 4));
        way_list.setAdapter(adapter);
        // Picking an option forwards its adapter position and closes the sheet; without a listener
        // the tap does nothing and the sheet stays.
        adapter.setListener(position -> {
            if (listener != null) {
                listener.clickListener(position);
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * 提示开通
     * @param mContext
     * @param listener
     */
    public void doNotVip(Context mContext, ViewClickListener listener, boolean isClose) {
        // Trial-account prompt with a fixed, partly coloured message and a caller-handled close
        // button.
        View view = View.inflate(mContext, R.layout.dialog_hint_buy_vip_class, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(isClose);

        TextView hint = view.findViewById(R.id.tv_hint);

        // Fixed four-line message; the span offsets below depend on the exact characters of its
        // first two lines.
        String strHint = "您当前的班次为试用版\n该功能购买一下任意班次方可使用\n加强特惠班、无忧特惠班\n基础题课、精讲课程班";

        SpannableString spann= new SpannableString(strHint);
        // Offsets count chars: line one holds indices 0–9 and its newline is 10, so 7 to 10
        // colours its last three characters. Line two runs 11–25 with its newline at 26, so the
        // second span colours from that newline to the end, which is the last two lines.
        spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_55B)), 7, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFA)), 26, strHint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        hint.setText(spann);

        // Close goes to the caller and dismisses only when listener is non-null, whereas buy
        // always opens BuyClassActivity and closes.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "去购买");
            mContext.startActivity(new Intent(mContext, BuyClassActivity.class));
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 提示开通
     * @param mContext
     */
    public void doNotVip(Context mContext) {
        // Same message and colouring as the listener overload, but close just dismisses and the
        // dialog keeps the default cancelable setting.
        View view = View.inflate(mContext, R.layout.dialog_hint_buy_vip_class, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView hint = view.findViewById(R.id.tv_hint);

        String strHint = "您当前的班次为试用版\n该功能购买一下任意班次方可使用\n加强特惠班、无忧特惠班\n基础题课、精讲课程班";

        SpannableString spann= new SpannableString(strHint);
        spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_55B)), 7, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFA)), 26, strHint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        hint.setText(spann);

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "去购买");
            mContext.startActivity(new Intent(mContext, BuyClassActivity.class));
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 提示开通
     * @param mContext
     */
    public void doNotVip(Context mContext, String hintStr) {
        View view = View.inflate(mContext, R.layout.dialog_hint_buy_vip_class, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // 设置点击屏幕外不消失
        dialog.setCancelable(false);

        TextView hint = view.findViewById(R.id.tv_hint);
        // Only the two fixed lines remain, so 26 is still the second newline and all of hintStr
        // gets the second colour; an empty hintStr gives a 27-char string whose span covers only
        // that newline, and a null one is appended as the text "null".
        String strHint = "您当前的班次为试用版\n该功能购买一下任意班次方可使用\n" + hintStr;

        SpannableString spann= new SpannableString(strHint);
        spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_55B)), 7, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFA)), 26, strHint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        hint.setText(spann);

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "去购买");
            mContext.startActivity(new Intent(mContext, BuyClassActivity.class));
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 购买弹框
     * @param mContext
     */
    public void doNotVip(Context mContext, boolean isClose) {
        // Same text and colours again; isClose alone controls back-press and outside-tap
        // cancelling, and close always dismisses.
        View view = View.inflate(mContext, R.layout.dialog_hint_buy_vip_class, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(isClose);

        TextView hint = view.findViewById(R.id.tv_hint);

        String strHint = "您当前的班次为试用版\n该功能购买一下任意班次方可使用\n加强特惠班、无忧特惠班\n基础题课、精讲课程班";

        SpannableString spann= new SpannableString(strHint);
        spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_55B)), 7, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFA)), 26, strHint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        hint.setText(spann);

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "去购买");
            mContext.startActivity(new Intent(mContext, BuyClassActivity.class));
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
    /**
     * 提示蓝色 深色
     * @param mContext
     */
    public void doNotVipBlueDeep(Context mContext, String hint) {
        // Dark-blue purchase prompt with caller text; it keeps the default cancelable setting.
        View view = View.inflate(mContext, R.layout.dialog_hint_buy_vip_class_blue_deep, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setText(hint);

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            SensersAnalyticsUntil.addButton(v, "去购买");
            mContext.startActivity(new Intent(mContext, BuyClassActivity.class));
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //输入笔记文字
    public void inputNote(Context mContext, CardDataBean cardDataBean, ViewStrListener listener) {
        View view = View.inflate(mContext, R.layout.dialog_note_input, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        // Shown as a full-width bottom sheet with the same window setup as shareDialog.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_share_bg);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        EditText note = view.findViewById(R.id.et_note);
        // cardDataBean must not be null. An existing note prefills the field, so the user edits it
        // instead of starting from empty text.
        if (!TextUtils.isEmpty(cardDataBean.getUserNote()))
            note.setText(cardDataBean.getUserNote());

        // Save sends the current text, possibly empty, to the caller and always closes, even with
        // a null listener; the close icon discards the edit.
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (listener != null){
                listener.strListener(v, note.getText().toString());
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


    }

    /**
     * 游客提示弹框
     * @param mContext
     */
    public void visitorHint(Context mContext, ViewClickListener listener) {
        View view = View.inflate(mContext, R.layout.dialog_visitor_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        // The right button only closes. Cancel calls the listener but does not dismiss, so the
        // dialog stays open after the listener returns unless something else closes it.
        btn_right.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_cancel.setOnClickListener(v -> {
            if(listener != null){
                listener.viewClickListener(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 游客提示弹框
     * @param mContext
     */
    public void visitorHint(Context mContext, ViewClickListener listener, ViewClickListener listener1) {
        View view = View.inflate(mContext, R.layout.dialog_visitor_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        // Here the dialog is dismissed before listener1 runs, so anything listener1 opens is not
        // covered by this prompt; a null listener1 leaves the right button inert.
        btn_right.setOnClickListener(v -> {
            if(listener1 != null){
                dialog.dismiss();
                listener1.viewClickListener(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel behaves as in the one-listener overload and leaves the dialog open.
        btn_cancel.setOnClickListener(v -> {
            if(listener != null){
                listener.viewClickListener(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 网络加载
    public AlertDialog loadingDialog(Context mContext) {
        // The LoadingDialog style is applied through the builder; the view is never given to the
        // builder and is set on the window after show instead.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.LoadingDialog);
        View view = View.inflate(mContext, R.layout.dialog_loading, null);
        // create() builds without showing, so the GIF load can begin before the dialog appears.
        AlertDialog dialog = builder.create();

        ImageView loading = view.findViewById(R.id.iv_loading);
        // Plays the resource as an animated GIF; DATA keeps the original source data in Glide's
        // disk cache for later loads.
        Glide.with(mContext).asGif().load(R.mipmap.load_img).diskCacheStrategy(DiskCacheStrategy.DATA).into(loading);

        // Shown before the window is sized, because setContentView below must replace the content
        // the AlertDialog installs while showing.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_white);

        WindowManager.LayoutParams p = window.getAttributes();

        // Both branches size the window to the full physical display, including areas such as
        // system bars that plain display metrics leave out.
        if (Build.VERSION.SDK_INT < 17) {
            // 低版本通过反射获取屏幕真实尺寸
            Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            try{
                // Reflection reaches getRealMetrics on platform levels below 17; if the lookup or
                // call throws, the trace is printed and dm keeps its unfilled values.
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display,dm);
            }catch(Exception e){
                e.printStackTrace();
            }
            p.width = dm.widthPixels;
            p.height = dm.heightPixels;
        } else if(Build.VERSION.SDK_INT >= 17){
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity)mContext).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            p.width = dm.widthPixels;
            p.height = dm.heightPixels;
        }

        // mContext is cast to Activity above, so this method needs an Activity context.
        dialog.getWindow().setAttributes(p);
        window.setContentView(view);
        // Returned so the caller can dismiss the spinner when its work finishes; nothing in this
        // method dismisses it.
        return dialog;
    }

    /**
     * 广告弹框
     * @param mContext
     * @param advList
     * @param currentIndex
     */
    public void AdvDialog(Context mContext, List<BannerBean> advList, int currentIndex) {

        // Guards the chain: closing one advert calls this method again with the next index, and
        // once the index reaches the list size this check logs and returns, ending the sequence.
        // E.g. with three adverts, index 3 stops it. Null or empty lists stop at once.
        if (advList == null || advList.size() == 0 || advList.size() <= currentIndex) {
            Log.e("SlipDialog", "AdvDialog error");
            return;
        }

        BannerBean advBean = advList.get(currentIndex);
        // Captured by the close handler so that each close advances by exactly one.
        int nextIndex = currentIndex + 1;

        String title = advBean.getName();
        String url = advBean.getImg_url();
        String tz_url = advBean.getTz_url();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Set on the builder, so back press and outside taps cannot close the advert; only the
        // close button can, and it always moves on to the next one.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View view = View.inflate(mContext, R.layout.dialog_adv, null);
        ImageView iv_fm = view.findViewById(R.id.iv_fm);
        ImageButton img_btn = view.findViewById(R.id.img_btn_cancel);

        // A 10-pixel corner radius is applied to the bitmap, and a failed load shows the fallback
        // mipmap instead.
        RoundedCorners roundedCorners = new RoundedCorners(10);
        //通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .error(R.mipmap.icon_quick_login_bg);
        Glide.with(mContext).load(advBean.getImg_url()).apply(options).into(iv_fm);
        // Tapping the image passes 2 and the advert id to MainActivity's presenter, then routes by
        // the advert's jump fields; the dialog stays open afterwards.
        iv_fm.setOnClickListener(v -> {
            Log.e("", "AdvDialog: 弹框点击");
            // Read here because some routes below store a label in the saved user info; mContext
            // must be MainActivity for the casts that follow.
            LoginBean loginBean = SPUtils.getInstance().getData(mContext,"userInfo", LoginBean.class);

            ((MainActivity)mContext).getmPersenter().addBannerShow(2, advBean.getId());

            // An empty jump type leads to no navigation. Type "1", compared case-insensitively,
            // opens an in-app web page with the advert name as title and tz_url as address; any
            // other type treats tz_url as an internal route.
            if (!TextUtils.isEmpty(advBean.getTz_type())) {
                if (advBean.getTz_type().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(mContext, WebShowActivity.class);
                    intent.putExtra("title", advBean.getName());
                    intent.putExtra("url", advBean.getTz_url());
                    ((MainActivity)mContext).nextActivity(intent, false);
                } else {
                    // tz_url is split on hyphens, and the part count picks the target, e.g.
                    // "12-3-45" gives three parts and "12-2" two.
                    String[] split = advBean.getTz_url().split("-");

                    // nbtz_type chooses the section; an empty value, or one outside "1" to "4",
                    // leads to no navigation.
                    if (!TextUtils.isEmpty(advBean.getNbtz_type())) {
                        switch (advBean.getNbtz_type()) {
                            case "1"://云课堂
                                // Three parts: the third is a course id for
                                // CourseDetailPlayActivity, e.g. "12-3-45" opens course 45.
                                if (split.length == 3) {
                                    Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
                                    intent.putExtra("id", split[2]);
                                    ((MainActivity)mContext).nextActivity(intent, false);
                                    break;
                                } else if (split.length == 2) {
                                    // Two parts: the first is parsed as the label id and saved
                                    // into the stored user info, then the second picks the list
                                    // screen; e.g. "12-2" saves label 12 and opens
                                    // MoreLatestActivity. A second part other than 1–3 saves the
                                    // label but opens nothing. parseInt throws on a non-numeric
                                    // first part.
                                    YunClassBaseBean.labelBean labelBean1 = new YunClassBaseBean.labelBean();
                                    labelBean1.setId(Integer.parseInt(split[0]));
                                    loginBean.setYunLabeldata(labelBean1);
                                    SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                                    switch (split[1]) {
                                        case "1":
                                            //推荐
                                            ((MainActivity)mContext).nextActivity(MoreRecommendActivity.class, false);
                                            break;
                                        case "2":
                                            //最新
                                            ((MainActivity)mContext).nextActivity(MoreLatestActivity.class, false);
                                            break;
                                        case "3":
                                            //专栏
                                            ((MainActivity)mContext).nextActivity(MoreCourseColumnActivity.class, false);
                                            break;
                                    }
                                } else {
                                    // One part, or more than three: the first part is saved as the
                                    // label id and YunClassActivity opens.
                                    YunClassBaseBean.labelBean labelBean1 = new YunClassBaseBean.labelBean();
                                    labelBean1.setId(Integer.parseInt(split[0]));
                                    loginBean.setYunLabeldata(labelBean1);
                                    SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                                    ((MainActivity)mContext).nextActivity(YunClassActivity.class, false);
                                }
                                break;
                            case "2"://资讯
                                // Two parts open a single item by the second part; otherwise the
                                // first part is sent as the id to the list screen, e.g. "7-99"
                                // opens item 99 and "7" opens the list with id 7.
                                if (split.length == 2) {
                                    Intent intent = new Intent(mContext, InfoShowActivity.class);
                                    intent.putExtra("id", split[1]);
                                    ((MainActivity)mContext).nextActivity(intent, false);
                                } else {
                                    Intent intent = new Intent(mContext, InfoActivity.class);
                                    intent.putExtra("id", split[0]);
                                    ((MainActivity)mContext).nextActivity(intent, false);
                                }
                                break;
                            case "3"://资料库
                                // Same two-part rule as the previous section: "7-99" opens detail
                                // 99, while a single part goes to DataBankActivity as its id.
                                if (split.length == 2) {
                                    Intent intent = new Intent(mContext, BankDetailActivity.class);
                                    intent.putExtra("id", split[1]);
                                    ((MainActivity)mContext).nextActivity(intent, false);
                                } else {
                                    Intent intent = new Intent(mContext, DataBankActivity.class);
                                    intent.putExtra("id", split[0]);
                                    ((MainActivity)mContext).nextActivity(intent, false);
                                }
                                break;
                            case "4"://直播
                                // Two parts ask the presenter to fetch live details for the second
                                // part; otherwise the first part is parsed as an int type for
                                // LivePlayActivity.
                                if (split.length == 2) {
                                    ((MainActivity)mContext).getmPersenter().getLiveDetail(split[1]);
                                } else {
                                    Intent intent = new Intent(mContext, LivePlayActivity.class);
                                    intent.putExtra("type", Integer.parseInt(split[0]));
                                    ((MainActivity)mContext).nextActivity(intent, false);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Reported whether or not any route matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Closing dismisses this advert and at once shows the next one by recursion; the last
        // close ends at the guard at the top.
        img_btn.setOnClickListener(v -> {
            Log.e("", "AdvDialog: 弹框关闭");
            dialog.dismiss();
            AdvDialog(mContext, advList, nextIndex);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Shown before the window is touched; the view is installed with setContentView
        // afterwards, replacing the builder's content as in loadingDialog.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams p = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Three quarters of the real screen each way, e.g. a 1080x2400 display gives an 810x1800
        // window.
        p.width = dm.widthPixels * 3 / 4;
        p.height = dm.heightPixels * 3 / 4;

        dialog.getWindow().setAttributes(p);
        window.setContentView(view);
    }

    /**
     * 第一次进入弹框
     * @param mContext
     */
    public void isFirstDialog(Context mContext, String strTitle, SpannableStringBuilder hintContent, ViewClickListener listener, ViewClickListener listenerCancel) {
        // Two-button first-visit prompt whose body is caller-built styled text that may contain
        // tappable spans.
        View view = View.inflate(mContext, R.layout.dialog_is_first, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        // Not cancelable, so the user must use one of the two buttons, and each closes only when
        // its own listener is non-null.
        dialog.setCancelable(false);
        window.setBackgroundDrawableResource(R.color.transparent);

        TextView title = view.findViewById(R.id.tv_title);
        TextView hint = view.findViewById(R.id.tv_hint_content);
        Button btn_right = view.findViewById(R.id.btn_right);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        title.setText(strTitle);
        hint.setText(hintContent);
        // LinkMovementMethod lets ClickableSpans in hintContent respond to taps; a highlight
        // colour of 0 is fully transparent, so a tapped link is not tinted.
        hint.setMovementMethod(LinkMovementMethod.getInstance());
        hint.setHighlightColor(0);
        btn_right.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.viewClickListener(view1);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        btn_cancel.setOnClickListener(view1 -> {
            if (listenerCancel != null){
                listenerCancel.viewClickListener(view1);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
    }

    /**
     * 单 按钮弹框 文字弹框 red Color
     */
    public void btn1HintRed(Context mContext, String titleContent, String hintContext, ViewClickListener listener) {
        View view = View.inflate(mContext, R.layout.dialog_btn1_right_hint_red, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);


        // This red layout puts the title in tv_hint_name. The dialog stays cancelable, but its
        // confirm control closes it only with a non-null listener.
        TextView tv_title = view.findViewById(R.id.tv_hint_name);

        TextView hint = view.findViewById(R.id.tv_hint_content);;
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);

        tv_title.setText(titleContent);
        hint.setText(hintContext);
        btn_confirm.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //复习 页弹框
    public void review(Context mContext, ChapterMenuBean.ChildsBean data, ViewClickListener clickListener) {
        View view = View.inflate(mContext, R.layout.dialog_review, null);

        // The three counts decide which rows are active: a zero count shows greyed text and
        // attaches no listener, so tapping that row does nothing.
        int wrongNum = data.getTestErrorNum();
        int favNum = data.getFavNum();
        int noteNum = data.getNoteNum();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Cancelable, so back press and outside taps close the menu.
        builder.setCancelable(true);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_white_6dp);

        ConstraintLayout c_1 = view.findViewById(R.id.c_layout_wrong);
        TextView tv_wrong = view.findViewById(R.id.tv_wrong);
        if (wrongNum == 0) {
            tv_wrong.setText("错题(0)道");
            tv_wrong.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            // E.g. a count of 5 shows the label with (5) in darker text, and the row then opens
            // its list through the shared callback.
            tv_wrong.setText("错题(" + wrongNum + ")道");
            tv_wrong.setTextColor(mContext.getResources().getColor(R.color.color_333));
            c_1.setOnClickListener(v -> {
                if(clickListener != null){
                    // Every row uses the same callback, which receives the tapped row view, so the
                    // row's id tells which entry was chosen.
                    clickListener.viewClickListener(v);
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        ConstraintLayout c_2 = view.findViewById(R.id.c_layout_collected);
        TextView tv_collected = view.findViewById(R.id.tv_collected);

        ConstraintLayout c_3 = view.findViewById(R.id.c_layout_note);
        TextView tv_note = view.findViewById(R.id.tv_note);

        // The test and restart rows below are always active, whatever the counts.
        ConstraintLayout c_4 = view.findViewById(R.id.c_layout_test);
        ConstraintLayout c_5 = view.findViewById(R.id.c_layout_restart);

        if (favNum == 0) {
            tv_collected.setText("收藏(0)道");
            tv_collected.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tv_collected.setText("收藏(" + favNum + ")道");
            tv_collected.setTextColor(mContext.getResources().getColor(R.color.color_333));
            c_2.setOnClickListener(v -> {
                if(clickListener != null){
                    clickListener.viewClickListener(v);
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (noteNum == 0) {
            tv_note.setText("笔记(0)道");
            tv_note.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tv_note.setText("笔记(" + noteNum + ")道");
            tv_note.setTextColor(mContext.getResources().getColor(R.color.color_333));
            c_3.setOnClickListener(v -> {
                if(clickListener != null){
                    clickListener.viewClickListener(v);
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // 测试
        c_4.setOnClickListener(v -> {
            if(clickListener != null){
                clickListener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 重做章节
        c_5.setOnClickListener(v -> {
            if(clickListener != null){
                clickListener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        WindowManager.LayoutParams params = window.getAttributes();
        // With the right gravity set at the end, x is measured from the right edge, so the menu
        // sits 150 px in from the right, and y moves it 100 px down from its vertically centred
        // position.
        params.x = 150;  //设置x坐标
        params.y = 100; //设置y坐标

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The width is half of what remains after the x inset, e.g. a 1080-pixel-wide screen gives
        // (1080 - 150) / 2 = 465 px.
        params.width =(dm.widthPixels - params.x) / 2;

        window.setAttributes(params);
        window.setGravity(Gravity.RIGHT);
    }

    /**
     * 版本更新
     * @param mContext
     * @param titleStr
     * @param timeStr
     * @param listener
     */
    public void upgradeDialog(Context mContext, String titleStr,String timeStr, ViewClickListener listener) {
        View view = View.inflate(mContext, R.layout.dialog_upgrade, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        TextView title = view.findViewById(R.id.tv_title);
        TextView hint = view.findViewById(R.id.tv_hint);
        Button btn_right = view.findViewById(R.id.btn_right);
        // The left button is held as btn_cancel and only closes; the right one calls back and
        // closes only with a non-null listener.
        Button btn_cancel = view.findViewById(R.id.btn_left);

        title.setText(titleStr);
        // timeStr fills the hint line below the title.
        hint.setText(timeStr);
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_right.setOnClickListener(v -> {
            if (listener != null){
                listener.viewClickListener(v);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
