/*
 * Keeps the main screen's data in memory. This covers banners, info items, course groups, VIP
 * apps, system messages, search results, free courses, pay items and two feature flags. Most list
 * setters clear and refill the same list object, so a list returned by a getter shows later
 * updates. Several setters depend on earlier ones: setCount and setCountFree walk the course
 * groups from setGndData, and setCoursePointData checks the free course list that setCountFree
 * fills. setDataPay filters pay items, attaches their label lists and saves the result to SPUtils.
 */
package com.elranix.nursingstaffs.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.entity.CourseCountBean;
import com.elranix.nursingstaffs.entity.CourseListBean;
import com.elranix.nursingstaffs.entity.FreeBean;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.entity.PayListBean;
import com.elranix.nursingstaffs.entity.PointBean;
import com.elranix.nursingstaffs.entity.SystemInfoBean;
import com.elranix.nursingstaffs.entity.UserVipBean;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe: MainModel
 */
public class MainModel extends BaseModel implements MainContract.Model {
    /**
     * Holds the activity passed to the constructor; setDataPay uses it as the context for saving
     * through SPUtils.
     */
    private Context mContext;
    private List<BannerBean> bannerData = new ArrayList<>();
    private List<CourseListBean> gndData = new ArrayList<>();
    /**
     * setCount reassigns this to each group's data list in turn, so afterwards it points at the
     * last group's list rather than a separate list.
     */
    private List<CourseBean> gndDataCourse = new ArrayList<>();
    private List<InfoBean> infoData = new ArrayList<>();
    private List<UserVipBean.VipAppBean> vipData = new ArrayList<>();
    private List<SystemInfoBean> systemData = new ArrayList<>();
    private List<YunClassBean> searchData = new ArrayList<>();
    /**
     * Stays empty until setCountFree stores a count, which is then copied onto the synthetic free
     * course entry.
     */
    private String countFree = "";
    List<FreeBean> freeList;
    private List<String> mListPoint;
    private PointBean coursePointData;
    private String simpclass;
    private boolean hasBetExamVideo;
    private boolean hasKQMYTFJ;

    /**
     * Both feature flags start false, and the free and point lists start empty, so the getters
     * never return null before data arrives.
     */
    public MainModel(Activity mContext) {
        super(mContext);
        hasBetExamVideo = false;
        this.mContext = mContext;
        freeList = new ArrayList<>();
        mListPoint = new ArrayList<>();
        hasKQMYTFJ = false;
    }

    public boolean isHasKQMYTFJ() {
        return hasKQMYTFJ;
    }

    /**
     * Only the value 1 turns the flag on; 0, 2 or any other number turns it off.
     */
    public void setHasKQMYTFJ(int flag) {
        Log.e(TAG, "setHasKQMYTFJ: " + flag);
        if (flag == 1) {
            hasKQMYTFJ = true;
        } else {
            hasKQMYTFJ = false;
        }
    }

    public boolean getHasBetExamVideo() {
        return hasBetExamVideo;
    }

    public void setHasBetExamVideo(boolean hasBetExamVideo) {
        this.hasBetExamVideo = hasBetExamVideo;
    }

    /**
     * Builds the point label list in a fixed order. The free test label comes first, but only when
     * getHasFree() is 1. The free course label follows, but only when the free course list has
     * entries. The last two labels are always added. For example, hasFree 0 with no free course
     * gives a two-label list, while hasFree 1 with one free course gives four labels. Call
     * setCountFree first, or the free course label is left out.
     */
    public void setCoursePointData(PointBean result) {
        coursePointData = result;
        List<String> mListTemp = new ArrayList<>();
        //免费试题
        if (coursePointData.getHasFree() == 1) {
            mListTemp.add("免费试题");
        }
        //免费课程
        if (!(getFreeCourse() == null || getFreeCourse().size() == 0)) {
            mListTemp.add("免费课程");
        }
        //每日一练
        mListTemp.add("每日一练");
        mListTemp.add("充值购买");

        setPoint(mListTemp);
    }

    /**
     * Replaces the contents of mListPoint in place instead of swapping the list object.
     */
    public void setPoint(List<String> result) {
        mListPoint.clear();
        mListPoint.addAll(result);
    }

    /**
     * 根据节点判断是否开放临考点题
     */
    public void setCoursePointDataBetExamVideo(PointBean result) {
        // Overwrites the same coursePointData field that setCoursePointData writes, so whichever
        // of the two runs last decides its value.
        coursePointData = result;
        if (!(coursePointData.getChilds() == null || coursePointData.getChilds().size() == 0)) {
            for (PointBean.ChildsBean childsBean : coursePointData.getChilds()) {
                // A child turns the flag on only when its point is 1 and its name contains the
                // label text. No path here sets the flag back to false; only
                // setHasBetExamVideo(false) does.
                if (childsBean.getPoint() == 1) {
                    if (childsBean.getName().contains("临考点题")) {
                        setHasBetExamVideo(true);
                    }
                }
            }
        }
    }

    public List<YunClassBean> getSearchData() {
        return searchData;
    }


    /**
     * A null argument is ignored and the old results stay. An empty list clears them.
     */
    public void setSearchData(List<YunClassBean> newData) {
        if (newData != null) {
            searchData.clear();
            searchData.addAll(newData);
        }
    }

    /**
     * Same rule as setSearchData: null keeps the old messages, and an empty list clears them.
     */
    public void setSystemMsg(List<SystemInfoBean> newData) {
        if (newData != null) {
            systemData.clear();
            systemData.addAll(newData);
        }
    }

    public List<SystemInfoBean> getSystemMsg() {
        return systemData;
    }

    @Override
    public void setBanner(List<BannerBean> result) {
        // result must not be null, because the loop reads it directly.
        bannerData.clear();
        for (BannerBean bannerBean : result) {
            // Keeps only banners whose type is exactly "bn1", in their original order.
            // TextUtils.equals treats a null type as no match. For example, types bn1, bn2 and bn1
            // keep two banners.
            if (TextUtils.equals(bannerBean.getType(), "bn1")) {
                bannerData.add(bannerBean);
            }
        }
    }

    @Override
    public List<BannerBean> getBanner() {
        return bannerData;

    }

    @Override
    public void setInfo(List<InfoBean> result) {
        infoData.clear();
        // result must not be null, because addAll throws on null.
        infoData.addAll(result);
    }

    @Override
    public List<InfoBean> getInfo() {
        return infoData;
    }

    @Override
    public void setGndData(List<CourseListBean> result) {
        gndData.clear();
        gndData.addAll(result);
    }

    @Override
    public List<CourseListBean> getGndData() {
        return gndData;
    }

    /**
     * Holds the free course list used by setFreeCourse and getFreeCourse. setCountFree fills it
     * with a single synthetic entry.
     */
    private List<CourseBean> mListCourse = new ArrayList<>();

    @Override
    public void setFreeCourse(List<CourseBean> courseBeans) {
        mListCourse.clear();
        mListCourse.addAll(courseBeans);
    }

    @Override
    public List<CourseBean> getFreeCourse() {
        return mListCourse;
    }

    @Override
    public void setVipData(UserVipBean result) {
        vipData.clear();
        // result and its getVipApp() list must both be non-null, or addAll throws.
        vipData.addAll(result.getVipApp());
    }

    @Override
    public List<UserVipBean.VipAppBean> getVipData() {
        return vipData;
    }

    /**
     * Visits every course in every group already stored by setGndData and edits those same objects
     * in place. Each course gets an icon chosen by its ename. Some enames also get a click count
     * read from the matching section of result; the others keep their count. The sections read for
     * matched enames must be non-null.
     */
    public void setCount(CourseCountBean result) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < gndData.size(); index++) {
            CourseListBean courseListBean = gndData.get(index);
            gndDataCourse = courseListBean.getData();
            for (CourseBean courseBean : gndDataCourse) {
                // A String switch compares by exact, case-sensitive equals, and a null ename
                // throws NullPointerException.
                switch (courseBean.getEname()) {
                    case "msqtfdk":
                        courseBean.setCount(result.getTeacherGuideClass().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.mingshiquantifudaoke);
                        break;
                    case "zxzl":
                        courseBean.setCount(result.getSpeakError().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.zhuanxiangzhuanlian);
                        break;
                    case "zdaljjk":
                        courseBean.setCount(result.getKeyPointTopic().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.zhongdiananli2);
                        break;
                    case "gpkdcck":
                        courseBean.setCount(result.getSprintCourse().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.gaopinkaodian);
                        break;
                    case "mfkc":
                        courseBean.setCount(result.getSpeakDitions().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.mianfeikecheng_course);
                        break;
                    case "sskqzlk":
                        courseBean.setTeacherImg(R.mipmap.icon_kaodian);
                        break;
                    case "Elmskc":
                        courseBean.setTeacherImg(R.mipmap.icon_kaodian);
                        break;
                    case "emzjqtj":
                        courseBean.setTeacherImg(R.mipmap.icon_kaodian);
                        break;
                    // These two enames share one branch. They also use the same count source as
                    // zxzl and dfmtjjk.
                    case "yhycpxk":
                    case "SpeakError":
                        courseBean.setCount(result.getSpeakError().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.yihunyicuo);
                        break;
                    case "EmockExamVideo":
                        courseBean.setTeacherImg(R.mipmap.icon_emzjqtk);
                        break;
                    case "SpeakPoint":
                        courseBean.setCount(result.getSpeakPoint().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.icon_kaodian);
                        break;
                    // Both enames take their count from the same exercise-evaluate section of
                    // result.
                    case "YMLJPVideo":
                    case "YMLJPTest":
                        courseBean.setCount(result.getExerciseSpeakEvaluate().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.yimolianjiangping);
                        break;
                    case "md60mmj":
                        courseBean.setCount(result.getDespoil60Sencond().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.icon_md60fmj);
                        break;
                    case "psdb":
                        courseBean.setTeacherImg(R.mipmap.icon_kaodian);
                        break;
                    case "SprintPackage":
                        courseBean.setCount(result.getSprintPackage().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.chongcijiaxuebao);
                        break;
                    case "thxl":
                    case "sjjn":
                        courseBean.setTeacherImg(R.mipmap.icon_kaodian);
                        break;
                    case "BetExamVideo":
                        courseBean.setCount(result.getSprintBefExam().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.icon_lkdtk);
                        break;
                    case "ztjj":
                        courseBean.setTeacherImg(R.mipmap.icon_kaodian);
                        break;
                    case "SprintOldExam":
                        courseBean.setCount(result.getSprintOldExam().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.zhentijingjiang);
                        break;
                    case "dfmtjjk":
                        courseBean.setCount(result.getSpeakError().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.icon_kaodian);
                        break;
                    case "CompskillVideo":
                        courseBean.setTeacherImg(R.mipmap.icon_jkjqk);
                        break;
                    case "DoubleTeacher":
                        courseBean.setCount(result.getDoubleTeacher().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.shuangshizhuli);
                        break;
                    case "BexamCenterVideo":
                        courseBean.setTeacherImg(R.mipmap.icon_kqdxk);
                        break;
                    case "ReviewReply":
                        courseBean.setTeacherImg(R.mipmap.pingshendabian_course);
                        break;
                    case "BetExam":
                        courseBean.setCount(result.getTeacherGuideTest().getClickcount());
                        courseBean.setTeacherImg(R.mipmap.mingshidiantijuan);
                        break;
                    // Any ename not listed falls back to the icon_kaodian icon with no count
                    // change.
                    default:
                        courseBean.setTeacherImg(R.mipmap.icon_kaodian);
                        break;
                }
            }
        }
    }

    public void setSimpclass(String result) {
        simpclass = result;
    }

    public String getSimpclass() {
        return simpclass;
    }

    /**
     * Stores the count, then looks for a course whose gnd_name contains the matching text. For
     * each match, it replaces the free course list with one new "mfkc" entry that carries this
     * count. With several matches, the list still ends up with exactly one entry. With none, the
     * free course list keeps whatever it held before. Run setGndData first, and every gnd_name
     * must be non-null.
     */
    public void setCountFree(String result) {
        countFree = result;
        for (CourseListBean courseListBean : getGndData()) {
            for (CourseBean courseBean : courseListBean.getData()) {
                if (courseBean.getGnd_name().contains("考点精讲")) {
                    // This local list hides the mListCourse field; setFreeCourse then copies its
                    // single entry into the field.
                    List<CourseBean> mListCourse = new ArrayList<>();
                    CourseBean courseBean2 = new CourseBean();
                    courseBean2.setCount(countFree);
                    courseBean2.setTeacherImg(R.mipmap.mianfeikecheng_course);
                    courseBean2.setGnd_name("免费课程");
                    courseBean2.setEname("mfkc");
                    mListCourse.add(courseBean2);
                    setFreeCourse(mListCourse);
                }
            }
        }
    }

    public String getCountFree() {
        return countFree;
    }

    public List<FreeBean> getFreeList() {
        return freeList;
    }

    /**
     * A null argument is ignored, so the previous free list stays.
     */
    public void setFreeList(List<FreeBean> freeList) {
        if (freeList != null) {
            this.freeList.clear();
            this.freeList.addAll(freeList);
        }
    }

    private List<PayListBean> dataPay = new ArrayList<>();

    public List<PayListBean> getDataPay() {
        return dataPay;
    }

    /**
     * Keeps only items with buyListHide 0 and enable 1, skips the listed verName values, and then
     * parses each kept item's verJson. For example, an enabled visible item whose verJson is
     * {"vnLabel":["a","b"]} gets the label list [a, b] and is added. An item with enable 0 is
     * dropped.
     */
    protected void setDataPay(List<PayListBean> result) {
        dataPay.clear();
        for (PayListBean payListBean : result) {
            if (payListBean.getBuyListHide() == 0 && payListBean.getEnable() == 1) {
                if (TextUtils.equals(payListBean.getVerName(), "影像高手") || TextUtils.equals(payListBean.getVerName(), "影像高手高高手")
                        || TextUtils.equals(payListBean.getVerName(), "临床病例") || TextUtils.equals(payListBean.getVerName(), "病例精讲班")
                        || TextUtils.equals(payListBean.getVerName(), "用药指南") || TextUtils.equals(payListBean.getVerName(), "医学检验")
                        || TextUtils.equals(payListBean.getVerName(), "影像图鉴") || TextUtils.equals(payListBean.getVerName(), "临床路径")
                        || TextUtils.equals(payListBean.getVerName(), "疾病知识") || TextUtils.equals(payListBean.getVerName(), "医学名词")
                        || TextUtils.equals(payListBean.getVerName(), "诊断助手") || TextUtils.equals(payListBean.getVerName(), "中医助手")
                        || TextUtils.equals(payListBean.getVerName(), "手术操作") || TextUtils.equals(payListBean.getVerName(), "护理助手")
                        || TextUtils.equals(payListBean.getVerName(), "经典病例") || TextUtils.equals(payListBean.getVerName(), "用药助手")
                        || TextUtils.equals(payListBean.getVerName(), "医学公式") || TextUtils.equals(payListBean.getVerName(), "心电助手")) {
                    // Items with one of these verName values are left out even when they are
                    // enabled and visible.
                    continue;
                }
                String verJson = payListBean.getVerJson();
                if (verJson != null) {
                    if (verJson.length() > 0) {
                        // If verJson is malformed, Gson throws here. The loop then stops with
                        // dataPay only partly rebuilt, and it is not saved.
                        Map<String, Object> mapJson = mGson.fromJson(verJson, Map.class);
                        if (mapJson.containsKey("vnLabel")) {
                            // The parsed value is turned back into JSON and read again with a
                            // TypeToken, so the label list comes out as List<String>.
                            String jsonLabelList = mGson.toJson(mapJson.get("vnLabel"));
                            List<String> result1 = mGson.fromJson(jsonLabelList, new TypeToken<ArrayList<String>>() {
                            }.getType());
                            payListBean.setLabelList(result1);
                        }
                    }
                }
                dataPay.add(payListBean);
            }
        }
        // The save runs after the loop, so the stored "PayList" matches the filtered dataPay
        // exactly.
        SPUtils.getInstance().saveDataList(mContext, "PayList", dataPay);
    }
}
