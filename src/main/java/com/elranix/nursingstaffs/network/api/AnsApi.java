/*
 * Declares Retrofit POST calls for exam favourites, notes and replies. Each sends a caller-built
 * Map as the request body and returns an Observable of the untyped BaseBean.
 */
package com.elranix.nursingstaffs.network.api;

import com.elranix.nursingstaffs.base.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnsApi {
    // 收藏问题
    @POST("exam/addUserFav")
    Observable<BaseBean> addUserFav(@Body Map<String, Object> map);

    //取消收藏
    @POST("exam/deleteUserFav")
    Observable<BaseBean> deleteUserFav(@Body Map<String, Object> map);

    //删除收藏
    @POST("exam/deleteUserFavs")
    Observable<BaseBean> deleteUserFavs(@Body Map<String, Object> map);

    /**
     * Uses the same Map-body form; this signature does not fix which keys the map must hold.
     */
    @POST("exam/deleteUserNote")
    Observable<BaseBean> deleteUserNote(@Body Map<String, Object> map);
    //修改和添加笔记主观题
    @POST("exam/updateUserReply")
    Observable<BaseBean> updateUserReply(@Body Map<String, Object> map);

}
