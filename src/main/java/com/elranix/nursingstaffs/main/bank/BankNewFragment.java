/*
 * Builds the study tab as one RecyclerView made of stacked vlayout sub-adapters: a practice title,
 * a banner of practice entries, a video title, a free-course list and the course list, all fed
 * from the MainModel owned by the hosting MainActivity's presenter. The code needs initData to run
 * before adapter() and listener(), since both dereference the adapter fields it assigns. Taps are
 * routed by item name or by the course's ename to other activities, after checking visitor login
 * state and the per-module VIP flags read from moduleInfoX. Many branches also write the static
 * Constants.LOCATION_TYPE and LOCATION_TITLE as shared state for the next screen. onResume records
 * a page view for analytics.
 */
package com.elranix.nursingstaffs.main.bank;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercardcomputer.computertest.ComputerTestActivity;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.entity.FreeBean;
import com.elranix.nursingstaffs.guide.ExamGuideActivity;
import com.elranix.nursingstaffs.login.QuickLoginActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.main.MainModel;
import com.elranix.nursingstaffs.main.MainPresenter;
import com.elranix.nursingstaffs.main.bank.adapters.CourseAdapter;
import com.elranix.nursingstaffs.main.bank.adapters.CourseOutAdapter;
import com.elranix.nursingstaffs.main.bank.adapters.CourseTitleAdapter;
import com.elranix.nursingstaffs.main.bank.adapters.PointBannerAdapter;
import com.elranix.nursingstaffs.main.bank.chapter.ChapterActivity;
import com.elranix.nursingstaffs.main.bank.lnzt.LNZTActivity;
import com.elranix.nursingstaffs.main.bank.mock.MockExamActivity;
import com.elranix.nursingstaffs.main.bank.pointmust.PointMustActivity;
import com.elranix.nursingstaffs.main.bank.pointmust.PointMustListActivity;
import com.elranix.nursingstaffs.main.bank.prexam.PreExamActivity;
import com.elranix.nursingstaffs.main.bank.wgzx.WenGuZxActivity;
import com.elranix.nursingstaffs.main.bank.zsmlsj.KnowledgeShorthandActivity;
import com.elranix.nursingstaffs.main.course.point.BetExamVideoUnPayActivity;
import com.elranix.nursingstaffs.main.course.point.EmockActivity;
import com.elranix.nursingstaffs.main.course.point.ExamPagerActivity;
import com.elranix.nursingstaffs.main.course.point.ExamPointActivity;
import com.elranix.nursingstaffs.main.course.point.FirstMockActivity;
import com.elranix.nursingstaffs.main.course.point.ReviewReplyActivity;
import com.elranix.nursingstaffs.main.course.point.SprintActivity;
import com.elranix.nursingstaffs.main.course.point.Teacher2ExamActivity;
import com.elranix.nursingstaffs.main.course.point.VideoListShowActivity;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.elranix.nursingstaffs.web.WebShowActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Fragment for the study page; BaseFragment drives the lifecycle hooks overridden here (layout id,
 * data setup, adapter wiring, listeners).
 */
public class BankNewFragment extends BaseFragment {

    /**
     * Bound by ButterKnife from the layout returned by getLayId, so it is only usable after
     * binding, which adapter() relies on when it attaches the layout manager and adapter.
     */
    @BindView(R.id.rv_home)
    RecyclerView rvHome;

    /**
     * One VirtualLayoutManager is shared by the DelegateAdapter and the RecyclerView; the
     * sub-adapters' layout helpers only place items correctly when both use this same instance.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Ordered list of sub-adapters; the order in which adapter() adds them is the top-to-bottom
     * order of the sections on screen.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();


    /**
     * Taken from the host activity, so this fragment only works inside MainActivity; any other
     * host makes the cast in initData throw ClassCastException.
     */
    private MainPresenter mPresenter;
    /**
     * Source of every list shown here (free list, gnd data, free courses) and of the free list
     * that the banner click handler indexes by position.
     */
    private MainModel model;

    private CourseTitleAdapter titleAdapter;
    private CourseTitleAdapter titleAdapter2;
    /**
     * Banner of practice entries; its click callback reports both a group position and an item
     * position inside that group.
     */
    public PointBannerAdapter pointHAdapter;
    /**
     * Course list whose items carry an ename that the click handler switches on to choose a
     * destination.
     */
    private CourseOutAdapter bAdapter;
    /**
     * Free-course list; only the item named as the free course reacts to taps.
     */
    private CourseAdapter bAdapterFree;

    //课程内容
    private List<CourseBean> mListCourse = new ArrayList<>();


    @Override
    public int getLayId() {
        // Layout that must contain rv_home for the ButterKnife binding of rvHome.
        return R.layout.fragment_bank_new;
    }

    @Override
    public void initData() {
        // Presenter comes from the activity rather than being created here, so this fragment and
        // the activity share one presenter and one model, including the presenter's payListBeans
        // used on a later click.
        mPresenter = ((MainActivity) mContext).getmPersenter();
        model = mPresenter.getmModel();
        // Created before the DelegateAdapter because the DelegateAdapter constructor takes this
        // manager.
        layoutManager = new VirtualLayoutManager(mContext);

        delegateAdapter = new DelegateAdapter(layoutManager);

        // Each section gets its own LinearLayoutHelper; a vlayout helper cannot be shared between
        // sub-adapters.
        titleAdapter = new CourseTitleAdapter(new LinearLayoutHelper(), "题库练习");
        // The banner is handed model.getFreeList(), and the click handler later reads
        // model.getFreeList().get(position), so both must see the same list for positions to line
        // up.
        pointHAdapter = new PointBannerAdapter(new LinearLayoutHelper(), 1, model.getFreeList());
        titleAdapter2 = new CourseTitleAdapter(new LinearLayoutHelper(), "视频课程");
        // Course entries plus the bet-exam-video flag from the model; setSimpclass below passes
        // one more model value before the adapter is shown.
        bAdapter = new CourseOutAdapter(new LinearLayoutHelper(), model.getGndData(),model.getHasBetExamVideo());
        bAdapter.setSimpclass(model.getSimpclass());
        // Item count is the free-course list size taken at this moment, so it reflects the list's
        // size when initData runs, not later changes to it.
        bAdapterFree = new CourseAdapter(new LinearLayoutHelper(), model.getFreeCourse().size(), model.getFreeCourse(), mContext);
        // Four-column grid whose span lookup gives every position 2 spans, so two items would
        // share each row; it is not added to the adapters list below.
        GridLayoutHelper gridLayoutHelper=new GridLayoutHelper(4);
        gridLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
    }

    @Override
    public void adapter() {

        // Empties the local list first so it holds only the five sections added next, in this
        // order.
        adapters.clear();
        adapters.add(titleAdapter);
        adapters.add(pointHAdapter);
        adapters.add(titleAdapter2);
        adapters.add(bAdapterFree);
        adapters.add(bAdapter);

        // Registers the sub-adapters with the DelegateAdapter, which maps each global RecyclerView
        // position to one sub-adapter and its helper.
        delegateAdapter.addAdapters(adapters);
        // Layout manager goes on before the adapter so the RecyclerView lays out the delegate's
        // sections with the vlayout helpers.
        rvHome.setLayoutManager(layoutManager);
        rvHome.setAdapter(delegateAdapter);
    }

    /**
     * 学习页练习列表
     */
    private List<String> getPointName() {
        // Four practice labels; they match the first four case strings in the banner click switch,
        // and index i lines up with index i of getPointIcon.
        List<String> name = new ArrayList<>();
        name.add("章节练习");
        name.add("模拟考场");
        name.add("温故知新");
        name.add("考试指南");
        return name;
    }

    /**
     * 学习页练习列表 图标
     */
    private List<Integer> getPointIcon() {
        // Icons in the same order as getPointName, four entries, so name and icon pair by index.
        List<Integer> icon = new ArrayList<>();
        icon.add(R.mipmap.zhangjielianxi);
        icon.add(R.mipmap.monikaochang);
        icon.add(R.mipmap.wenguzhixin);
        icon.add(R.mipmap.kaoshizhinan);
        return icon;
    }

    /**
     * 学习页增值服务列表
     */
    private List<String> getAddServerName() {
        // Three value-added service names, paired by index with getAddServerHint and
        // getAddServerIcon.
        List<String> name = new ArrayList<>();
        name.add("论文指导");
        name.add("面审答辩");
        name.add("评审试题");
        return name;
    }

    /**
     * 学习页增值服务列表 提示
     */
    private List<String> getAddServerHint() {
        // Hints paired by index with getAddServerName; the first and third entries hold the same
        // text, and each uses a newline to split it over two lines.
        List<String> name = new ArrayList<>();
        name.add("写作发表\n名师指导");
        name.add("提升技巧\n对答如流");
        name.add("写作发表\n名师指导");
        return name;
    }

    /**
     * Icons for the value-added services, three entries paired by index with getAddServerName; the
     * first and third use the same drawable.
     */
    private List<Integer> getAddServerIcon() {
        // Same length as getAddServerName so that indexing both lists with one position stays in
        // range.
        List<Integer> icon = new ArrayList<>();
        icon.add(R.mipmap.lunwenzhidao);
        icon.add(R.mipmap.mianshendabian);
        icon.add(R.mipmap.lunwenzhidao);
        return icon;
    }


    @Override
    protected void listener() {


        // position selects the FreeBean group and curPosition the item inside it; the switch
        // compares item names exactly, so a name from the model that matches no case does nothing,
        // and a null name makes the switch throw NullPointerException.
        pointHAdapter.setItemClickListener((view, position, curPosition) -> {
            FreeBean freeBean = model.getFreeList().get(position);
            FreeBean.FreeItem freeItem = freeBean.getItemList().get(curPosition);
            switch (freeItem.getName()) {
                case "章节练习":
                    // The four basic practice entries each log a button event tagged with the
                    // study page and then open their screen without closing this one.
                    SensersAnalyticsUntil.addButton(view, "章节练习", "学习页");
                    nextActivity(ChapterActivity.class, false);
                    break;
                case "模拟考场":
                    SensersAnalyticsUntil.addButton(view, "模拟考场", "学习页");
                    nextActivity(MockExamActivity.class, false);
                    break;
                case "温故知新":
                    SensersAnalyticsUntil.addButton(view, "温故知新", "学习页");
                    nextActivity(WenGuZxActivity.class, false);
                    break;
                case "考试指南":
                    SensersAnalyticsUntil.addButton(view, "考试指南", "学习页");
                    nextActivity(ExamGuideActivity.class, false);
                    break;
                // Here the screen opens first and the analytics call, which carries an extra
                // location title, follows.
                case "历年真题":
                    nextActivity(LNZTActivity.class, false);
                    SensersAnalyticsUntil.addButtonTitleLocation(view, "历年真题-题库页", "学习页", "历年真题");
                    break;
                case "核心金题卷":
                    SensersAnalyticsUntil.addButton(view, "核心金题卷", "学习页");
                    // Core paper: a present module flagged VIP opens the list screen, while a
                    // non-VIP module or a missing module both open the single PointMust screen.
                    if (moduleInfoX.getFocalPointTest() != null) {
                        if (moduleInfoX.getFocalPointTest().getIsVip()) {
                            nextActivity(PointMustListActivity.class, false);
                        } else {
                            nextActivity(PointMustActivity.class, false);
                        }
                    } else {
                        nextActivity(PointMustActivity.class, false);
                    }
                    break;
                case "冲刺必看":

                    break;
                case "知识脉络速记":
                    // Analytics call without the page tag, unlike the practice entries above.
                    SensersAnalyticsUntil.addButton(view, "知识脉络速记");
                    Intent intentLNZT = new Intent(mContext, KnowledgeShorthandActivity.class);
                    // Destination reads its title from the "title" extra.
                    intentLNZT.putExtra("title","知识脉络速记");
                    nextActivity(intentLNZT,false);
                    break;
                case "历年真题剖析":
                    SensersAnalyticsUntil.addButton(view, "历年真题剖析");
                    // Visitors get a login prompt; its action opens quick login with NEW_TASK and
                    // CLEAR_TASK so the existing activity stack is dropped and back does not
                    // return here.
                    if (loginBean.isVisitor()) {
                        SlipDialog.getInstance().visitorHint(mContext, v -> nextActivity(QuickLoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        // For logged-in users a null getHexamAnalyseTest() shows the "no content" toast.
                        if (moduleInfoX.getHexamAnalyseTest() == null) {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        } else if (!moduleInfoX.getHexamAnalyseTest().getIsVip()) {
                                if (mPresenter.payListBeans != null) {
                                    Utils.showVip(mContext, "历年真题剖析", mPresenter.payListBeans, false);
                                } else {
                                    SlipDialog.getInstance().doNotVip(mContext, false);//非vip：
                                }
                        } else {
                            // VIP users open the analysis screen, told by the title extra which
                            // content to show.
                            Intent intent = new Intent(mContext, EmockActivity.class);
                            intent.putExtra("title", "历年真题剖析");
                            nextActivity(intent, false);
                        }
                    }
                    break;
                case "考前密押提分卷": //考前密押（PreExamActivity）
                    // Opens directly, with no login or VIP check on this entry.
                    Intent intent=new Intent(mContext, PreExamActivity.class);
                    nextActivity(intent,false);
                    break;
                case "人机对话":
                    // In-app web view driven by the "title" and "url" extras.
                    Intent intentRjdh = new Intent(mContext, WebShowActivity.class);
                    intentRjdh.putExtra("title", "人机对话");
                    intentRjdh.putExtra("url", "http://static.example/hl/img/personM.0784ccc2.jpg");
                    nextActivity(intentRjdh, false);
                    break;
            }

        });

        bAdapterFree.setOnItemClickListener((view, position, data) -> {
            // Compared ignoring case; every other free-course item ignores the tap.
            if (data.getGnd_name().equalsIgnoreCase("免费课程")) {//只有免费课程有点击事件
                SensersAnalyticsUntil.addButton(view, data.getGnd_name(), "学习页");
                // Type 6 is set on the tapped bean and mirrored into Constants.LOCATION_TYPE, and
                // the intent passes 6 as "type" as well, so the player sees the same value from
                // all three places.
                data.setType(6);
                Constants.LOCATION_TITLE = "免费课程";
                Constants.LOCATION_TYPE = 6;
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("type", 6);
                nextActivity(intent, false);
            }
        });

        bAdapter.setOnItemClickListener((v, position, courseBean) -> {
            // Analytics fires for every tap, including visitor taps that only lead to the login
            // prompt.
            SensersAnalyticsUntil.addButton(v, courseBean.getGnd_name(), "学习页");

            String eName = courseBean.getEname();
            Log.e("视频点击", eName);
            // Visitors never reach the switch; the prompt's action opens quick login and clears
            // the task.
            if (loginBean.isVisitor()) {//游客提示去登录
                SlipDialog.getInstance().visitorHint(mContext, view -> nextActivity(QuickLoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                // Most branches follow one pattern: write LOCATION_TYPE and LOCATION_TITLE, toast
                // "no content" when the module is missing from moduleInfoX, open the screen when
                // its VIP flag is true, else show the not-VIP dialog; a null ename makes the
                // switch throw NullPointerException.
                switch (eName) {
                    case "SpeakError": //机考攻略
                        // The bean is saved through SPUtils under its ename before the module
                        // check, and unlike most branches no VIP flag is checked before opening
                        // the computer-test screen.
                        SPUtils.getInstance().savaData(mContext, "SpeakError", courseBean);
                        Constants.LOCATION_TYPE = 2;
                        if (moduleInfoX.getSpeakError() != null) {
                            // setType(2) matches LOCATION_TYPE 2 set above, and the bean travels
                            // in the "data" extra.
                            courseBean.setType(2);
                            Constants.LOCATION_TITLE = "机考攻略解析课";
                            Intent exam = new Intent(mContext, ComputerTestActivity.class);
                            exam.putExtra("data", courseBean);
                            nextActivity(exam, false);
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "SpeakPoint": //考点精讲
                        Constants.LOCATION_TITLE = "考点精讲课";
                        Constants.LOCATION_TYPE = 1;
                        if (moduleInfoX.getSpeakPoint() != null) {
                            // Opens the exam point screen with type 1 in the extra rather than the
                            // bean.
                            if (moduleInfoX.getSpeakPoint().getIsVip()) {
                                Intent intent = new Intent(mContext, ExamPointActivity.class);
                                intent.putExtra("type", 1);
                                nextActivity(intent, false);
                            } else {
                                // Uses the one-argument not-VIP dialog; the past-paper analysis
                                // entry uses the two-argument form with false.
                                SlipDialog.getInstance().doNotVip(mContext);//非vip
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "PracticalSkill":
                        // These branches only record a LOCATION_TYPE and open nothing, so a tap
                        // just changes the shared global.
                        Constants.LOCATION_TYPE = 21;
                        break;
                    case "CaseExam":
                        Constants.LOCATION_TYPE = 17;
                        break;
                    case "PointExam":
                        Constants.LOCATION_TYPE = 18;
                        break;
                    case "ExamAnalyse":
                        Constants.LOCATION_TYPE = 19;
                        break;
                    case "BetExamVideo"://临考点题课
                        Constants.LOCATION_TITLE = "临考点题课";
                        Constants.LOCATION_TYPE = 30;
                        if (moduleInfoX.getBetExamVideo() != null) {
                            // VIP users get the video list with the course name and bean.
                            if (moduleInfoX.getBetExamVideo().getIsVip()) {
                                courseBean.setType(30);
                                Intent bt = new Intent(mContext, VideoListShowActivity.class);
                                bt.putExtra("name", courseBean.getGnd_name());
                                bt.putExtra("data", courseBean);
                                nextActivity(bt, false);
                            } else {
                                // Non-VIP users go to a dedicated unpaid page instead of the
                                // not-VIP dialog used by the other branches.
                                Intent intent = new Intent(mContext,BetExamVideoUnPayActivity.class);
                                nextActivity(intent,false);
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "EmockExamVideo":
                        Constants.LOCATION_TYPE = 31;
                        // Title comes from the tapped course's own name rather than a fixed label.
                        Constants.LOCATION_TITLE = courseBean.getGnd_name();
                        if (moduleInfoX.getEmockExamVideo() != null) {
                            if (moduleInfoX.getEmockExamVideo().getIsVip()) {
                                courseBean.setType(31);
                                Intent emock = new Intent(mContext, VideoListShowActivity.class);
                                emock.putExtra("data", courseBean);
                                nextActivity(emock, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    // Shares type 3 and the EmockActivity destination with the next branch; only
                    // the module checked differs.
                    case "BexamCenterVideo":
                        Constants.LOCATION_TYPE = 3;
                        Constants.LOCATION_TITLE = courseBean.getGnd_name();
                        if (moduleInfoX.getBexamCenterVideo() != null) {
                            if (moduleInfoX.getBexamCenterVideo().getIsVip()) {
                                courseBean.setType(3);
                                Intent emockIntent = new Intent(mContext, EmockActivity.class);
                                emockIntent.putExtra("data", courseBean);
                                nextActivity(emockIntent, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    // Same flow as the branch above but gated by the CompskillVideo module.
                    case "CompskillVideo":
                        Constants.LOCATION_TYPE = 3;
                        Constants.LOCATION_TITLE = courseBean.getGnd_name();
                        if (moduleInfoX.getCompskillVideo() != null) {
                            if (moduleInfoX.getCompskillVideo().getIsVip()) {
                                courseBean.setType(3);
                                Intent emockIntent = new Intent(mContext, EmockActivity.class);
                                emockIntent.putExtra("data", courseBean);
                                nextActivity(emockIntent, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "PaperVideo":
                        Constants.LOCATION_TYPE = 5;
                        break;
                    case "ExamOldAnalyze":
                        Constants.LOCATION_TYPE = 13;
                        break;
                    // Both enames fall through to the same LOCATION_TYPE 14.
                    case "SprintBefExam":
                    case "SprintTest":
                        Constants.LOCATION_TYPE = 14;
                        break;
                    case "ReviewReply"://评审答辩
                        Constants.LOCATION_TYPE = 23;
                        Constants.LOCATION_TITLE = "评审答辩";
                        // Review-reply flow: type 23 on the bean and in the global, then
                        // ReviewReplyActivity reads the bean from "data".
                        if (moduleInfoX.getReviewReply() != null) {
                            if (moduleInfoX.getReviewReply().getIsVip()) {
                                courseBean.setType(23);// 评审答辩是23
                                Intent intent = new Intent(mContext, ReviewReplyActivity.class);
                                intent.putExtra("data", courseBean);
                                nextActivity(intent, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "DoubleTeacher"://双师助力服务
                        Constants.LOCATION_TYPE = 11;
                        Constants.LOCATION_TITLE = "双师助力服务";
                        if (moduleInfoX.getDoubleTeacher() != null) {
                            if (moduleInfoX.getDoubleTeacher().getIsVip()) {
                                courseBean.setType(11);// 双师助力服务是11
                                // The destination gets both the bean and an explicit type 11
                                // extra.
                                Intent intent = new Intent(mContext, Teacher2ExamActivity.class);
                                intent.putExtra("data", courseBean);
                                intent.putExtra("type", 11);
                                nextActivity(intent, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "PerefineTest":
                        Constants.LOCATION_TYPE = 22;
                        break;
                    case "HigncallVideo":
                        Constants.LOCATION_TYPE = 16;
                        break;
                    case "SprintOldExam"://真题精讲
                        // Reuses type 3 like the two video branches above, but opens
                        // ReviewReplyActivity.
                        Constants.LOCATION_TYPE = 3;
                        Constants.LOCATION_TITLE = "真题精讲";
                        if (moduleInfoX.getSprintOldExam() != null) {
                            if (moduleInfoX.getSprintOldExam().getIsVip()) {
                                courseBean.setType(3);// 真题精讲3
                                Intent exam = new Intent(mContext, ReviewReplyActivity.class);
                                exam.putExtra("data", courseBean);
                                nextActivity(exam, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "SprintPackage"://冲刺加血包
                        Constants.LOCATION_TYPE = 4;
                        Constants.LOCATION_TITLE = "冲刺加血包";
                        if (moduleInfoX.getSprintPackage() != null) {
                            if (moduleInfoX.getSprintPackage().getIsVip()) {
                                courseBean.setType(4);// 冲刺加血包4
                                // Sprint package screen receives the bean, whose type 4 matches
                                // LOCATION_TYPE.
                                Intent packageIntent = new Intent(mContext, SprintActivity.class);
                                packageIntent.putExtra("data", courseBean);
                                nextActivity(packageIntent, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "BetExam":
                        // This branch writes neither LOCATION_TYPE nor LOCATION_TITLE, so those
                        // globals keep whatever an earlier tap left; the bean's type is set but
                        // only the course name is sent.
                        if (moduleInfoX.getBetExam() != null) {
                            if (moduleInfoX.getBetExam().getIsVip()) {
                                courseBean.setType(8);// 考前押题
                                Intent examIntent = new Intent(mContext, ExamPagerActivity.class);
                                examIntent.putExtra("name", courseBean.getGnd_name());
                                nextActivity(examIntent, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "msqtfdk"://考前点睛课
                        Constants.LOCATION_TYPE = 8;
                        Constants.LOCATION_TITLE = "考前点睛课";
                        // Gated by the same BetExam module as the branch above, so both entries
                        // open or lock together.
                        if (moduleInfoX.getBetExam() != null) {
                            if (moduleInfoX.getBetExam().getIsVip()) {
                                courseBean.setType(8);// 考前点睛课是8
                                Intent VideoListShowIntent = new Intent(mContext, ReviewReplyActivity.class);
                                VideoListShowIntent.putExtra("data", courseBean);
                                nextActivity(VideoListShowIntent, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }

                        break;
                    case "zxzl"://专项专练
                        Constants.LOCATION_TYPE = 2;
                        Constants.LOCATION_TITLE = "专项专练";
                        // Gated by the SpeakError module, the same one the SpeakError branch
                        // checks, but here its VIP flag is also required.
                        if (moduleInfoX.getSpeakError() != null) {
                            if (moduleInfoX.getSpeakError().getIsVip()) {
                                courseBean.setType(2);// 专项专练2
                                Intent zxzl = new Intent(mContext, ReviewReplyActivity.class);
                                zxzl.putExtra("data", courseBean);
                                nextActivity(zxzl, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "zdaljjk"://案例精讲课
                        Constants.LOCATION_TYPE = 7;
                        Constants.LOCATION_TITLE = "案例精讲课";
                        if (moduleInfoX.getZdaljjk() != null) {
                            if (moduleInfoX.getZdaljjk().getIsVip()) {
                                courseBean.setType(7);// 案例精讲课科目是7
                                // Video list gets the bean and type 7, matching setType and
                                // LOCATION_TYPE.
                                Intent VideoListShowIntent = new Intent(mContext, VideoListShowActivity.class);
                                VideoListShowIntent.putExtra("data", courseBean);
                                VideoListShowIntent.putExtra("type", 7);
                                nextActivity(VideoListShowIntent, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }

                        break;
                    case "gpkdcck"://高频考点冲刺课
                        Constants.LOCATION_TYPE = 9;
                        Constants.LOCATION_TITLE = "高频考点冲刺课";
                        if (moduleInfoX.getGpkdcck() != null) {
                            if (moduleInfoX.getGpkdcck().getIsVip()) {
                                courseBean.setType(9);// 高频考点冲刺科目是9
                                // Same flow as the case-course branch with 9 in the bean, the
                                // global and the extra.
                                Intent VideoListShowIntent1 = new Intent(mContext, VideoListShowActivity.class);
                                VideoListShowIntent1.putExtra("data", courseBean);
                                VideoListShowIntent1.putExtra("type", 9);
                                nextActivity(VideoListShowIntent1, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    case "YMLJPVideo":
                        Constants.LOCATION_TYPE = 10;
                        Constants.LOCATION_TITLE = courseBean.getGnd_name();
                        // Both YMLJP enames are gated by getYMLJPTest and open FirstMockActivity
                        // with type 10.
                        if (moduleInfoX.getYMLJPTest() != null) {
                            if (moduleInfoX.getYMLJPTest().getIsVip()) {
                                courseBean.setType(10);
                                Intent firstIntent = new Intent(mContext, FirstMockActivity.class);
                                firstIntent.putExtra("data", courseBean);
                                firstIntent.putExtra("type", 10);
                                nextActivity(firstIntent, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }

                        break;
                    case "YMLJPTest"://一模历年真题卷
                        Constants.LOCATION_TYPE = 10;
                        Constants.LOCATION_TITLE = "一模历年真题卷";
                        if (moduleInfoX.getYMLJPTest() != null) {
                            if (moduleInfoX.getYMLJPTest().getIsVip()) {
                                courseBean.setType(10);
                                Intent intent1 = new Intent(mContext, FirstMockActivity.class);
                                intent1.putExtra("data", courseBean);
                                intent1.putExtra("type", 10);
                                // The extra yimoState of 2 is the only intent difference from the
                                // YMLJPVideo branch.
                                intent1.putExtra("yimoState", 2);
                                nextActivity(intent1, false);
                            } else {
                                SlipDialog.getInstance().doNotVip(mContext);//非vip：
                            }
                        } else {
                            ToastUtil.centerToast(mContext, "此科目暂时没有此内容！");
                        }
                        break;
                    // Unknown enames do nothing after the analytics event already sent above.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes a page view is logged with the page name and this class's
        // fully qualified name.
        super.onResume();
        SensersAnalyticsUntil.addPageViewFragment(mContext, "学习页", "com.elranix.nursingstaffs.main.bank.BankNewFragment");
    }
}
