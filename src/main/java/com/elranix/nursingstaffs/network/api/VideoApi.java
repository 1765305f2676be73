package com.elranix.nursingstaffs.network.api;

import com.google.gson.JsonObject;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.CourseVideoUrl;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.ReviewReplayBean;
import com.elranix.nursingstaffs.entity.TeacherBean;
import com.elranix.nursingstaffs.entity.VideoFirstMenuBean;
import com.elranix.nursingstaffs.entity.VideoPreviousBean;
import com.elranix.nursingstaffs.entity.VideoTeacherBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * desc : 课程视频API
 */

public interface VideoApi {

    // 清除视频观看进度
    @POST("delete/user/video_progress")
    Observable<BaseBean> clearVideoProgress(@Query("guid") String guid, @Query("appID") int appID);

    // 获取视频目录菜单
    @POST("teachers/getmenus")
    Observable<BaseBean<List<FreeVideoBean>>> getMenus(@QueryMap Map<String, Object> map);

    // 获取视频顶部菜单
    @POST("teachers/getmenusfirst")
    Observable<BaseBean<VideoFirstMenuBean>> getMenusFirst(@Query("appID") int mAppId, @Query("guid") String mGuid,
                                                           @Query("type") int mPlayType, @Query("userID") int mUserId);

    // 获取老师列表
    @POST("freetrial/getteacherlist")
    Observable<BaseBean<TeacherBean>> getTeacherList(@Query("appID") int mAppId, @Query("guid") String mGuid);

    // 获取失分高频问题视频链接
    @GET("erroressence/missProblemUrl")
    Observable<BaseBean<VideoTeacherBean>> missProblemUrl(@Query("AllTestID") int AllTestID, @Query("ChildTableID") int ChildTableID,
                                                          @Query("version") int version, @Query("appID") int appID,
                                                          @Query("guid") String guid, @Query("src") int src, @Query("videoName") String videoName);

    // 获取视频连接
    @GET("video_play_url")
    Observable<BaseBean<CourseVideoUrl>> videoPlay(@Query("appID") int appID, @Query("videoID") int videoID,
                                                   @Query("src") int src, @Query("type") int type,
                                                   @Query("guid") String guid);

    // 获取视频简写目录
    @GET("video_catalogue")
    Observable<BaseBean<Object>> videoCatalogue(@QueryMap Map<String, Object> map);

    // 获取视频简写目录（带回放链接）
    @GET("video_catalogue")
    Observable<BaseBean<ReviewReplayBean>> videoCatalogueReviewReply(@QueryMap Map<String, Object> map);

    // 要点冲刺视频菜单
    @GET("sprint/getSprintVideo")
    Observable<BaseBean<JsonObject>> sprintVideo(@QueryMap Map<String, Object> map);

    // 获取老师视频链接
    @POST("teachers/teacherscircleUrl")
    Observable<BaseBean<VideoTeacherBean>> teacherScircleUrl(@Body Map<String, Object> map);


    // 获取最后一次观看的课程
    @GET("record_previous_video/get")
    Observable<BaseBean<VideoPreviousBean>> videoPrevious(@QueryMap Map<String, Object> map);

}
