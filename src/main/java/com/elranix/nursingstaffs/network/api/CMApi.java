/*
 * Declares Retrofit calls for article labels and lists, banners, live rooms, cloud classroom data,
 * the data bank, user avatars and article collections. Results come in three wrappers: BaseBean,
 * BaseCBean with two type arguments, and BaseBeanString. dataBank is the only call that fills both
 * BaseCBean arguments, with a list of DataBankBean and a list of LabelBean. Each call runs when
 * its Observable is subscribed. Java parameter names don't reach the server: the name given in
 * @Query or @Field, or the @QueryMap keys, is what is sent.
 */
package com.elranix.nursingstaffs.network.api;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseBeanString;
import com.elranix.nursingstaffs.base.BaseCBean;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.entity.CourseListBean;
import com.elranix.nursingstaffs.entity.DataBankAllBean;
import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.entity.DataBankSearchBean;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.entity.InfoDetailBean;
import com.elranix.nursingstaffs.entity.LabelBean;
import com.elranix.nursingstaffs.entity.LabelTitleBean;
import com.elranix.nursingstaffs.entity.LiveBean;
import com.elranix.nursingstaffs.entity.LiveNewBean;
import com.elranix.nursingstaffs.entity.UserHeadBean;
import com.elranix.nursingstaffs.entity.YunClassDetailBean;
import com.elranix.nursingstaffs.exam.bean.MockExamBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CMApi {
    /**
     * 获取标签列表
     *
     * @param type
     */

    @GET("v2/label")
    Observable<BaseBean<List<LabelTitleBean>>> getTitleInfo(@Query("type") String type);

    /**
     * 根据标签获取的文章
     *
     * @param params
     */
    @GET("v2/information/list")
    Observable<BaseCBean<List<InfoBean>, Object>> getInfo(@QueryMap HashMap<String, Object> params);

    /**
     * 首页获取轮播图
     *
     * @param type
     */
    @GET("agent/banner/nurse/list")
    Observable<BaseCBean<List<BannerBean>, Object>> getBanner(@Query("type") String type);

    /**
     * 直播列表
     *
     * @param fb_status 发布状态(0-草稿 1-已发布 2-已修改)
     */
    @GET("liveBroadcastingRoom/find")
    Observable<BaseCBean<List<LiveBean>, Object>> liveRoomData(@Query("fb_status") int fb_status);

    /**
     * This path and the one for yunClassData begin with ksbdNurse/ while the others do not. Both
     * are appended to the base URL path like the rest. The result is the entity LiveBean imported
     * above, wrapped in BaseBean rather than in BaseCBean as liveRoomData is.
     */
    @GET("ksbdNurse/v2/live_broadcasting_root/detail")
    Observable<BaseBean<LiveBean>> getLiveDetail(@Query("id") String id);

    /**
     * 文章详情
     * @param informationId
     */
    @GET("v2/information")
    Observable<BaseBean<InfoDetailBean>>getInfoDetail(@Query("informationId")String informationId,@Query("userId")String userId);
    /**
     * 取消收藏文章
     * @param informationId
     */
    @DELETE("v2/information/delCollection")
    Observable<BaseBeanString>deleteCollectionInfo(@Query("informationId")String informationId,@Query("userId")String userId);

    /**
     * 收藏文章
     * @param informationId
     */
    @POST("v2/information/saveCollection")
    Observable<BaseBeanString>saveCollectionInfo(@Query("informationId")String informationId,@Query("userId")String userId);
    /**
     * 获取首页banner
     * @param fb_status 发布状态(0-草稿 1-已发布 2-已修改)
     */
    @GET("banner/find")
    Observable<BaseCBean<List<BannerBean>,Object>> getBanner(@Query("type")String type, @Query("fb_status")int fb_status);
    /**
     * 获取课程分类
     */
    @GET("v2/cloud_classroom/getCloudClassrooms")
    Observable<BaseBean<List<MockExamBean>>> getModelTypeData(@Query("type") String type );

    /**
     * 获取云课堂详情
     *  @param userId
     *  @param classroomId
     */
    @GET("ksbdNurse/v2/cloud_classroom/getCloudClassrooms/detail")
    Observable<BaseBean<YunClassDetailBean>> yunClassData(@Query("userId") int userId, @Query("classroomId") String classroomId);

    /**
     * 新增查看次数
     *
     * @param id
     */

    @GET("databank/updateLookNum")
    Observable<BaseCBean<Object, Object>> updateLook(@Query("id") String id, @Query("guid") String guid);

    /**
     * 记录轮播图展示
     */

    @GET("agent/banner/nurse/addShow")
    Observable<BaseBean> addBannerShow(@QueryMap Map<String, Object> params);

    /**
     * 搜搜框下内容
     */

    @GET("databank/findPlacement_client")
    Observable<BaseCBean<List<DataBankBean>, List<LabelBean>>> dataBank(@Query("label_id") String label_id);

    /**
     * 头像上传
     *
     * @param phone
     * @param img_url
     */
    @FormUrlEncoded
    @POST("user/addOrUpdateImg")
    Observable<BaseCBean> addOrUpdateImg(@Field("phone") String phone, @Field("img_url") String img_url);


    /**
     * 查询头像
     */

    @GET("user/findUserImg")
    Observable<BaseCBean<List<UserHeadBean>, Object>> findUserImg(@Query("phone") String phone);


    /**
     * 获取专业
     */
    @GET("system/findGndList_New")
    Observable<BaseCBean<List<CourseListBean>, Object>> GndList(@Query("km_code") String km_code);


    //查看资料列表
    @GET("v2/data/list")
    Observable<BaseBean<List<DataBankBean>>> getDataBank(@Query("firstId") String firstID, @Query("secondId") String secondID);


    //资料搜搜列表
    @GET("v2/data/search")
    Observable<BaseBean<List<DataBankSearchBean>>> searchDataBank(@Query("name") String name);

    //资料列表详情
    @GET("v2/data/detail")
    Observable<BaseBean<DataBankAllBean>> getDataBankDetail(@Query("userId") String userId, @Query("dataId") String dataId);

    //浏览数
    @GET("v2/data/browse")
    Observable<BaseBean<DataBankBean>> updateDataBankDetail(@Query("dataId") String dataId);

    //下载数
    @GET("v2/data/download")
    Observable<BaseBean<DataBankAllBean>> updateDownload(@Query("dataId") String dataId);


    /**
     * The Java parameter pb_status is sent under the query name type. For example,
     * liveRoomDataV2(1, 10, 2) requests v2/live_broadcasting_root?type=1&limit=10&page=2. limit
     * and page are passed through with no bounds check.
     */
    @GET("v2/live_broadcasting_root")
    Observable<BaseBean<LiveNewBean>> liveRoomDataV2(@Query("type") int pb_status,
                                                     @Query("limit") int limit,
                                                     @Query("page") int page);

}
