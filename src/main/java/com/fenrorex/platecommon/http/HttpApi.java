/*
 * Static gateway to the meeting server. Every call wraps its request object in a CommonReq JSON
 * envelope and sends it through one lazily built Retrofit service. Each call returns either an
 * Observable for the caller to subscribe to or, for post, a Disposable already subscribed with a
 * callback. The OkHttp client behind it is built once, with six-second timeouts, BASIC logging and
 * an interceptor that adds the current account's session headers to each request. mRetrofit and
 * mService are shared static state created on first use; after that, the base URL and client
 * settings stay fixed for the life of the process.
 */
package com.fenrorex.platecommon.http;

import android.text.TextUtils;

import com.fenrorex.logger.Logger;
import com.fenrorex.platecommon.CommonConstant;
import com.fenrorex.platecommon.entity.Account;
import com.fenrorex.platecommon.http.base.ChargeRuleRequest;
import com.fenrorex.platecommon.http.base.HttpResult;
import com.fenrorex.platecommon.http.entity.AgoraTokenReq;
import com.fenrorex.platecommon.http.entity.AgoraTokenRes;
import com.fenrorex.platecommon.http.entity.request.BalanceRequest;
import com.fenrorex.platecommon.http.entity.request.CheckMeetingRequest;
import com.fenrorex.platecommon.http.entity.request.CheckPodiumRequest;
import com.fenrorex.platecommon.http.entity.request.CommonReq;
import com.fenrorex.platecommon.http.entity.request.CreateMeetRequest;
import com.fenrorex.platecommon.http.entity.request.EditMeetRequest;
import com.fenrorex.platecommon.http.entity.request.EnterMeetRequest;
import com.fenrorex.platecommon.http.entity.request.HistoryMeetRequest;
import com.fenrorex.platecommon.http.entity.request.LocalParticipantRequest;
import com.fenrorex.platecommon.http.entity.request.LoginRequest;
import com.fenrorex.platecommon.http.entity.request.MeetDetailRequest;
import com.fenrorex.platecommon.http.entity.request.MeetGroupRequest;
import com.fenrorex.platecommon.http.entity.request.QuickMeetRequest;
import com.fenrorex.platecommon.http.entity.request.ReportMeetLanguage;
import com.fenrorex.platecommon.http.entity.request.UpdateMeetStateRequest;
import com.fenrorex.platecommon.http.entity.response.CheckMeetingResponse;
import com.fenrorex.platecommon.http.entity.response.CheckPodiumResponse;
import com.fenrorex.platecommon.http.entity.response.CreateMeetResponse;
import com.fenrorex.platecommon.http.entity.response.MeetDetailResponse;
import com.fenrorex.platecommon.http.entity.response.MeetGroupResponse;
import com.fenrorex.platecommon.http.scheduler.IoMainScheduler;
import com.fenrorex.universal.gson.GsonFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpApi {

    /**
     * Cached proxy created by buildService; it is null until the first API call.
     */
    private static HttpService mService;
    private static Retrofit mRetrofit;

    /**
     * Lazy and synchronized on HttpApi.class, so concurrent first calls build only one Retrofit;
     * later calls return the cached instance without rebuilding.
     */
    private static synchronized Retrofit buildRetrofit() {
        if (mRetrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BASIC level logs each call's line and status, not the bodies that carry the account.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            Gson gson = GsonFactory.getGson();
            GsonConverterFactory factory = GsonConverterFactory.create(gson);
            // 6000 ms is six seconds for each phase, so a stalled connect, read or write fails the
            // call with a timeout rather than hanging.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(6000L, TimeUnit.MILLISECONDS)
                    .readTimeout(6000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(6000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(chain -> {
                        // Runs on every request: the account is read at send time, not at build
                        // time, so logging in or out later changes the headers without rebuilding
                        // the client.
                        Request originRequest = chain.request();
                        Request.Builder builder = originRequest.newBuilder();
                        Account account = CommonConstant.account;
                        // With no account, or with an empty monoid or sessionId, that header is
                        // simply left off and the request otherwise goes out unchanged.
                        if (account != null) {
                            if (!TextUtils.isEmpty(account.getMonoid())) {
                                Logger.d("[Debug] http request header monoid added");
                                // addHeader appends rather than replaces, so a request that
                                // already carries a monoid header would send both values.
                                builder.addHeader("monoid", account.getMonoid());
                            }
                            if (!TextUtils.isEmpty(account.getSessionId())) {
                                Logger.d("[Debug] http request header sessionId added");
                                builder.addHeader("sessionId", account.getSessionId());
                            }
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            // The base URL is taken only once, on first build; because mRetrofit is cached, a host
            // changed afterwards is not picked up.
            String deploy = HostSetting.baseUrl("https://api.example/");
            mRetrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(deploy)
                    .addConverterFactory(factory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    private static synchronized HttpService buildService() {
        if (mService == null) {
            // buildRetrofit also locks HttpApi.class; Java locks are reentrant, so calling it
            // while this lock is held does not block.
            mService = buildRetrofit().create(HttpService.class);
        }
        return mService;
    }

    /**
     * Wraps any request object in the CommonReq envelope via setBody and serializes it with a new
     * default Gson rather than the GsonFactory instance used for responses. Null fields are
     * therefore left out: a request with only deviceno set sends no gid key at all.
     */
    private static RequestBody getRequestBody(Object body) {
        CommonReq request = new CommonReq<>();
        request.setBody(body);
        String json = new Gson().toJson(request);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Looks the path up in the JDK file-name map, which matches on the extension; a path with an
     * unknown extension, or with none such as "photo", gets application/octet-stream.
     */
    public static String judgeType(String imgPath) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        //根据文件的绝对路径获取该文件的类型
        String type = fileNameMap.getContentTypeFor(imgPath);
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }

    /**
     * The only callback-style call. url may be absolute or relative to the base URL; the raw
     * ResponseBody goes to ApiResult and any error to ApiError, and both wrap callback. Disposing
     * the returned Disposable stops further delivery to the callback.
     */
    public static <T> Disposable post(String url, Object body, ApiCallback<T> callback) {
        return buildService()
                .post(url, getRequestBody(body))
                .compose(new IoMainScheduler<>())
                .subscribe(new ApiResult(callback), new ApiError(callback));
    }

    /**
     * This and each typed method below return a cold Observable: Retrofit sends the POST only when
     * it is subscribed, and sends it again on every further subscription.
     */
    public static Observable<HttpResult<CreateMeetResponse>> createMeeting(CreateMeetRequest request) {
        return buildService().createMeeting(getRequestBody(request));
    }

    public static Observable<HttpBaseBean> enterMeeting(EnterMeetRequest request) {
        return buildService().enterMeeting(getRequestBody(request));
    }

    public static Observable<HttpBaseBean> editMeeting(EditMeetRequest request) {
        return buildService().editMeeting(getRequestBody(request));
    }

    public static Observable<HttpResult<MeetDetailResponse>> getMeetingDetail(MeetDetailRequest request) {
        return buildService().getMeetingDetail(getRequestBody(request));
    }

    public static Observable<HttpResult<List<MeetGroupResponse>>> getMeetingGroup(MeetGroupRequest request) {
        return buildService().getMeetingGroup(getRequestBody(request));
    }

    public static Observable<HttpResult<Object>> updateMeetPersonState(UpdateMeetStateRequest request) {
        return buildService().updateMeetPersonState(getRequestBody(request));
    }

    public static Observable<HttpBaseBean> getBalance(BalanceRequest request) {
        return buildService().getBalance(getRequestBody(request));
    }

    public static Observable<HttpResult<CheckMeetingResponse>> checkDoingMeet(CheckMeetingRequest request) {
        return buildService().checkDoingMeet(getRequestBody(request));
    }

    public static Observable<HttpResult<CheckPodiumResponse>> checkDoingPodium(CheckPodiumRequest request) {
        return buildService().checkDoingPodium(getRequestBody(request));
    }

    public static Observable<HttpResult> reportLocalParticipant(LocalParticipantRequest request) {
        return buildService().reportLocalParticipant(getRequestBody(request));
    }

    public static Observable<HttpBaseBean> reportMeetLanguage(ReportMeetLanguage request) {
        return buildService().reportMeetLanguage(getRequestBody(request));
    }

    public static Observable<HttpBaseBean> login(LoginRequest request) {
        return buildService().login(getRequestBody(request));
    }

    public static Observable<HttpBaseBean> getMeetHistoryList(HistoryMeetRequest request) {
        return buildService().getMeetHistoryList(getRequestBody(request));
    }

    public static Observable<HttpBaseBean> quickMeet(QuickMeetRequest request) {
        return buildService().quickMeet(getRequestBody(request));
    }

    public static Observable<HttpResult<String>> getChargeRuleUrl(String systemLang) {
        // The request object is built here from the language string, so callers pass only the
        // language.
        return buildService().getChargeRuleUrl(getRequestBody(new ChargeRuleRequest(systemLang)));
    }

    public static Observable<HttpResult<AgoraTokenRes>> getAgoraToken(String inviteCode, String userAccount) {
        // The invite code and user account are packed, in that constructor order, into a token
        // request object before being wrapped in the envelope.
        return buildService().getAgoraToken(getRequestBody(new AgoraTokenReq(inviteCode, userAccount)));
    }

}
