/*
 * Turns a raw response body into callback events. It parses a WebResultEntity and routes by its
 * code: the success code passes the parsed body to onSuccess, while any other code goes to
 * onFailed, with onFinish following either way.
 */
package com.fenrorex.platecommon.http

import com.alibaba.fastjson.JSON
import com.fenrorex.platecommon.entity.WebResultEntity
import com.fenrorex.platecommon.http.exception.ErrorStatus
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody

class ApiResult<T>(private val callback: ApiCallback<T>) : Consumer<ResponseBody> {

    override fun accept(t: ResponseBody) {

        // string() consumes the body stream, so it can be read only once per response.
        val result = JSON.parseObject(t.string(), WebResultEntity::class.java)
        when (result.code) {
            ErrorStatus.SUCCESS -> {
                val item: T? = JSON.parseObject("" + result.body, callback.mType)
                callback.onSuccess(item)
                callback.onFinish()
            }
            else -> {
                callback.onFailed(result.code)
                callback.onFinish()
            }
        }
    }
}
