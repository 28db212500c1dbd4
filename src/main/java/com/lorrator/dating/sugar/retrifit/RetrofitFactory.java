/*
 * Lazily builds, once per process, the ApiService behind every HttpUtils call. The instance is
 * created on the first getInstence call and reused afterwards; API() only returns it.
 */
package com.lorrator.dating.sugar.retrifit;

import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for HttpUtils.BaseUrl; a request without a token header gets the stored
 * session's token.
 */
public class RetrofitFactory {
    private static RetrofitFactory retrofitFactory;
    private final ApiService api;

    private RetrofitFactory() {
        // The interceptor reads the preference on each request, so a token saved after login takes
        // effect without rebuilding the client. SharedPreferencesUtil must already be set up by
        // then.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // A token given through an @Header parameter stays as it is.
                if (request.header("token") == null) {
                    request = request.newBuilder()
                            .header("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))
                            .build();
                }
                return chain.proceed(request);
            }
        }).build();
        // BaseUrl is read only here, so changing HttpUtils.BaseUrl after the first getInstence
        // call has no effect; Retrofit also requires it to end in a slash.
        api = new Retrofit.Builder()
                .baseUrl(HttpUtils.BaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static RetrofitFactory getInstence() {
        if (retrofitFactory == null) {
            synchronized (RetrofitFactory.class) {
                if (retrofitFactory == null)
                    retrofitFactory = new RetrofitFactory();
            }
        }
        return retrofitFactory;
    }

    public ApiService API() {
        return api;
    }
}
