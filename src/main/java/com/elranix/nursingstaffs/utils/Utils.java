/*
 * Collects static helpers for network state, click throttling, date parsing and formatting, cache
 * deletion, sharing and the non-VIP dialog. Only isFastClick keeps state across calls, in
 * lastClickTime.
 */
package com.elranix.nursingstaffs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.bumptech.glide.request.RequestOptions;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.PayListBean;
import com.elranix.nursingstaffs.views.SlipDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    /** 我的试卷（与用户ID拼接作为保存的 key） */
    public static final String MY_Exam_Paper = "MY_Exam_Paper";
    /**
     * Time in milliseconds of the last click accepted by isFastClick; starts at 0, so the first
     * call is accepted.
     */
    private static long lastClickTime;

    /**
     * 网络是否可用
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null means there is no active network at all.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Glide 加载失败时显示默认图
     */
    public static RequestOptions getOptions() {
        return new RequestOptions().error(R.mipmap.icon_quick_login_bg);
    }

    /**
     * 防止重复点击：距上次有效点击 1 秒以上才返回 true
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Trace: a click at 1000 ms passes and is stored, one at 1500 ms fails without updating,
        // one at 2000 ms passes again.
        if (time - lastClickTime >= 1000) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * 解析带 T 的时间（如 2021-05-01T12:00:00），并加上 hour 小时
     */
    public static Date timeTZtoDate(String time, int hour) {
        try {
            // Parsed in the device's default time zone; a null time throws NullPointerException.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.replace('T', ' '));
            // The long literal keeps the multiplication from overflowing int, e.g. hour 1000 gives
            // 3,600,000,000 ms.
            return new Date(date.getTime() + hour * 3600000L);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * UTC 时间（带 T）转为北京时间
     */
    public static Date formatToBJDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Reading the text as UTC gives the true instant; a Date carries no zone, so display time
        // depends on the formatter used later.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time.replace('T', ' '));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前时间与 date 比较
     *
     * @return -1 当前时间小于 date，0 相等，1 当前时间大于 date；date 为空时返回 2
     */
    public static int dateCompare(Date date) {
        if (date == null) {
            return 2;
        }
        // Date.compareTo yields -1, 0 or 1 at millisecond precision, so 0 needs an exact match.
        return new Date().compareTo(date);
    }

    public static long StringToLong(String time, String format) throws ParseException {
        // Parse failures are passed to the caller instead of being caught.
        return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
    }

    /**
     * 时间为空时返回空串
     */
    public static String LongToString(Long time, String format) {
        return time == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒转为 HH:mm:ss
     */
    public static String longTimeToString(long time) {
        long second = time / 1000;
        // Trace: 3725000 ms is 3725 s, giving 01:02:05; hours are not limited to 24, so 90000000
        // ms gives 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }

    /**
     * 是否在本周（周一为一周的第一天）
     */
    public static boolean isThisWeek(long time) {
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.MONDAY);
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(time);
        // Comparing week-year as well as week number lets late-December days that fall in week 1
        // of the next year match correctly.
        return now.getWeekYear() == calendar.getWeekYear()
                && now.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 删除目录下的全部文件
     */
    public static void deleteCache(String path) {
        // listFiles returns null when the path is missing or not a directory, and the loop is then
        // skipped.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Contents are removed first because File.delete only removes empty
                    // directories; the top-level directory itself stays.
                    deleteCache(file.getPath());
                }
                file.delete();
            }
        }
    }

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 系统分享（QQ 等）
     */
    public static void shareMsg(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Title and link are joined with a space so apps that read only EXTRA_TEXT still receive
        // both.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 非 VIP 提示：列出可购买的班次
     */
    public static void showVip(Context context, String title, List<PayListBean> payList, boolean isClose) {
        StringBuilder names = new StringBuilder();
        for (PayListBean bean : payList) {
            // Joins names with 、, e.g. A and B give A、B; an empty list leaves nothing after the
            // line break.
            names.append(names.length() == 0 ? "" : "、").append(bean.getVerName());
        }
        SlipDialog.getInstance().doNotVipComputer(context, "“" + title + "”需购买以下任意班次方可使用：\n" + names, isClose);
    }
}
