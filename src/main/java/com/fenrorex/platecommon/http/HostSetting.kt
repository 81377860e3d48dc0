package com.fenrorex.platecommon.http

/**
 * The host HttpApi, ServiceCreator and ApiClient send to. The system property
 * "platecommon.http.host" (e.g. http://127.0.0.1:8085/) replaces the host each of them names;
 * without it they use their own. Read when a client builds its Retrofit.
 */
object HostSetting {
    const val PROPERTY = "platecommon.http.host"

    @JvmStatic
    fun baseUrl(default: String): String = System.getProperty(PROPERTY) ?: default
}
