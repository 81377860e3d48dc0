/*
 * Turns each server endpoint into a suspend function that returns the parsed HttpResult envelope.
 * Every public method follows the same path: getRequestBody wraps the request object in a
 * CommonReq and serializes it as a JSON body, the matching ApiService or ShareApiService method
 * builds a Retrofit Call, and await suspends until that call completes. Both service proxies come
 * from the one Retrofit instance in ServiceCreator, so all calls share its client, headers and
 * interceptors. No method here checks the result code; a network failure or a missing body reaches
 * the caller as an exception from the suspend call.
 */
package com.fenrorex.platecommon.network

import com.alibaba.fastjson.JSON
import com.fenrorex.platecommon.http.entity.request.CommonReq
import com.fenrorex.platecommon.http.entity.request.EnterMeetRequest
import com.fenrorex.platecommon.http.entity.request.MeetDetailRequest
import com.fenrorex.platecommon.http.entity.request.MeetGroupRequest
import com.fenrorex.platecommon.http.entity.response.EnterMeetResponse
import com.fenrorex.platecommon.http.entity.response.MeetDetailResponse
import com.fenrorex.platecommon.http.entity.response.MeetGroupResponse
import com.fenrorex.platecommon.network.api.ApiService
import com.fenrorex.platecommon.network.api.ShareApiService
import com.fenrorex.platecommon.network.entity.AgoraTokenReq
import com.fenrorex.platecommon.network.entity.AgoraTokenRes
import com.fenrorex.platecommon.network.entity.BalanceRes
import com.fenrorex.platecommon.network.entity.BuyPurchasePlanReq
import com.fenrorex.platecommon.network.entity.BuyPurchasePlanResp
import com.fenrorex.platecommon.network.entity.ChargeRuleReq
import com.fenrorex.platecommon.network.entity.CheckVerityReq
import com.fenrorex.platecommon.network.entity.CreateMeetReq
import com.fenrorex.platecommon.network.entity.CreateMeetRes
import com.fenrorex.platecommon.network.entity.DealMeetRes
import com.fenrorex.platecommon.network.entity.EditMeetStateReq
import com.fenrorex.platecommon.network.entity.ExitMeetReq
import com.fenrorex.platecommon.network.entity.FastMeetReq
import com.fenrorex.platecommon.network.entity.FastMeetRes
import com.fenrorex.platecommon.network.entity.GetBalanceReq
import com.fenrorex.platecommon.network.entity.GetBuyRecordListReq
import com.fenrorex.platecommon.network.entity.GetBuyRecordListResp
import com.fenrorex.platecommon.network.entity.GetBuyServerInfoReq
import com.fenrorex.platecommon.network.entity.GetBuyServerInfoResp
import com.fenrorex.platecommon.network.entity.GetDealMeetReq
import com.fenrorex.platecommon.network.entity.GetMeetManagerMemberReq
import com.fenrorex.platecommon.network.entity.GetMeetManagerMemberResp
import com.fenrorex.platecommon.network.entity.GetMeetStateReq
import com.fenrorex.platecommon.network.entity.GetMeetStateRes
import com.fenrorex.platecommon.network.entity.GetParticipantInfoReq
import com.fenrorex.platecommon.network.entity.GetParticipantInfoResp
import com.fenrorex.platecommon.network.entity.GetRechargePackageReq
import com.fenrorex.platecommon.network.entity.GetSetMealListReq
import com.fenrorex.platecommon.network.entity.GetSetMealListResp
import com.fenrorex.platecommon.network.entity.GetShareFileReq
import com.fenrorex.platecommon.network.entity.GetShareFileResp
import com.fenrorex.platecommon.network.entity.GetUserInfoReq
import com.fenrorex.platecommon.network.entity.GetUserInfoResp
import com.fenrorex.platecommon.network.entity.HistoryMeetListReq
import com.fenrorex.platecommon.network.entity.HistoryMeetListRes
import com.fenrorex.platecommon.network.entity.HistoryMeetReq
import com.fenrorex.platecommon.network.entity.HistoryMeetRes
import com.fenrorex.platecommon.network.entity.HttpResult
import com.fenrorex.platecommon.network.entity.LoginReq
import com.fenrorex.platecommon.network.entity.LoginResponse
import com.fenrorex.platecommon.network.entity.LogoutReq
import com.fenrorex.platecommon.network.entity.MeetUpFileReq
import com.fenrorex.platecommon.network.entity.ModifyPasswordReq
import com.fenrorex.platecommon.network.entity.ModifyUserInfoReq
import com.fenrorex.platecommon.network.entity.OwnerOperateReq
import com.fenrorex.platecommon.network.entity.RechargePackageRes
import com.fenrorex.platecommon.network.entity.RegisterReq
import com.fenrorex.platecommon.network.entity.UpFileEntity
import com.fenrorex.platecommon.network.entity.VerifyCodeReq
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MeetNetwork {
    companion object {
        /**
         * Built lazily on first access under a lock, so callers racing on first use still get the
         * same object, and its service proxies are created once for that instance.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MeetNetwork() }
    }

    /**
     * Initialized in the constructor, so the first use of instance also initializes the
     * ServiceCreator object, which builds its client and Retrofit; both proxy fields come from
     * that same Retrofit and differ only in the interface they implement.
     */
    private val apiService = ServiceCreator.create(ApiService::class.java)

    /**
     * Used only by getShareFile; every other call goes through apiService.
     */
    private val shareApiService = ServiceCreator.create(ShareApiService::class.java)

    /**
     * Places the caller's object in the body property of a new CommonReq and serializes that
     * envelope with fastjson, so the request fields arrive one level down: a request that alone
     * serializes to {"a":1} is posted as {"body":{"a":1}} next to whatever CommonReq writes
     * itself. fastjson leaves out null-valued properties by default, so unset request fields are
     * absent rather than sent as null.
     */
    private fun <T> getRequestBody(body: T): RequestBody {
        val request = CommonReq<T>()
        request.body = body
        val params = JSON.toJSONString(request)
        // The string is encoded as UTF-8 because of the charset in the media type, and this media
        // type also becomes the request's content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params)
    }

    /**
     * Retrofit await() 扩展使用
     */
    private suspend fun <T> Call<T>.await(): T {
        // Enqueues the call rather than executing it, so OkHttp runs the request on its own
        // dispatcher threads, and the continuation then resumes in the caller's coroutine context
        // instead of blocking the caller's thread.
        return suspendCoroutine { continuation ->
            enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Retrofit yields a null body for responses outside 2xx and when conversion
                    // produces null, so an HTTP error status ends in this generic exception, and
                    // the exception carries no status code or error body.
                    val body = response.body()
                    if (body != null) continuation.resume(body)
                    else continuation.resumeWithException(RuntimeException("response body is null"))
                }

                // Reached for I/O errors, such as hitting the 6 s timeouts set in ServiceCreator,
                // and for exceptions thrown while converting the body; the throwable is rethrown
                // unchanged from the suspend call.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }

    /**
     * 主动加入会议
     */
    suspend fun fetchJoinMeet(request: EnterMeetRequest): HttpResult<EnterMeetResponse> {
        // Like every wrapper below, this returns the HttpResult exactly as decoded, so whether the
        // server accepted the request has to be read from its code by the caller.
        return apiService.enterMeeting(getRequestBody(request)).await()
    }

    /**
     * 更新token
     */
    suspend fun updateToken(request: AgoraTokenReq): HttpResult<AgoraTokenRes> {
        return apiService.getAgoraToken(getRequestBody(request)).await()
    }

    /**
     * 离会
     */
    suspend fun exitMeet(request: ExitMeetReq): HttpResult<Any> {
        // Leaving a meeting is posted to the editMeetParticipant endpoint, and the data part is
        // typed Any, so nothing in it is read here.
        return apiService.editMeetParticipant(getRequestBody(request)).await()
    }

    /**
     * 获取会议基础信息
     */
    suspend fun getMeetInfo(request: MeetDetailRequest): HttpResult<MeetDetailResponse> {
        return apiService.getMeetingDetail(getRequestBody(request)).await()
    }

    /**
     * 获取会议组织者、成员基础信息
     */
    suspend fun getMeetMember(request: MeetGroupRequest): HttpResult<List<MeetGroupResponse>> {
        // Separate from getMeetMembers, which posts a GetMeetManagerMemberReq to another endpoint
        // and decodes GetMeetManagerMemberResp items.
        return apiService.getMeetingGroup(getRequestBody(request)).await()
    }

    /**
     * 获取会议资料列表
     */
    suspend fun getMeetUpFileList(request: MeetUpFileReq): HttpResult<List<UpFileEntity>> {
        return apiService.getMeetUpFileList(getRequestBody(request)).await()
    }

    /**
     * 登录
     */
    suspend fun login(request: LoginReq): HttpResult<LoginResponse> {
        return apiService.login(getRequestBody(request)).await()
    }

    /**
     * 登出
     */
    suspend fun logout(request: LogoutReq): HttpResult<Any> {
        return apiService.logout(getRequestBody(request)).await()
    }

    /**
     * 获取验证码
     */
    suspend fun getVerifyCode(request: VerifyCodeReq): HttpResult<Any> {
        return apiService.getVerifyCode(getRequestBody(request)).await()
    }

    /**
     * 校验验证码
     */
    suspend fun checkVerity(request: CheckVerityReq): HttpResult<Any> {
        return apiService.checkVerity(getRequestBody(request)).await()
    }

    /**
     * 注册
     */
    suspend fun register(request: RegisterReq): HttpResult<LoginResponse> {
        // Registration decodes into the same LoginResponse type that login uses.
        return apiService.register(getRequestBody(request)).await()
    }

    /**
     * 修改密码
     */
    suspend fun modifyPassword(request: ModifyPasswordReq): HttpResult<Any> {
        return apiService.modifyPassword(getRequestBody(request)).await()
    }

    /**
     * getHistoryMeet 历史会议与资料列表
     */
    suspend fun getHistoryMeet(request: HistoryMeetReq): HttpResult<HistoryMeetRes> {
        return apiService.getHistoryMeet(getRequestBody(request)).await()
    }

    /**
     * createMeet 创建会议
     */
    suspend fun createMeet(request: CreateMeetReq): HttpResult<CreateMeetRes> {
        return apiService.createMeet(getRequestBody(request)).await()
    }

    /**
     *  开始结束会议
     */
    suspend fun editMeetState(request: EditMeetStateReq): HttpResult<Any> {
        return apiService.editMeetState(getRequestBody(request)).await()
    }

    /**
     * get剩余时长
     */
    suspend fun getBalance(request: GetBalanceReq): HttpResult<BalanceRes> {
        return apiService.getBalance(getRequestBody(request)).await()
    }

    /**
     * modifyUserInfo 修改个人信息
     */
    suspend fun modifyUserInfo(request: ModifyUserInfoReq): HttpResult<ModifyUserInfoReq> {
        // The data part is decoded into ModifyUserInfoReq, the same type as the request.
        return apiService.modifyUserInfo(getRequestBody(request)).await()
    }

    /**
     * 获取当前会议状态
     */
    suspend fun getDoingMeet(request: GetMeetStateReq): HttpResult<GetMeetStateRes> {
        return apiService.getDoingMeet(getRequestBody(request)).await()
    }

    /**
     * 获取历史，未来会议列表
     */
    suspend fun getMeetHistoryList(request: HistoryMeetListReq): HttpResult<HistoryMeetListRes> {
        return apiService.getMeetHistoryList(getRequestBody(request)).await()
    }

    /**
     * 开设快速会议
     */
    suspend fun startFastMeet(request: FastMeetReq): HttpResult<FastMeetRes> {
        return apiService.startFastMeet(getRequestBody(request)).await()
    }

    /**
     * 根据设备id获取会议
     */
    suspend fun getDealMeetByDeviceId(request: GetDealMeetReq): HttpResult<List<DealMeetRes>> {
        return apiService.getDealMeetByDeviceId(getRequestBody(request)).await()
    }

    /**
     * 获取套餐列表
     */
    suspend fun getRechargePackageList(request: GetRechargePackageReq): HttpResult<RechargePackageRes> {
        return apiService.getRechargePackageList(getRequestBody(request)).await()
    }

    /**
     * 获取与会人信息
     */
    suspend fun getParticipantInfo(request: GetParticipantInfoReq): HttpResult<List<GetParticipantInfoResp>> {
        return apiService.getParticipantInfo(getRequestBody(request)).await()
    }

    /**
     * 通过tid获取用户信息
     */
    suspend fun getUserInfoByTid(request: GetUserInfoReq): HttpResult<GetUserInfoResp> {
        return apiService.getUserInfoByTid(getRequestBody(request)).await()
    }

    /**
     * 获取分享文件
     */
    suspend fun getShareFile(request: GetShareFileReq): HttpResult<List<GetShareFileResp>> {
        // The only call made through shareApiService; it still uses the same base URL, client and
        // interceptors as the rest.
        return shareApiService.getShareFile(getRequestBody(request)).await()
    }

    /**
     * 获取购买信息
     */
    suspend fun getBuyServerInfo(request: GetBuyServerInfoReq): HttpResult<GetBuyServerInfoResp> {
        return apiService.getBuyServerInfo(getRequestBody(request)).await()
    }

    /**
     * 组织者静音操作
     */
    suspend fun ownerOperateMute(request: OwnerOperateReq): HttpResult<OwnerOperateReq> {
        // Mute and the video call below both use OwnerOperateReq for the request and for the
        // decoded data.
        return apiService.ownerOperateMute(getRequestBody(request)).await()
    }

    /**
     * 组织者视频操作
     */
    suspend fun ownerOperateVideo(request: OwnerOperateReq): HttpResult<OwnerOperateReq> {
        return apiService.ownerOperateVideo(getRequestBody(request)).await()
    }

    /**
     * 获取会议组织者，成员，其他参会人信息
     */
    suspend fun getMeetMembers(request: GetMeetManagerMemberReq): HttpResult<List<GetMeetManagerMemberResp>> {
        return apiService.getMeetMembers(getRequestBody(request)).await()
    }

    /**
     * 获取购买记录
     */
    suspend fun getBuyRecordList(request: GetBuyRecordListReq): HttpResult<GetBuyRecordListResp> {
        return apiService.getBuyRecordList(getRequestBody(request)).await()
    }

    /**
     * 获取计费规则
     */
    suspend fun getChargeRuleUrl(request: ChargeRuleReq): HttpResult<String> {
        // HttpResult<String> is a parameterized type, so the scalars converter declines it and
        // Gson decodes the envelope, reading only the data part as a string.
        return apiService.getChargeRuleUrl(getRequestBody(request)).await()
    }

    /**
     * 获取套餐列表
     */
    suspend fun getSetMealList(request: GetSetMealListReq): HttpResult<GetSetMealListResp> {
        // Has the same KDoc as getRechargePackageList but posts to getSetMealList with its own
        // request type and decodes GetSetMealListResp.
        return apiService.getSetMealList(getRequestBody(request)).await()
    }

    /**
     * 支付订单
     */
    suspend fun buyPurchasePlan(request: BuyPurchasePlanReq): HttpResult<BuyPurchasePlanResp> {
        // The purchase is sent once; a timeout or other failure after sending reaches the caller
        // as an exception, and this method makes no retry.
        return apiService.buyPurchasePlan(getRequestBody(request)).await()
    }
}
