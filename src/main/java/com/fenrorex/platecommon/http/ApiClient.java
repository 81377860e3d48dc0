/*
 * Builds one shared Retrofit service and turns each request object into a JSON request body before
 * passing it on. getInstance makes the client on first use, and every public method runs its
 * request through toBody. The two lookups return Observables, while executeDeviceDetail returns a
 * Call that does nothing until executed or enqueued.
 */
package com.fenrorex.platecommon.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.fenrorex.platecommon.entity.WebResultEntity;
import com.fenrorex.platecommon.entity.request.DeviceDetailRequest;
import com.fenrorex.platecommon.entity.request.DeviceListRequest;
import com.fenrorex.platecommon.entity.request.UserDetailRequest;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Client of ApiService (the CloudWork user calls). Requests are written and replies read by
 * fastjson.
 */
public class ApiClient {

    /**
     * volatile lets a thread that skips the lock in getInstance still see a fully built client.
     */
    private static volatile ApiClient instance;

    private final ApiService mService;

    private ApiClient() {
        // Connect, read and write each get 6000 ms on their own; they are not one shared deadline.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(6000L, TimeUnit.MILLISECONDS)
                .readTimeout(6000L, TimeUnit.MILLISECONDS)
                .writeTimeout(6000L, TimeUnit.MILLISECONDS)
                .build();
        // The base URL is fixed here once, so changing the HostSetting property after the first
        // getInstance has no effect; Retrofit rejects a base URL without a trailing slash.
        mService = new Retrofit.Builder()
                .client(client)
                .baseUrl(HostSetting.baseUrl(ApiURL.HTTP_URL))
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private static RequestBody toBody(Object request) {
        // The charset in the media type sends the JSON string as UTF-8, and fastjson leaves null
        // fields out by default.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(request));
    }

    public Observable<WebResultEntity> getUserDetail(UserDetailRequest request) {
        return mService.getUserDetail(toBody(request));
    }

    public Observable<WebResultEntity> getContactList(DeviceListRequest request) {
        return mService.getContactList(toBody(request));
    }

    public Call<WebResultEntity> executeDeviceDetail(DeviceDetailRequest request) {
        return mService.executeDeviceDetail(toBody(request));
    }
}
