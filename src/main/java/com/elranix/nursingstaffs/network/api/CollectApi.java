/*
 * Declares Retrofit calls for collecting data items, likes, course clicks, favourites and watch
 * logs. The user parameter is sent as userId in most queries but as userid in getIsCollection,
 * findWatchLog and getWatchLog. It is also an int in some calls and a String in others, so each
 * caller must match the exact signature.
 */
package com.elranix.nursingstaffs.network.api;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseBeanString;
import com.elranix.nursingstaffs.entity.IsCollectionBean;
import com.elranix.nursingstaffs.entity.MyFavoriteBean;
import com.elranix.nursingstaffs.main.my.myhistory.bean.HistoryBean;
import com.elranix.nursingstaffs.main.my.myhistory.bean.HistoryV2Bean;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CollectApi {
    //收藏
    @POST("v2/saveCollection")
    Observable<BaseBean> addCollection(@Query("userId") String guid, @Query("dataId") String dataId);

    //删除收藏
    @DELETE("v2/delCollection")
    Observable<BaseBean> deleteCollection(@Query("userId") String guid, @Query("dataId") String dataId);


    //查询收藏资料
    @GET("v2/isCollection")
    Observable<IsCollectionBean> getIsCollection(@Query("userid") int guid, @Query("dataId") String dataId);

    /**
     * 课程点击
     */
    @GET("v2/course/click")
    Observable<BaseBean> addCourseClick(@Query("classroomId") String classroomId);

    @GET("v2/cloud_classroom/findByUserid")
    Observable<BaseBean<MyFavoriteBean>> findByUserId(@Query("userId") String userId, @Query("type") String type);

    /**
     * Shares its path with getWatchLog but adds cloud_classroom_id, and it maps results to the
     * flat HistoryBean instead of HistoryV2Bean.
     */
    @GET("v2/cloud_classroom/findWatchLog")
    Observable<BaseBean<LinkedList<HistoryBean>>> findWatchLog(@Query("userid") String guid, @Query("cloud_classroom_id") String cloud_classroom_id);

    /**
     * Posts a Map body under the v2/information path, while the log is read from
     * v2/cloud_classroom; the result is a BaseBeanString.
     */
    @POST("v2/information/saveWatchLog")
    Observable<BaseBeanString> upWatchLog(@Body Map<String, Object> map);

    /**
     * 获取观看记录
     * @param guid
     */
    @GET("v2/cloud_classroom/findWatchLog")
    Observable<BaseBean<LinkedList<HistoryV2Bean>>> getWatchLog(@Query("userid") String guid);

    //添加点赞
    @POST("v2/data/addUserFabulous")
    Observable<BaseBeanString> addUserFabulous(@Query("userId") int userId, @Query("dataId") String classroomId);

    /**
     * Reverses addUserFabulous with the same query names and types, using DELETE instead of POST;
     * the Java name classroomId is sent as dataId.
     */
    @DELETE("v2/data/delUserFabulous")
    Observable<BaseBeanString> cancelUserFabulous(@Query("userId") int userId, @Query("dataId") String classroomId);
}
