/*
 * Declares the Retrofit endpoint contract for the meeting service. Retrofit turns each annotated
 * method into a POST against the configured base URL, sends the given RequestBody unchanged as the
 * request body, and decodes the reply into an HttpResult wrapping the named payload type. Each
 * method returns an unexecuted Call, so nothing reaches the network until the caller runs execute
 * or enqueue, and one Call object can run only once. Callers encode the body themselves, so the
 * fields each endpoint expects are decided where the RequestBody is built, not here.
 */
package com.fenrorex.platecommon.network.api

import com.fenrorex.platecommon.http.entity.response.EnterMeetResponse
import com.fenrorex.platecommon.http.entity.response.MeetDetailResponse
import com.fenrorex.platecommon.http.entity.response.MeetGroupResponse
import com.fenrorex.platecommon.network.entity.AgoraTokenRes
import com.fenrorex.platecommon.network.entity.BalanceRes
import com.fenrorex.platecommon.network.entity.BuyPurchasePlanResp
import com.fenrorex.platecommon.network.entity.CreateMeetRes
import com.fenrorex.platecommon.network.entity.DealMeetRes
import com.fenrorex.platecommon.network.entity.FastMeetRes
import com.fenrorex.platecommon.network.entity.GetBuyRecordListResp
import com.fenrorex.platecommon.network.entity.GetBuyServerInfoResp
import com.fenrorex.platecommon.network.entity.GetMeetManagerMemberResp
import com.fenrorex.platecommon.network.entity.GetMeetStateRes
import com.fenrorex.platecommon.network.entity.GetParticipantInfoResp
import com.fenrorex.platecommon.network.entity.GetSetMealListResp
import com.fenrorex.platecommon.network.entity.GetUserInfoResp
import com.fenrorex.platecommon.network.entity.HistoryMeetListRes
import com.fenrorex.platecommon.network.entity.HistoryMeetRes
import com.fenrorex.platecommon.network.entity.HttpResult
import com.fenrorex.platecommon.network.entity.LoginResponse
import com.fenrorex.platecommon.network.entity.ModifyUserInfoReq
import com.fenrorex.platecommon.network.entity.OwnerOperateReq
import com.fenrorex.platecommon.network.entity.RechargePackageRes
import com.fenrorex.platecommon.network.entity.UpFileEntity
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Has no implementation of its own; an instance comes from Retrofit.create, which builds each
 * request from the method's annotations and parameters.
 */
interface ApiService {

    /**
     * Login and register both decode into LoginResponse, so a change to that type affects both
     * flows.
     */
    @POST("/mono-biz-app-meet/user/login")
    fun login(@Body requestBody: RequestBody?): Call<HttpResult<LoginResponse>>

    /**
     * Endpoints typed HttpResult<Any> declare no specific payload, so callers get no typed data
     * back, only the wrapper.
     */
    @POST("/mono-biz-app-meet/user/loginquit")
    fun logout(@Body requestBody: RequestBody?): Call<HttpResult<Any>>

    @POST("/mono-biz-app-meet/user/sendauthcode")
    fun getVerifyCode(@Body requestBody: RequestBody?): Call<HttpResult<Any>>

    @POST("/mono-biz-app-meet/user/verifycode")
    fun checkVerity(@Body requestBody: RequestBody?): Call<HttpResult<Any>>

    @POST("/mono-biz-app-meet/user/register")
    fun register(@Body requestBody: RequestBody?): Call<HttpResult<LoginResponse>>

    @POST("/mono-biz-app-meet/user/verifycodepassword")
    fun modifyPassword(@Body requestBody: RequestBody?): Call<HttpResult<Any>>

    @POST("/mono-biz-app-meet/meetInfoService/createMeetInfo")
    fun createMeet(@Body requestBody: RequestBody?): Call<HttpResult<CreateMeetRes>>

    @POST("/mono-biz-app-meet/meetInfoService/createMeetParticipantByLogin")
    fun enterMeeting(@Body requestBody: RequestBody?): Call<HttpResult<EnterMeetResponse>>

    @POST("/mono-biz-app-meet/meetInfoService/getMeetInfo")
    fun getMeetingDetail(@Body requestBody: RequestBody?): Call<HttpResult<MeetDetailResponse>>

    /**
     * The payload is a bare list rather than an entity object, so the reply's data must decode as
     * a list of MeetGroupResponse items.
     */
    @POST("/mono-biz-app-meet/meetInfoService/getMeetParticipantList")
    fun getMeetingGroup(@Body requestBody: RequestBody?): Call<HttpResult<List<MeetGroupResponse>>>

    @POST("/mono-biz-app-meet/meetInfoService/editMeetParticipant")
    fun editMeetParticipant(@Body requestBody: RequestBody?): Call<HttpResult<Any>>

    @POST("/mono-biz-app-meet/meetInfoService/editMeetInfo")
    fun editMeetState(@Body requestBody: RequestBody?): Call<HttpResult<Any>>

    @POST("/mono-biz-app-meet/meetInfoService/getMeetTokenInfo")
    fun getAgoraToken(@Body requestBody: RequestBody?): Call<HttpResult<AgoraTokenRes>>

    @POST("/mono-biz-app-meet/meetInfoService/getMeetOrderInfoList")
    fun getHistoryMeet(@Body requestBody: RequestBody?): Call<HttpResult<HistoryMeetRes>>

    /**
     * From here on most bodies are non-null RequestBody, so Kotlin stops a null at compile time;
     * the nullable parameters above compile, but Retrofit rejects a null body when it builds the
     * request.
     */
    @POST("/mono-biz-app-meet/user/getbalance")
    fun getBalance(@Body body: RequestBody): Call<HttpResult<BalanceRes>>

    @POST("/mono-biz-app-meet/user/editUser")
    fun modifyUserInfo(@Body body: RequestBody): Call<HttpResult<ModifyUserInfoReq>>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's own path,
     * while the slash-prefixed paths replace that path from the host root; the two resolve the
     * same only when the base URL ends at the host.
     */
    @POST("mono-biz-app-meet/meetInfoService/getUserMeetStatus")
    fun getDoingMeet(@Body body: RequestBody): Call<HttpResult<GetMeetStateRes>>

    @POST("/mono-biz-app-meet/meetInfoService/getMeetHistoryList")
    fun getMeetHistoryList(@Body body: RequestBody): Call<HttpResult<HistoryMeetListRes>>

    @POST("/mono-biz-app-meet/meetInfoService/createMeetNewInfo")
    fun startFastMeet(@Body body: RequestBody): Call<HttpResult<FastMeetRes>>

    @POST("/mono-biz-app-meet/meetInfoService/getMeetJoinStatusList")
    fun getDealMeetByDeviceId(@Body body: RequestBody): Call<HttpResult<List<DealMeetRes>>>

    @POST("/mono-biz-app-meet/user/gettopup")
    fun getRechargePackageList(@Body body: RequestBody): Call<HttpResult<RechargePackageRes>>

    @POST("/mono-biz-app-meet/meetInfoService/getMeetPartInfoList")
    fun getParticipantInfo(@Body body: RequestBody): Call<HttpResult<List<GetParticipantInfoResp>>>

    @POST("/mono-biz-app-meet/meetInfoService/getMeetParticipantInfo")
    fun getUserInfoByTid(@Body body: RequestBody): Call<HttpResult<GetUserInfoResp>>

    @POST("/mono-biz-app-meet/user/getUserInfoTwo")
    fun getBuyServerInfo(@Body body: RequestBody): Call<HttpResult<GetBuyServerInfoResp>>

    /**
     * Mute and video operations share the OwnerOperateReq payload type, so changing its fields
     * affects both replies.
     */
    @POST("/mono-biz-app-meet/meetInfoService/operateMute")
    fun ownerOperateMute(@Body body: RequestBody): Call<HttpResult<OwnerOperateReq>>

    @POST("/mono-biz-app-meet/meetInfoService/operateDisVideo")
    fun ownerOperateVideo(@Body body: RequestBody): Call<HttpResult<OwnerOperateReq>>

    @POST("/mono-biz-app-meet/meetInfoService/getMeetMembers")
    fun getMeetMembers(@Body body: RequestBody): Call<HttpResult<List<GetMeetManagerMemberResp>>>

    /**
     * Uses the same path as ShareApiService.getShareFile, but decodes the items as UpFileEntity,
     * so the same server reply has to fit both types.
     */
    @POST("/mono-biz-app-meet/MeetFileService/getMeetUpFileList")
    fun getMeetUpFileList(@Body body: RequestBody?): Call<HttpResult<List<UpFileEntity>>>

    @POST("/mono-biz-app-meet/user/getMeetOrderServeList")
    fun getBuyRecordList(@Body body: RequestBody): Call<HttpResult<GetBuyRecordListResp>>

    /**
     * The payload is decoded directly as a String rather than as an entity object.
     */
    @POST("/mono-biz-app-meet/user/getchargeruleurl")
    fun getChargeRuleUrl(@Body body: RequestBody): Call<HttpResult<String>>

    @POST("/mono-biz-app-meet/user/getMeetSetmealList")
    fun getSetMealList(@Body body: RequestBody): Call<HttpResult<GetSetMealListResp>>

    @POST("/mono-biz-app-meet/user/addOrderPurchasePlan")
    fun buyPurchasePlan(@Body body: RequestBody): Call<HttpResult<BuyPurchasePlanResp>>


}
