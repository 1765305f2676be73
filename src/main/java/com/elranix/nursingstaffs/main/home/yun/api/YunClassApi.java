/*
 * Declares the Retrofit endpoints for cloud-classroom lookups, label trees, search and saving a
 * user's label, each returning an RxJava Observable of a BaseBean wrapper. Paths are relative, so
 * they resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.elranix.nursingstaffs.main.home.yun.api;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YunClassApi {
    @GET("cloud_classroom/find")
    Observable<BaseBean<List<YunClassBean>>> findClassRoom(@Query("name") String classRoomName);

    /**
     * Int query values are always sent, while String ones passed as null are left out of the URL
     * by Retrofit.
     */
    @GET("v2/cloud_classroom/getCloudClassrooms")
    Observable<BaseBean<YunClassBaseBean>> getYunClassDataBase(@Query("type") String name, @Query("userid") String userid, @Query("labelid") int childId);

    /**
     * The map is sent as the request body, encoded by the converter configured on that Retrofit
     * instance.
     */
    @POST("v2/cloud_classroom/addUserLabel")
    Observable<BaseBean> saveLastApp(@Body Map<String,Object> params);

    @GET("v2/user/label")
    Observable<BaseBean<YunClassBaseBean.labelBean>> getLastLabel(@Query("userid") String userid);


    @GET("label/getLabelInfoByLevel")
    Observable<BaseBean<List<YunClassCourseBean>>> getLabelInfoByLevel(@Query("name") String labelName, @Query("type") int parentId);

    @GET("v2/label")
    Observable<BaseBean<List<YunClassCourseBean>>> findClassTree(@Query("type") int type);

    @GET("v2/cloud_classroom/search")
    Observable<BaseBean<YunClassBaseBean>> yunSearch(@Query("name") String searchConent, @Query("userId") String userId,@Query("labelId") int labeId);
}
