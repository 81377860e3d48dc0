/*
 * Stores the fields of a UserDetailResponse as separate Preferences entries and rebuilds one from
 * them. setUserInfo writes all nine fields, getUserInfo reads them back into a new object, and
 * getUserId and getUserCompany each read a single entry under the same keys. A separate boolean
 * flag records whether user info exists.
 */
package com.fenrorex.platecommon.util

import android.content.Context

import com.fenrorex.platecommon.entity.response.UserDetailResponse
import com.fenrorex.universal.prefs.Preferences

object UserInfoUtil {
    /**
     * These constants hold the same strings as the literals used below, but the methods use the
     * literals, so changing a constant alone does not change where data is stored.
     */
    const val KEY_USER_COMPANY = "USER_COMPANY"
    const val KEY_USER_COMPANYNAME = "USER_COMPANYNAME"
    const val KEY_USER_DEVICEID = "USER_DEVICEID"
    const val KEY_USER_HEADURL = "USER_HEADURL"
    const val KEY_USER_NICKNAME = "USER_NICKNAME"
    const val KEY_USER_TITLE = "USER_TITLE"
    const val KEY_USER_NAMES = "USER_NAMES"
    const val KEY_USER_USERID = "USER_USERID"
    const val KEY_USER_TID = "USER_TID"
    /**
     * Value is spelled USER_INFO_EXITS, matching the literal read and written by the two
     * IsExistsUserInfo methods.
     */
    const val KEY_USER_INFO_EXISTS = "USER_INFO_EXITS"

    /**
     * A null userInfo or a null text field stores an empty string for that field; tid is passed
     * through without a default.
     */
    fun setUserInfo(context : Context,userInfo : UserDetailResponse?){
        Preferences.setValue(context,"USER_COMPANY",userInfo?.company?:"")
        Preferences.setValue(context,"USER_COMPANYNAME",userInfo?.companyname?:"")
        Preferences.setValue(context,"USER_DEVICEID",userInfo?.deviceid?:"")
        Preferences.setValue(context,"USER_HEADURL",userInfo?.headUrl?:"")
        Preferences.setValue(context,"USER_NICKNAME",userInfo?.nickname?:"")
        Preferences.setValue(context,"USER_TITLE",userInfo?.title?:"")
        Preferences.setValue(context,"USER_NAMES",userInfo?.names?:"")
        Preferences.setValue(context,"USER_USERID",userInfo?.userid?:"")
        Preferences.setValue(context,"USER_TID",userInfo?.tid)
    }

    fun getUserInfo(context : Context):UserDetailResponse{
        val userInfo = UserDetailResponse()
        // Each cast throws ClassCastException if the entry was stored with another type; defaults
        // here are "" for text and -1L for tid, and a null tid result is also mapped to -1L.
        userInfo.company = Preferences.getValue(context,"USER_COMPANY","") as String?
        userInfo.companyname = Preferences.getValue(context,"USER_COMPANYNAME","") as String?
        userInfo.deviceid = Preferences.getValue(context,"USER_DEVICEID","") as String?
        userInfo.headUrl = Preferences.getValue(context,"USER_HEADURL","") as String?
        userInfo.nickname = Preferences.getValue(context,"USER_NICKNAME","") as String?
        userInfo.title = Preferences.getValue(context,"USER_TITLE","") as String?
        userInfo.names = Preferences.getValue(context,"USER_NAMES","") as String?
        userInfo.userid = Preferences.getValue(context,"USER_USERID","") as String?
        userInfo.tid = Preferences.getValue(context,"USER_TID",-1L) as Long? ?: -1L
        return userInfo
    }

    fun getUserId(context : Context):String{
        // Falls back to an empty string when the stored value is null, so callers never receive
        // null.
        return Preferences.getValue(context,"USER_USERID","") as String? ?:""
    }
    fun getUserCompany(context : Context):String{
        return Preferences.getValue(context,"USER_COMPANY","") as String? ?:""
    }

    fun setIsExistsUserInfo(context : Context,value:Boolean){
        Preferences.setValue(context,"USER_INFO_EXITS",value)
    }
    fun getIsExistsUserInfo(context : Context):Boolean{
        // Reads the key that setIsExistsUserInfo writes; a null result reads as false.
        return Preferences.getValue(context,"USER_INFO_EXITS",false) as Boolean? ?:false
    }

}
