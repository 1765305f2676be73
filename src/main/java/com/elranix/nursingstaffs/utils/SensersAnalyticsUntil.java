/*
 * Static helpers that report analytics to the Sensors Analytics SDK: an install event, common
 * properties derived from the stored login and VIP list, page views and element clicks. The
 * page-view helpers first exclude the context's class from automatic activity tracking, then send
 * a manual screen event named after the top activity of the running task. Every click helper
 * except addLocation excludes the view from automatic click tracking before sending a manual click
 * with its own properties. addEventCommonAttribute reads "userInfo" through SPUtils and writes
 * Constants.appVnName as a side effect. JSON errors are caught and only printed.
 */
package com.elranix.nursingstaffs.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.UserVipBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensersAnalyticsUntil {


    /**
     * 跟踪渠道的激活事件
     */
    public static void trackAppInstall() {
        try {
            JSONObject properties = new JSONObject();
            //您的逻辑，来判断激活来源渠道
            properties.put("$utm_source", "");
            // The install event carries only the single property set above.
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加公共属性
     */
    public static void addEventCommonAttribute(Context context, List<UserVipBean.VipAppBean> vipAppBeanList, int appId) {
        // Read before the loop; only its user ID is used below.
        LoginBean loginBean = SPUtils.getInstance().getData(context, "userInfo", LoginBean.class);
        int userType = 0;

        int vnNum = 0;
        // Reset to the trial label on each call, so a name set by an earlier call does not carry
        // over when no entry matches.
        Constants.appVnName = "试用";
        // Every entry is checked. An entry counts only if its English name equals
        // Constants.appEName, ignoring case, and its ID equals appId. Each later match overwrites
        // what earlier matches set.
        for (UserVipBean.VipAppBean vipAppBean : vipAppBeanList) {
            if (vipAppBean.getAppEName().equalsIgnoreCase(Constants.appEName) && vipAppBean.getAppID() ==
                    appId) {
                int dateCompare = Utils.dateCompare(Utils.timeTZtoDate(vipAppBean.getEndTime(), 0));
                // -1 and 0 mark the entry active and 1 marks it expired. For two matches returning
                // 0 then 1, userType ends at -1, but vnNum and appVnName keep the first entry's
                // values, because case 1 does not reset them.
                switch (dateCompare) {
                    case -1:
                    case 0:
                        userType = 1;
                        vnNum = vipAppBean.getAppVn();//版本号
                        Constants.appVnName = vipAppBean.getAppVnName();//APP版本名称
                        break;
                    case 1:
                        userType = -1;//过期
                        break;
                    default:
                        break;
                }
            }
        }
        try {
            JSONObject properties = new JSONObject();
            // "$clientType" and "$agentCode" are fixed strings; the other values come from the
            // stored login and the loop above.
            properties.put("$clientType", "1");    //客户端类型
            properties.put("$userid", loginBean.getUserID());  //用户ID
            properties.put("$agentCode", "300089-1");   //代理Code
            properties.put("$vnNum", vnNum); //版本号
            properties.put("$appid", appId);  //应用ID
            properties.put("$appVn", Constants.appVnName);    //APP版本名称
            properties.put("$userType", userType); //1:正常用户,  0:试用用户,-1:过期用户
            //注册为事件的公共属性，发生的每一个事件中都会包含此属性。
            SensorsDataAPI.sharedInstance(context).registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加统计页面的标题
     */
    public static void addPageView(Context context, String title) {
        // 需要忽略的 Activity
        SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(context.getClass());
        try {
            JSONObject properties = new JSONObject();
            properties.put("$title", title);
            // The screen name comes from the task's top activity, which need not be the context's
            // class.
            properties.put("$screen_name", getTopActivity(context));
            SensorsDataAPI.sharedInstance(context).trackViewScreen(null, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加统计页面的标题 和 页面URL
     */
    public static void addPageViewUrl(Context context, String title) {
        // 需要忽略的 Activity
        SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(context.getClass());
        try {
            JSONObject properties = new JSONObject();
            properties.put("$title", title);
            properties.put("$screen_name", getTopActivity(context));
            // Both properties hold the same class name; getTopActivity runs twice.
            properties.put("$url", getTopActivity(context));
            SensorsDataAPI.sharedInstance(context).trackViewScreen(null, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加统计页面的标题 和 位置
     */
    public static void addPageViewLocation(Context context, String title, String location) {
        // 需要忽略的 Activity
        SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(context.getClass());
        try {
            JSONObject properties = new JSONObject();
            properties.put("$title", title);
            properties.put("$location", location);
            properties.put("$screen_name", getTopActivity(context));
            SensorsDataAPI.sharedInstance(context).trackViewScreen(null, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加统计页面的标题、位置 和 页面URL
     */
    public static void addPageViewLocationUrl(Context context, String title, String location) {
        // 需要忽略的 Activity
        SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(context.getClass());
        try {
            JSONObject properties = new JSONObject();
            properties.put("$title", title);
            properties.put("$location", location);
            properties.put("$screen_name", getTopActivity(context));
            properties.put("$url", getTopActivity(context));
            SensorsDataAPI.sharedInstance(context).trackViewScreen(null, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加统计页面的标题 和 页面URL（Activity|Fragment）
     */
    public static void addPageViewFragment(Context context, String title, String className) {
        // 需要忽略的 Activity
        SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(context.getClass());
        try {
            JSONObject properties = new JSONObject();
            properties.put("$title", title);
            // A top activity com.a.MainActivity and className HomeFragment give
            // "com.a.MainActivity|HomeFragment" for both properties.
            properties.put("$screen_name", getTopActivity(context) + "|" + className);
            properties.put("$url", getTopActivity(context) + "|" + className);
            SensorsDataAPI.sharedInstance(context).trackViewScreen(null, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取顶部Activity的类名
     */
    public static String getTopActivity(Context context) {
        // getRunningTasks(1) returns at most the most recent task, and on recent Android versions
        // only the caller's own tasks; get(0) throws if the list is empty.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.
                getRunningTasks(1);
        return rti.get(0).topActivity.getClassName();
    }

    /**
     * 登陆用户ID
     *
     * @param loginId
     */
    public static void loginSenser(String loginId) {
        // Ties later events to this login ID in the SDK.
        SensorsDataAPI.sharedInstance().login(loginId);

    }

    /**
     * SA :重置匿名 ID
     */
    public static void logout() {
        SensorsDataAPI.sharedInstance().logout();
    }

    /**
     * 添加元素控件的点击事件 元素
     */
    public static void addButton(View v, String title) {
        // Ignoring v turns off automatic click capture for it, so only the manual event below
        // records the click, with these properties.
        SensorsDataAPI.sharedInstance().ignoreView(v);
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_name", title);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v, properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加元素控件的点击事件 元素 标题
     */
    public static void addButton(View v, String title, String titleName) {
        SensorsDataAPI.sharedInstance().ignoreView(v);
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_name", title);
            properties.put("$title", titleName);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加元素控件的点击事件 元素 标题 位置
     */
    public static void addButtonTitleLocation(View v, String title, String titleName, String location) {
        SensorsDataAPI.sharedInstance().ignoreView(v);
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_name", title);
            properties.put("$title", titleName);
            properties.put("$location", location);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加元素控件的点击事件 元素 位置
     */
    public static void addButtonLocation(View v, String title, String location) {
        SensorsDataAPI.sharedInstance().ignoreView(v);
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_name", title);
            properties.put("$location", location);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加元素控件的点击事件 元素 位置 Id
     */
    public static void addButtonLocationId(View v, String title, int location, int videoid) {
        SensorsDataAPI.sharedInstance().ignoreView(v);
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_name", title);
            // location and videoid go in as numbers here, while the other helpers put "$location"
            // in as a string.
            properties.put("$location", location);
            properties.put("$videoid", videoid);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加元素控件的点击事件 元素 标题 位置 Id
     */
    public static void addButtonLocationIdTitle(View v, String title, int location, int videoid, String gdtitle) {
        SensorsDataAPI.sharedInstance().ignoreView(v);
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_name", title);
            properties.put("$location", location);
            properties.put("$videoid", videoid);
            properties.put("$title", gdtitle);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加 Gridview视类点击事件
     *
     * @param v        View
     * @param location String
     */
    public static void addLocation(View v, String location) {

        // v is not excluded from automatic click tracking here, unlike in the other click helpers.
        try {
            JSONObject properties = new JSONObject();
            properties.put("$location", location);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加元素控件的点击事件
     *
     * @param v     View
     * @param title
     */
    public static void addButtonTitle(Context context, View v, String title, String url) {
        SensorsDataAPI.sharedInstance().ignoreView(v);
        try {
            JSONObject properties = new JSONObject();
            // The same title fills "$element_name", "$element_content" and "$title".
            properties.put("$element_name", title);
            properties.put("$element_content", title);
            properties.put("$title", title);//标题
            // For a top activity com.a.WebActivity and url "pay", this gives
            // "com.a.WebActivity|pay".
            properties.put("$url", getTopActivity(context) + "|" + url);
            SensorsDataAPI.sharedInstance().trackViewAppClick(v, properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
