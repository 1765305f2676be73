/*
 * Declares the payment endpoints as a Retrofit interface; each call returns an RxJava Observable
 * of BaseBean, so no request is made until it is subscribed. Callers build the parameter maps
 * themselves, and the annotation decides where they go: a JSON body for orderNumber, the URL query
 * string for the rest.
 */
package com.elranix.nursingstaffs.network.api;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.HasBetExamVideoBean;
import com.elranix.nursingstaffs.entity.PayListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * desc : 支付API
 */

public interface PayApi {

    // 支付列表
    @GET("pricelist")
    Observable<BaseBean<List<PayListBean>>> priceList(@QueryMap Map<String, Object> map);

    // 获取订单
    @POST("getOrderNumber")
    Observable<BaseBean> orderNumber(@Body Map<String, Object> map);

    /**
     * Although this is a POST, the map is sent as query parameters rather than a body.
     */
    @POST("spread")
    Observable<BaseBean> spread(@QueryMap Map<String, Object> map);

    /**
     * All four values go in the URL query string; userId is sent under the name userID.
     */
    @GET("newvncode")
    Observable<BaseBean> newvncode(@Query("userID") int userId,
                                   @Query("regCode") String regCode,
                                   @Query("appEName") String appEName,
                                   @Query("agentCode") String agentCode);

    // 查看购买视频的人
    @GET("purchasedUserList")
    Observable<BaseBean<HasBetExamVideoBean>> getHasBetExamVideoUser(@QueryMap Map<String, Object> map);

}
