/*
 * Declares the Retrofit endpoints the app calls. The generic post methods take their address at
 * call time, through @Url or the upload path, and return the raw ResponseBody for ApiResult to
 * decode. The named device, contact, user and cloud-record calls use fixed paths and return an
 * already converted WebResultEntity. Every method returns an RxJava Observable except
 * executeDeviceDetail, which returns a Call to be executed directly.
 */
package com.fenrorex.platecommon.http

import com.fenrorex.platecommon.entity.WebResultEntity
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Paths that start with a slash resolve from the base URL's host root, while the user-detail path
 * without one resolves against the base URL's own path.
 */
interface ApiService {
    /**
     * 通用POST请求
     */
    @POST
    fun post(@Url url: String, @Body requestBody: RequestBody): Observable<ResponseBody>

    /**
     * 文件上传
     */
    @Multipart
    @POST(ApiURL.SET_FILE)
    fun post(@Part("parameter") description: RequestBody, @Part filePart: MultipartBody.Part): Observable<ResponseBody>

    /**
     * 文件上传
     */
    @Multipart
    @POST
    fun post(@Url url: String, @Part("parameter") description: RequestBody, @Part filePart: MultipartBody.Part): Observable<ResponseBody>

    /**
     * 获取设备列表
     */
    @POST("/mono-biz-app-meet/CloudWorkUser/cloudworkuserlist")
    fun getDeviceList(@Body body: RequestBody): Observable<WebResultEntity>

    /**
     * 获取设备详情
     */
    @POST("/mono-biz-app-meet/CloudWorkUser/cloudworkuserinfo")
    fun getDeviceDetail(@Body body: RequestBody): Observable<WebResultEntity>

    /**
     * 获取联系人列表
     */
    @POST("/mono-biz-app-meet/CloudWorkUser/cloudworkusergrouplist")
    fun getContactList(@Body body: RequestBody): Observable<WebResultEntity>

    /**
     * 获取用户详情
     */
    @POST("mono-biz-app-meet/CloudWorkUser/cloudworkuserinfo")
    fun getUserDetail(@Body body: RequestBody): Observable<WebResultEntity>

    /**
     * 同步获取设备详情
     */
    @POST("/mono-biz-app-meet/CloudWorkUser/cloudworkuserinfo")
    fun executeDeviceDetail(@Body body: RequestBody): Call<WebResultEntity>

    /**
     * 获取云记录数据
     */
    @POST("/mono-biz-app-meet/CloudWorkUser/cloudworkAIinquire")
    fun getCloudRecordData(@Body body: RequestBody): Observable<WebResultEntity>
}
