package com.elranix.nursingstaffs.network.api;

import com.google.gson.JsonObject;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.CatalogBean;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterStatisticsBean;
import com.elranix.nursingstaffs.entity.ChapterTestBean;
import com.elranix.nursingstaffs.entity.ComputerResultBean;
import com.elranix.nursingstaffs.entity.ComputerStatusBean;
import com.elranix.nursingstaffs.entity.ConfigBean;
import com.elranix.nursingstaffs.entity.ConfigStyleBean;
import com.elranix.nursingstaffs.entity.ExamTestBean;
import com.elranix.nursingstaffs.entity.FirstMockBean;
import com.elranix.nursingstaffs.entity.GuideLogBean;
import com.elranix.nursingstaffs.entity.KnowledgeShorthandBean;
import com.elranix.nursingstaffs.entity.MissProblemVideoBean;
import com.elranix.nursingstaffs.entity.PointMustBean;
import com.elranix.nursingstaffs.entity.SprintListBean;
import com.elranix.nursingstaffs.entity.TestPreBean;
import com.elranix.nursingstaffs.entity.VersionBean;
import com.elranix.nursingstaffs.entity.VideoFeedbackInfoBean;
import com.elranix.nursingstaffs.entity.VideoLogBean;
import com.elranix.nursingstaffs.entity.VideoLogNameBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * desc : 考试、练习API
 */

public interface ExaApi {

    // 获取章节试题
    @POST("exam/getChapterTestExAddPy")
    Observable<BaseBean<ExamTestBean>> chapterTest(@Body Map<String, Object> map);

    // 获取章节试题（考前）
    @POST("exam/getChapterTestEx")
    Observable<BaseBean<ExamTestBean>> chapterTestKQ(@Body Map<String, Object> map);

    // 获取章节总目录数据
    @POST("exam/getCataloglist")
    Observable<BaseBean<List<CatalogBean>>> catalogList(@Body Map<String, Object> map);

    // 获取错题
    @POST("exam/getErrorTest")
    Observable<BaseBean<ExamTestBean>> errorTest(@Body Map<String, Object> map);

    // 获取收藏题
    @POST("exam/getUserFav")
    Observable<BaseBean<ExamTestBean>> getFav(@Body Map<String, Object> map);

    // 获取指定知识点练习题
    @GET("exam/knowTest")
    Observable<BaseBean<ExamTestBean>> getKnowTest(@QueryMap Map<String, Object> map);

    // 根据知识点ID获取试题
    @GET("knowledge/getKnowledgeByID")
    Observable<BaseBean<ExamTestBean>> getKnowledgeTest(@QueryMap Map<String, Object> map);

    // 查询试题
    @POST("searchTest/getTestByTestKeyApi")
    Observable<BaseBean<ExamTestBean>> searchTest(@Body Map<String, Object> map);

    // 获取收藏或错题排行试题
    @POST("testRank/getFavOrErrorRankTest")
    Observable<BaseBean<ExamTestBean>> frErrorTest(@Body Map<String, Object> map);

    // 获取自由练习
    @GET("exam/freeTest")
    Observable<BaseBean<ExamTestBean>> freeExam(@Query("appID") int appID, @Query("queryHistory") int queryHistory,
                                                @Query("queryTestInfo") int queryTestInfo, @Query("queryKnowledge") int queryKnowledge,
                                                @Query("guid") String guid);

    // 获取笔记题目
    @POST("exam/getUserNoteTest")
    Observable<BaseBean<ExamTestBean>> noteTest(@Body Map<String, Object> map);

    // 获取章节试题（夜间）
    @POST("exam/getChapterTestExAddPyNight")
    Observable<BaseBean<ExamTestBean>> getChapterTest(@Body Map<String, Object> map);

    // 获取一模试题
    @POST("yimotest/gettest")
    Observable<BaseBean<FirstMockBean>> getTest(@Query("appEName") String appEName, @Query("guid") String guid,
                                                @Query("userName") String userName);

    // 获取章节测试数据
    @GET("function/TXMJ/chapterTest")
    Observable<BaseBean> getChapter(@QueryMap Map<String, Object> map);

    // 查询是否显示MYTFJ模块
    @GET("function/MYTFJ/isShow")
    Observable<BaseBean<Integer>> getKQMYTFJ(@Query("appEName") String appEName);

    // 获取章节关联知识点
    @GET("function/TXMJ/cptTree")
    Observable<BaseBean> cptTree(@QueryMap Map<String, Object> map);

    //删除答案
    @POST("newplan/useranswerdeletes")
    Observable<BaseBean> deleteAnswer(@Body Map<String, Object> map);

    // 获取章节测试结果
    @GET("analysis/getEvaluationTest")
    Observable<BaseBean<List<ChapterTestBean>>> getChapterTestResult(@Query("guid") String guid,
                                                                     @Query("appID") int appID, @Query("cptID") int cptID,
                                                                     @Query("type") int type);

    // 保存章节测试结果
    @POST("analysis/evaluationTest")
    Observable<BaseBean> setChapterTest(@Body Map<String, Object> map);

    // 更新答案
    @POST("exam/updateUserReplys")
    Observable<BaseBean> updateUserReplys(@Body Map<String, Object> map);

    // 更新章节标签
    @POST("modular/updateCptTreeTagMJ")
    Observable<BaseBean> setTestPre(@QueryMap Map<String, Object> map);

    // 查看知识点简写
    @GET("chapterMenu/knowList")
    Observable<BaseBean<List<KnowledgeShorthandBean>>> getKnowledgeShorthand(@QueryMap Map<String, Object> map);

    // 获取新手包目录
    @POST("test/getpremenu")
    Observable<BaseBean<TestPreBean>> getTestPre(@QueryMap Map<String, Object> map);

    // 保存答案
    @POST("newplan/saveanswer")
    Observable<BaseBean> saveAnswer(@Body Map<String, Object> map);

    // 获取章节
    @GET("chapterMenu/getChapterMenuX")
    Observable<BaseBean<ChapterBean>> chapterData(@QueryMap Map<String, Object> map);

    // 判断历史更新后的更新章节
    @GET("chapterMenu/getChapterMenuUpdateTimeX")
    Observable<BaseBean<ChapterBean>> chapterData2(@QueryMap Map<String, Object> map);

    // 说明接口
    @GET("testInfoMenu/testInfoMenu")
    Observable<BaseBean<String>> guideMenuData(@Query("appEName") String appEName, @Query("appID") int appID,
                                               @Query("guid") String guid, @Query("vip") int vip);

    // 说明接口
    @GET("testInfoMenu/testInfoHtml")
    Observable<BaseBean<String>> guideData(@Query("appEName") String appEName, @Query("lastMenuID") String lastMenuID);

    // 获取考试日期
    @GET("exam/getExamDate")
    Observable<BaseBean<List<GuideLogBean>>> examGuideLog(@Query("appEName") String appEName, @Query("guid") String guid,
                                                          @Query("vip") int vip);

    // 获取章节统计
    @GET("chapterMenu/getCptStatistics")
    Observable<BaseBean<List<ChapterStatisticsBean>>> statistics(@QueryMap Map<String, Object> map);

    // 要点必记数据
    @GET("chapterMenu/getCptTreeSrc")
    Observable<BaseBean<PointMustBean>> pointMustData(@QueryMap Map<String, Object> map);


    // 视频更新日志目录
    @GET("video/getVideoLogList")
    Observable<BaseBean<List<VideoLogBean>>> videoLogList(@Query("appID") int appID, @Query("guid") String guid,
                                                          @Query("vip") int vip);

    // 查询日志对应的视频
    @GET("video/getVideoLogName")
    Observable<BaseBean<List<VideoLogNameBean>>> videoLogName(@Query("appID") int appID, @Query("guid") String guid,
                                                              @Query("UpdateDate") String updateDate);

    // 单项模考题库
    @GET("test/centre/data")
    Observable<BaseBean<ExamTestBean>> testData(@QueryMap Map<String, Object> map);

    // 根据json获取试题
    @POST("simulationTest/getTests")
    Observable<BaseBean<ExamTestBean>> getTests(@Query("appID") int simulationAppID, @Query("simulationExamJson") String simulationExamJson, @Query("guid") String guid, @Query("userID") int userID);

    // 获取配置选项
    @POST("simulationTest/getStyles")
    Observable<BaseBean<List<ConfigStyleBean>>> getStyles(@Body Map<String, Object> map);

    // 查询已设置配置
    @GET("simulationTest/userConfig")
    Observable<BaseBean<ConfigBean>> userConfig(@Query("appID") int appID, @Query("guid") String guid);

    // 保存单项模考配置
    @POST("simulationTest/setConfig")
    Observable<BaseBean> setConfig(@Query("appID") int simulationAppID, @Query("simulationExamJson") String simulationExamJson, @Query("guid") String guid, @Query("configTitle") String configTitle);

    // 更新是否已看视频的标识
    @GET("video/updateVideoRedDot")
    Observable<BaseBean> updateRedDog(@Query("appID") int appID, @Query("guid") String guid, @Query("vip") int vip);

    // 清空保存的答案
    @POST("exam/resetallTestReplyInfo")
    Observable<BaseBean> clearAnswer(@Query("guid") String guid, @Query("appID") int appID);

    // 清空自由练习
    @POST("exam/resetfreeTest")
    Observable<BaseBean> clearFreeExam(@Query("appID") int appID, @Query("guid") String guid);

    // 清空专项试题
    @POST("exam/resetSpecialTest")
    Observable<BaseBean> clearSpecialTest(@Body Map<String, Object> map);

    // 最新考试动态列表
    @GET("feedbacktest/versionList")
    Observable<BaseBean<List<VersionBean>>> versionList(@Query("appID") int appID, @Query("guid") String guid, @Query("vip") int vip);

    // 最新考试动态
    @GET("feedbacktest/versionTest")
    Observable<BaseBean<ExamTestBean.TestBean>> versionTest(@QueryMap Map<String, Object> map);

    // 最新考试动态去红点
    @GET("feedbacktest/setIsRead")
    Observable<BaseBean> versionTestRed(@QueryMap Map<String, Object> map);

    // 清除章节答题记录
    @POST("exam/resetTestReplyInfo")
    Observable<BaseBean> clearChapterReply(@Query("appID") int appID, @Query("cptID") int cptID, @Query("guid") String guid, @Query("chapterType") int chapterType);

    // 清除章节答题记录（考前）
    @POST("exam/resetTestInfo")
    Observable<BaseBean> clearChapterReplyKQ(@QueryMap Map<String, Object> map);

    // 获取失分专项试题
    @GET("missproblem/getspecialtest")
    Observable<BaseBean<ExamTestBean>> getSpecialTest(@QueryMap Map<String, Object> map);

    // 要点冲刺失分列表
    @GET("sprint/getSprintList")
    Observable<BaseBean<SprintListBean>> sprintList(@Query("appID") int appID, @Query("guid") String guid, @Query("chapterID") String chapterID);

    // 要点冲刺右侧菜单列表
    @GET("sprint/getSprintMenu")
    Observable<BaseBean<JsonObject>> sprintMenu(@Query("appID") int appID, @Query("guid") String guid, @Query("menuType") int menuType);

    // 添加模拟考试后的结果
    @POST("answer/addSimulationReplys")
    Observable<BaseBean<List<ComputerResultBean>>> saveComputerApply(@Body Map<String, Object> map);

    // 考试模拟系统状态查询
    @GET("simulationtest/status/get")
    Observable<BaseBean<ComputerStatusBean>> getComputerStatus(@QueryMap Map<String, Object> map);

    // 考试模拟系统状态改变
    @POST("simulationtest/status/add")
    Observable<BaseBean> addComputerStatus(@QueryMap Map<String, Object> map);

    // 添加笔记
    @POST("exam/addUserNote")
    Observable<BaseBean> addNote(@Body Map<String, Object> map);

    // 问题反馈列表
    @GET("errorTestFeedback/feedbackList")
    Observable<BaseBean<VideoFeedbackInfoBean>> feedbackList(@Query("guid") String guid, @Query("appID") int appID,
                                                             @Query("curPage") int curPage, @Query("eachPageNum") int eachPageNum);

    // 老师反馈列表
    @GET("errorTestFeedback/teacherFeedbackList")
    Observable<BaseBean> teacherFeedbackList(@Query("guid") String guid, @Query("appID") int appID,
                                             @Query("curPage") int curPage, @Query("eachPageNum") int eachPageNum);

    // 历史进度
    @POST("chapterHistory/updateChapterHistory")
    Observable<BaseBean> updateChapterHistory(@Body Map<String, Object> map);

    // 失分高频问题
    @GET("erroressence/missProblemList")
    Observable<BaseBean<MissProblemVideoBean>> missProblemList(@Query("appID") int appID, @Query("guid") String guid);
}
