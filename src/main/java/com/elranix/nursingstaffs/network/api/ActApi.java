/*
 * Declares Retrofit calls for problem search, subject and course lookup, system messages, feedback
 * and video progress. Each returns an RxJava Observable over a BaseBean wrapper, and the HTTP
 * request is made when that Observable is subscribed. Paths lack a leading slash, so Retrofit
 * resolves them relative to the base URL's path. searchProblem and problemList hit the same
 * hotspotissue/list path, the first adding a searchStr query value. videoFeedback and
 * videoProgress send a caller-built Map as the body, so its field names are not checked here.
 */
package com.elranix.nursingstaffs.network.api;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.ClassBean;
import com.elranix.nursingstaffs.entity.ClassInfoBean;
import com.elranix.nursingstaffs.entity.CourseCountBean;
import com.elranix.nursingstaffs.entity.ModuleInfoXBean;
import com.elranix.nursingstaffs.entity.PointBean;
import com.elranix.nursingstaffs.entity.ServerProblemBean;
import com.elranix.nursingstaffs.entity.SystemInfoBean;
import com.elranix.nursingstaffs.entity.VideoProgressBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ActApi {
    //搜索问题
    @GET("hotspotissue/list")
    Observable<BaseBean<List<ServerProblemBean.ChildsBean>>> searchProblem(@Query("searchStr") String searchStr);

    //搜索科目
    @GET("search/appEName")
    Observable<BaseBean<List<ClassInfoBean>>> searchClass(@Query("appPName") String name);

    //跑分冲刺数据
    @GET("research/getSprintConfig")
    Observable<BaseBean<PointBean>> sprintConfig(@Query("appEName") String appEName);

    //获取系统消息
    @GET("notify/course/system")
    Observable<BaseBean<List<SystemInfoBean>>> systemInfo(@Query("guid") String guid, @Query("appID") int appID,
                                                          @Query("vip") int vip,
                                                          @Query("channelID") int channelID);
    //获取课程下的更新
    @GET("videocount/getcount")
    Observable<BaseBean<CourseCountBean>> getCount(@Query("appID") int appID);


    //视频反馈
    @POST("errorTestFeedback/AddNews")
    Observable<BaseBean> videoFeedback(@Body Map<String, Object> map);


    //发帖子
    @POST("errorTestFeedback/AddNewReply")
    Observable<BaseBean> addNewReply(@Query("guid") String guid, @Query("errorTestFeedbackID") int errorTestFeedbackID
            , @Query("replyContent") String replyContent);

    //问题列表
    @GET("hotspotissue/list")
    Observable<BaseBean<List<ServerProblemBean.ChildsBean>>> problemList();


    /**
     * A POST whose only input, isFul, goes in the query string rather than in a body. The response
     * is the untyped BaseBean, so no data field is typed for it.
     */
    @POST("hotspotissue/isful")
    Observable<BaseBean> upIsUsing(@Query("isFul") int isFul);


    /**
     * 获取课的接口
     */
    @GET("research/getKsbClass")
    Observable<BaseBean<List<ClassBean>>> ksbClass(@Query("isHot") int isHot);


    /**
     * 获取课程模块
     *
     * @param id
     */

    @GET("research/getKsbClassInfo")
    Observable<BaseBean<List<ClassInfoBean>>> ksbClassInfo(@Query("KsbClassID") int id);

    /**
     * 获取上次所在模块
     */

    @GET("app/moduleInfoX")
    Observable<BaseBean<ModuleInfoXBean>> moduleInfoX(@Query("appID") int appID, @Query("guid") String guid, @Query("agentCode") String agentCode);

    /**
     * 保存视频进度
     */

    @POST("video/progress")
    Observable<BaseBean<VideoProgressBean>> videoProgress(@Body Map<String, Object> map);


}
