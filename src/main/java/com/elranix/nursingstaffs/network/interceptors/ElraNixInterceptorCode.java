/*
 * Rewrites each response body that parses as a JSON object. The body is buffered as a string and
 * its integer "code" is checked; when it is not 200 the "data" field is dropped before a rebuilt
 * response is returned. Other bodies are rebuilt unchanged with their original content type.
 */
package com.elranix.nursingstaffs.network.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义拦截器
 * 拦截code不为200的响应，并清空其data
 */
public class ElraNixInterceptorCode implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        // 获得请求信息
        Request request = chain.request();
        // 这里是关键，使用proceed(request)获得返回的response
        Response response = chain.proceed(request);
        // 响应体只能读取一次，先保存下来
        String bodyString = response.body().string();
        try {
            // 重新构成一个JSONObject
            JSONObject jsonObj = new JSONObject(bodyString);
            // A missing or non-numeric code makes getInt throw and lands in the catch; in
            // org.json, put with null removes the key.
            if (jsonObj.getInt("code") != 200) {
                jsonObj.put("data", null);
            }
            // This path relabels the body as text/plain regardless of the server's content type.
            response = response.newBuilder().body(
                    ResponseBody.create(jsonObj.toString(), MediaType.get("text/plain"))).build();
        } catch (JSONException e) {
            e.printStackTrace();
            // 不是JSON时用原内容重建响应体
            response = response.newBuilder().body(
                    ResponseBody.create(bodyString, response.body().contentType())).build();
        }
        return response;
    }
}
