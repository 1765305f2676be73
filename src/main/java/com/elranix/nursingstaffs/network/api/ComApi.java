/*
 * Declares one Retrofit call that posts a caller-built Map as user feedback; the trailing slash in
 * its path is sent as written.
 */
package com.elranix.nursingstaffs.network.api;

import com.elranix.nursingstaffs.base.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ComApi {

    /**
     * 用户反馈
     *
     * @param map
     */
    @POST("userfeedback/Add/")
    Observable<BaseBean> feedBack(@Body Map<String, Object> map);
}
