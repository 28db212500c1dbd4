/*
 * Retrofit declarations of the POST calls under fate/api/. Each returns an RxJava Observable, and
 * the two generic post overloads decode into BaseJson envelopes.
 */
package com.lorrator.dating.sugar.retrifit;

import com.lorrator.dating.sugar.activity.userinfo.QiniuBean;
import com.lorrator.dating.sugar.bean.user.UserDataBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's JSON endpoints. The token header is added from the stored session unless given.
 */
public interface ApiService {
    /**
     * The path is marked encoded, so a value such as account/user/login keeps its slashes as path
     * separators instead of having them escaped.
     */
    @POST("fate/api/{path}")
    Observable<BaseJson<Object>> post(@Path(value = "path", encoded = true) String path, @Body RequestBody body);

    @POST("fate/api/{path}")
    Observable<BaseJson<Object>> post(@Header("token") String token, @Path(value = "path", encoded = true) String path, @Body RequestBody body);

    @POST("fate/api/qiniu/upToken")
    Observable<QiniuBean> getQiNiuToken(@Header("token") String token, @Body RequestBody body);

    @POST("fate/api/account/user/info")
    Observable<UserDataBean> getUserInfo(@Header("token") String token, @Query("userId") String userId);
}
