/*
 * Retrofit interface listing the server's POST endpoints. Every method takes a RequestBody already
 * built by HttpApi, so no converter touches outgoing data, and Retrofit's RxJava2 adapter turns
 * each call into an Observable. Responses are parsed into HttpResult with a typed payload or into
 * HttpBaseBean; for post they are left as a raw ResponseBody.
 */
package com.fenrorex.platecommon.http;

import com.fenrorex.platecommon.http.base.HttpResult;
import com.fenrorex.platecommon.http.entity.AgoraTokenRes;
import com.fenrorex.platecommon.http.entity.response.CheckMeetingResponse;
import com.fenrorex.platecommon.http.entity.response.CheckPodiumResponse;
import com.fenrorex.platecommon.http.entity.response.CreateMeetResponse;
import com.fenrorex.platecommon.http.entity.response.MeetDetailResponse;
import com.fenrorex.platecommon.http.entity.response.MeetGroupResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HttpService {

    @POST
    Observable<ResponseBody> post(@Url() String url, @Body() RequestBody body);

    @POST("/mono-biz-app-meet/meetInfoService/createMeetInfoAtt")
    Observable<HttpResult<CreateMeetResponse>> createMeeting(@Body() RequestBody body);

    @POST("/mono-biz-app-meet/meetInfoService/createMeetParticipantByLoginAtt")
    Observable<HttpBaseBean> enterMeeting(@Body() RequestBody body);

    @POST("/mono-biz-app-meet/meetInfoService/editMeetInfoAtt")
    Observable<HttpBaseBean> editMeeting(@Body() RequestBody body);

    @POST("/mono-biz-app-meet/meetInfoService/getMeetInfo")
    Observable<HttpResult<MeetDetailResponse>> getMeetingDetail(@Body() RequestBody body);

    @POST("/mono-biz-app-meet/meetInfoService/getMeetParticipantList")
    Observable<HttpResult<List<MeetGroupResponse>>> getMeetingGroup(@Body RequestBody body);

    @POST("/mono-biz-app-meet/meetInfoService/editMeetParticipant")
    Observable<HttpResult<Object>> updateMeetPersonState(@Body RequestBody body);

    @POST("/mono-biz-app-meet/user/getbalance")
    Observable<HttpBaseBean> getBalance(@Body() RequestBody body);

    /**
     * Paths without a leading slash, like this one, resolve under the base URL's path, while those
     * with one start at the host root. With a base ending in /a/, this path lands under
     * /a/mono-biz-app-meet/, but createMeeting's lands at /mono-biz-app-meet/ on the same host.
     */
    @POST("mono-biz-app-meet/meetInfoService/getUserMeetStatus")
    Observable<HttpResult<CheckMeetingResponse>> checkDoingMeet(@Body() RequestBody body);

    @POST("mono-biz-app-meet/meetPlatform/queryPreLastMeeting")
    Observable<HttpResult<CheckPodiumResponse>> checkDoingPodium(@Body() RequestBody body);

    /**
     * Raw HttpResult: no payload type is given, so Gson builds the data as generic structures such
     * as maps.
     */
    @POST("mono-biz-app-meet/meetInfoService/uPMeetParticipantInfo")
    Observable<HttpResult> reportLocalParticipant(@Body() RequestBody body);

    @POST("mono-biz-app-meet/meetInfoService/upMeetPartLanguage")
    Observable<HttpBaseBean> reportMeetLanguage(@Body() RequestBody body);

    @POST("mono-biz-app-meet/user/login")
    Observable<HttpBaseBean> login(@Body() RequestBody body);

    @POST("/mono-biz-app-meet/meetInfoService/getMeetHistoryList")
    Observable<HttpBaseBean> getMeetHistoryList(@Body() RequestBody body);

    @POST("/mono-biz-app-meet/meetInfoService/createMeetNewInfo")
    Observable<HttpBaseBean> quickMeet(@Body() RequestBody body);

    @POST("/mono-biz-app-meet/user/getchargeruleurl")
    Observable<HttpResult<String>> getChargeRuleUrl(@Body RequestBody body);

    @POST("/mono-biz-app-meet/meetInfoService/getMeetTokenInfo")
    Observable<HttpResult<AgoraTokenRes>> getAgoraToken(@Body() RequestBody body);

}
