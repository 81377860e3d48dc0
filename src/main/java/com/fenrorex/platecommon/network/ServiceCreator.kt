/*
 * Builds the one OkHttp client and Retrofit instance that create hands out service proxies from.
 * On the way out, each request gets session headers from the account interceptor. On the way back,
 * that interceptor peeks at the JSON body and broadcasts a login-conflict intent when the server's
 * code matches.
 */
package com.fenrorex.platecommon.network

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.fenrorex.logger.Logger
import com.fenrorex.platecommon.CommonConstant
import com.fenrorex.platecommon.config.MeetConstants
import com.fenrorex.platecommon.http.HostSetting
import com.fenrorex.platecommon.network.entity.HttpResultPair
import com.fenrorex.universal.app.FenrorexApplication
import com.fenrorex.universal.utils.BroadcastUtil
import com.google.common.base.Charsets
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ServiceCreator {

    /**
     * Connect, read and write are each capped at 6 s separately. account() is an application
     * interceptor and logging() a network one; the log shows each call's line and status, but no
     * header or body.
     */
    private val httpClient: OkHttpClient.Builder
            = OkHttpClient.Builder()
            .connectTimeout(6000L, TimeUnit.MILLISECONDS)
            .readTimeout(6000L, TimeUnit.MILLISECONDS)
            .writeTimeout(6000L, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor(logging())
            .addInterceptor(account())

    /**
     * Converters are tried in the order added: scalars first, so plain String or primitive
     * response types are read raw, and any other type, such as the HttpResult envelopes, falls
     * through to Gson.
     */
    private val builder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(HostSetting.baseUrl("https://meet.example/"))
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())

    private val retrofit: Retrofit = builder.build()

    private fun logging(): Interceptor {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        return logging
    }

    private fun account(): Interceptor {
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request: Request = chain.request()
                // The account is read again on every request, so a login or logout applies to the
                // next call without rebuilding the client; with no account, both headers are sent
                // with an empty value.
                val newRequest = request.newBuilder()
                        .addHeader("monoid", CommonConstant.account?.monoid ?: "")
                        .addHeader("sessionId", CommonConstant.account?.sessionId ?: "")
                        .build()
                var json: String? = null
                val response = chain.proceed(newRequest)
                try {
                    response.body()?.source()?.apply {
                        // Buffers the whole body, then reads from a clone of the buffer, so the
                        // original bytes stay unread for Retrofit's converter.
                        this.request(Long.MAX_VALUE)
                        json = buffer.clone().readString(Charsets.UTF_8)
                    }
                    json?.apply {
                        // Only code is examined, and the response is returned unchanged whatever
                        // its value, so the caller still gets the conflict result alongside the
                        // broadcast.
                        val result = JSON.parseObject(json, HttpResultPair::class.java)
                        when(result.code) {
                            // account logged in elsewhere
                            MeetConstants.LOGIN_CONFLICT_HTTP_CODE -> {
                                Logger.i("[Info] ***account conflict***")
                                BroadcastUtil.sendBroadcast(FenrorexApplication.getFenrorexContext(), Intent("extra.action.login.conflict"))
                            }
                        }
                    }
                    return response
                } catch (e: Exception) {
                    // A body that is not JSON goes back to the caller as it came, without the
                    // conflict check. A failed call throws to the caller and is not sent again.
                    return response
                }
            }
        }
    }

    /**
     * Both overloads use the single retrofit instance, so every proxy shares client, headers and
     * base URL.
     */
    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    inline fun <reified T : Any> create(): T = create(T::class.java)
}
