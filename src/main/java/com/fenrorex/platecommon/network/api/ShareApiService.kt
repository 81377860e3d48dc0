/*
 * Separately declares the shared-file lookup, posting to the same path ApiService uses for
 * uploaded files but decoding each item as GetShareFileResp.
 */
package com.fenrorex.platecommon.network.api

import com.fenrorex.platecommon.network.entity.GetShareFileResp
import com.fenrorex.platecommon.network.entity.HttpResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ShareApiService {
    @POST("/mono-biz-app-meet/MeetFileService/getMeetUpFileList")
    fun getShareFile(@Body requestBody: RequestBody?): Call<HttpResult<List<GetShareFileResp>>>

}
