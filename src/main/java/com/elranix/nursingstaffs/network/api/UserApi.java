/*
 * Declares the user-account endpoints as a Retrofit interface, covering login and registration
 * checks, password changes, profile reads and writes, and VIP status; each call returns an RxJava
 * Observable of BaseBean that sends nothing until subscribed. Parameters are placed in three ways:
 * @FormUrlEncoded methods (login, setPassword) put the password fields in the form body through
 * @Field while the username, guid and clientType stay in the query string; @Body maps are
 * serialized by the configured converter; and plain @Query values go in the URL.
 */
package com.elranix.nursingstaffs.network.api;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.MyInfoBean;
import com.elranix.nursingstaffs.entity.UserVipBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * desc : 用户API
 */

public interface UserApi {

    // 登录
    @FormUrlEncoded
    @POST("user/userlogin")
    Observable<BaseBean<LoginBean>> login(@Query("username") String userName, @Field("password") String pwd,
                                          @Query("clientType") String terminal);

    // 游客登录
    @POST("user/freeFegist")
    Observable<BaseBean<LoginBean>> freeFegist(@Query("agentCode") String agentCode, @Query("clientType") String clientType);

    // 验证码登录
    @POST("user/codelogin")
    Observable<BaseBean<LoginBean>> codeLogin(@Body Map<String, String> map);

    // 判断是否注册
    @GET("user/checkUser")
    Observable<BaseBean> isRegister(@Query("userName") String userName, @Query("agentCode") String agentCode,
                                    @Query("clientType") String terminal);

    // 发送验证码
    @POST("user/sendlogincode")
    Observable<BaseBean> sendCode(@Body Map<String, Object> map);

    // 重置密码
    @POST("user/restorePassword")
    Observable<BaseBean> restorePwd(@Body Map<String, String> map);

    // 修改密码
    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<BaseBean> setPassword(@Field("oldPassword") String oldPassword,
                                     @Field("newPassword") String newPassword,
                                     @Query("guid") String guid,
                                     @Query("clientType") String terminal);

    // 获取个人信息
    @GET("user/getPersonalInfo")
    Observable<BaseBean<MyInfoBean>> getPersonalInfo(@Query("guid") String guid, @Query("userID") int mUserId);

    // 设置个人信息
    @POST("user/setPersonalInfo")
    Observable<BaseBean<MyInfoBean>> setPersonalInfo(@Body Map<String, Object> map);

    //是否是vip用户
    @GET("user/vipApp")
    Observable<BaseBean<UserVipBean>> userVipApp(@Query("guid") String guid);

    /**
     * Sends appID, guid and appVn as GET query parameters; the raw BaseBean return leaves the
     * payload untyped, so callers can rely only on the wrapper fields.
     */
    @GET("user/setLastApp")
    Observable<BaseBean> setLastApp(@Query("appID") int appID, @Query("guid") String guid, @Query("appVn") int appVn);



}
