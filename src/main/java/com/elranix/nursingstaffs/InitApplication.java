/*
 * Sets up process-wide state once when the app process starts: global defaults for every picker
 * built later, a weakly held application context exposed through getContext, the analytics SDK,
 * the activity stack tracker, screen-size adaptation and crash reporting. Nothing here is reset
 * later, so any change takes effect for the whole run.
 */
package com.elranix.nursingstaffs;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.elranix.nursingstaffs.utils.ActivityStackManager;
import com.elranix.nursingstaffs.views.PickerDialog;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.AutoSizeConfig;

import org.jaaksi.pickerview.dialog.IGlobalDialogCreator;
import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class InitApplication extends Application {
    /**
     * Holds the application context weakly; it stays null until onCreate runs.
     */
    private static WeakReference<Context> mContext;


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that picker defaults are in place before any later setup step or activity
        // can build a picker.
        initDefaultPicker();//picker配置默认值
        mContext = new WeakReference<>(getApplicationContext());
        initSA();//启用神策
        ActivityStackManager.getInstance().init(this);
        // Scales layouts by device width while ignoring the user's system font scale.
        AutoSizeConfig.getInstance().setExcludeFontScale(true).setPrivateFontScale(0f)
                .setLog(false)
                .setUseDeviceSize(true).setBaseOnWidth(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initSA(){
        String server = System.getProperty("nursing.server.url"); // 测试/启动时的服务器地址
        SAConfigOptions saConfigOptions = new SAConfigOptions(server != null ? server + "api/GetNurseClick" : getString(R.string.analytics_url));
        saConfigOptions.setAutoTrackEventType(15)
                .enableTrackAppCrash()
                .enableLog(true); // 采集崩溃信息并打开日志
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions);

    }

    /**
     * 可统一全局设置默认样式
     */
    private void initDefaultPicker() {

        PickerView.sDefaultVisibleItemCount = 5;
        PickerView.sDefaultItemSize = 50;
        PickerView.sDefaultIsCirculation = false;
        PickerView.sOutTextSize = 18;
        PickerView.sCenterTextSize = 18;
        PickerView.sCenterColor = 0xff000000;
        PickerView.sOutColor = 0xff888888;
        int recyclerMargin = Util.dip2px(this, 20f);
        BasePicker.sDefaultPaddingRect = new Rect(recyclerMargin, recyclerMargin, recyclerMargin, recyclerMargin);
        BasePicker.sDefaultPickerBackgroundColor = Color.WHITE;
        BasePicker.sDefaultCanceledOnTouchOutside = false;

        // 自定义对话框创建者
        BasePicker.sDefaultDialogCreator = new IGlobalDialogCreator() {
            @Override
            public IPickerDialog create(Context context) {
                return new PickerDialog();
            }
        };

        DefaultCenterDecoration.sDefaultLineWidth = 1f;
        DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#40999999");
        int lineMarginH = Util.dip2px(this, 10f);
        int lineMarginV = Util.dip2px(this, 2f);
        // The vertical margins are negated, while the horizontal ones stay at the positive 10dp
        // value.
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(lineMarginH, -lineMarginV, lineMarginH, -lineMarginV);
    }


    public static Context getContext(){
        // Throws NullPointerException if called before onCreate, because mContext itself is still
        // null then.
        return mContext.get();
    }
}
