/*
 * Holds the key names and typed accessors for meeting, subtitle, approval-message and login data,
 * and hands every read and write to Preferences. Most methods take a Context on each call.
 * setValue, getValue and getStringValue instead use mContext, so init must have received a
 * non-null context before they run. Approval messages are kept as one JSON array string. Login
 * details are split across four private keys that only setMonoid and getMonoid touch.
 */
package com.fenrorex.platecommon.util

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.fenrorex.platecommon.entity.LoginEntity
import com.fenrorex.platecommon.service.entity.ApprovalMessageEntity
import com.fenrorex.universal.prefs.Preferences
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object PreferencesUtil {

    /**
     * Assigned by init, which never overwrites it with null.
     */
    var mContext: Context? = null

    const val KEY_MEET_ID = "meet_id"
    const val KEY_SELECT_LANGUAGE_ID = "select_language_id"
    const val KEY_PARTICIPANT = "participant"
    const val KEY_MEET_NICKNAME = "meet_nickname"
    const val KEY_SUBTITLE_RECEIVER = "subtitle_receiver"
    const val KEY_NOTIFY_APPROVAL = "notify_message_approval"
    const val KEY_COMPANY_NAME_NAMEPLATE_DISPLAY = "key_company_name_nameplate_display"
    const val KEY_USER_NAME_NAMEPLATE_DISPLAY = "key_user_name_nameplate_display"
    const val KEY_POSITIONAL_NAME_NAMEPLATE_DISPLAY = "KEY_POSITIONAL_NAME_NAMEPLATE_DISPLAY"

    const val KEY_SUBTITLE_SIZE = "subtitle_size"
    const val KEY_MEET_INVITE_CODE = "meet_invite_code"

    const val KEY_IDENTITY = "identity"
    const val KEY_MEETING_TOKEN = "meet_token"

    private const val LOGIN_MONOID = "login_info_monoid"
    private const val LOGIN_PHONE = "login_info_phone"
    private const val LOGIN_USERNAME = "login_info_username"
    private const val LOGIN_AREA_CODE = "login_info_area_code"

    const val KEY_WALLPAPER_SELECTED_POSITION = "key_wallpaper_selected_position"

    @JvmStatic
    fun getSubtitleSize(context: Context): Int {
        // 28 is the default passed to Preferences. The cast throws ClassCastException if the
        // returned value is not an Int.
        return Preferences.getValue(context, KEY_SUBTITLE_SIZE, 28) as Int
    }

    @JvmStatic
    fun getMeetId(context: Context): String {
        return Preferences.getValue(context, KEY_MEET_ID, "") as String
    }

    @JvmStatic
    fun putMeetId(context: Context, meetId: String?) {
        // A null id is stored as an empty string, so this key is never written with null.
        Preferences.setValue(context, KEY_MEET_ID, meetId ?: "")
    }

    @JvmStatic
    fun getSelectLanId(context: Context): Int {
        return Preferences.getValue(context, KEY_SELECT_LANGUAGE_ID, 0) as Int
    }

    @JvmStatic
    fun putSelectLanId(context: Context, lanId: Int) {
        Preferences.setValue(context, KEY_SELECT_LANGUAGE_ID, lanId)
    }

    @JvmStatic
    fun getParticipant(context: Context): String {
        return Preferences.getValue(context, KEY_PARTICIPANT, "") as String
    }

    @JvmStatic
    fun putParticipant(context: Context, participant: String?) {
        Preferences.setValue(context, KEY_PARTICIPANT, participant ?: "")
    }

    @JvmStatic
    fun getMeetNickname(context: Context): String {
        return Preferences.getValue(context, KEY_MEET_NICKNAME, "") as String
    }

    @JvmStatic
    fun putMeetNickname(context: Context, nickname: String?) {
        Preferences.setValue(context, KEY_MEET_NICKNAME, nickname ?: "")
    }

    @JvmStatic
    fun isSubtitleReceiver(context: Context): Boolean {
        // true is the default passed when asking for this flag.
        return Preferences.getValue(context, KEY_SUBTITLE_RECEIVER, true) as Boolean
    }

    @JvmStatic
    fun putSubtitleReceiver(context: Context, isReceiver: Boolean) {
        Preferences.setValue(context, KEY_SUBTITLE_RECEIVER, isReceiver)
    }

    @JvmStatic
    fun getApprovalNotify(context: Context): List<ApprovalMessageEntity> {
        var list: List<ApprovalMessageEntity>? = null
        try {
            // Any failure, such as malformed JSON, is printed and swallowed. A null parse result
            // also falls through to a new empty ArrayList, so callers never receive null.
            list = JSON.parseArray(Preferences.getValue(context, KEY_NOTIFY_APPROVAL, "") as String?, ApprovalMessageEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list ?: ArrayList<ApprovalMessageEntity>()
    }

    @JvmStatic
    fun putApprovalNotify(context: Context, list: List<ApprovalMessageEntity>) {
        // Overwrites the whole stored list with its JSON form. Adding one message means reading
        // the list with getApprovalNotify, changing it, and writing it back.
        Preferences.setValue(context, KEY_NOTIFY_APPROVAL, JSON.toJSONString(list))
    }

    @JvmStatic
    fun putMeetCode(context: Context, inviteCode: String?) {
        // No typed getter exists here for the invite code, identity or token. Their keys are
        // public for use with getValue or getStringValue.
        Preferences.setValue(context, KEY_MEET_INVITE_CODE, inviteCode ?: "")
    }

    @JvmStatic
    fun putIdentity(context: Context, identity: Int) {
        Preferences.setValue(context, KEY_IDENTITY, identity)
    }

    @JvmStatic
    fun putMeetToken(context: Context, token: String) {
        // An empty token is skipped, so any previously stored token stays in place.
        if (token.isNotEmpty()) {
            Preferences.setValue(context, KEY_MEETING_TOKEN, token)
        }
    }

    @JvmStatic
    fun init(context: Context?) {
        // A null context is ignored, so an earlier context remains in effect.
        if (context != null) {
            this@PreferencesUtil.mContext = context
        }
    }

    @JvmStatic
    fun <T> setValue(key: String, value: T) {
        // Throws NullPointerException if init has not yet supplied a context.
        Preferences.setValue(mContext!!, key, value)
    }

    @JvmStatic
    fun <T> getValue(key: String, defaultVal: T) : T{
        // Also throws NullPointerException if Preferences returns null. The cast to T is
        // unchecked, so a wrong type fails only at the caller.
        return Preferences.getValue(mContext!!, key, defaultVal)!! as T
    }

    @JvmStatic
    fun getStringValue(key: String): String {
        // Unlike setValue and getValue, this returns "" instead of throwing when no context has
        // been set.
        return if (mContext != null) Preferences.getValue(mContext!!, key, "") as String else ""
    }


    @JvmStatic
    fun setMonoid(context: Context, loginInfo: LoginEntity?) {
        // Merges rather than replaces: only non-empty fields are written. For example, an entity
        // with phone "123" and an empty username updates the phone but keeps the previously stored
        // username.
        if (loginInfo != null) {
            if (!TextUtils.isEmpty(loginInfo.monoid)) {
                Preferences.setValue(context, LOGIN_MONOID, loginInfo.monoid)
            }
            if (!TextUtils.isEmpty(loginInfo.phone)) {
                Preferences.setValue(context, LOGIN_PHONE, loginInfo.phone)
            }
            if (!TextUtils.isEmpty(loginInfo.username)) {
                Preferences.setValue(context, LOGIN_USERNAME, loginInfo.username)
            }
            if (!TextUtils.isEmpty(loginInfo.areaCode)) {
                Preferences.setValue(context, LOGIN_AREA_CODE, loginInfo.areaCode)
            }
        } else {
            // A null entity resets all four login keys to empty strings.
            Preferences.setValue(context, LOGIN_MONOID, "")
            Preferences.setValue(context, LOGIN_PHONE, "")
            Preferences.setValue(context, LOGIN_USERNAME, "")
            Preferences.setValue(context, LOGIN_AREA_CODE, "")
        }

    }

    @JvmStatic
    fun getMonoid(context: Context): LoginEntity? {
        // Always builds and returns a new entity, so the result is never null despite the nullable
        // return type. The String? casts accept a null value from Preferences.
        val loginEntity = LoginEntity()
        loginEntity.monoid = Preferences.getValue(context, LOGIN_MONOID, "") as String?
        loginEntity.phone = Preferences.getValue(context, LOGIN_PHONE, "") as String?
        loginEntity.username = Preferences.getValue(context, LOGIN_USERNAME, "") as String?
        loginEntity.areaCode = Preferences.getValue(context, LOGIN_AREA_CODE, "") as String?
        return loginEntity
    }


}
