/*
 * Cached contact record that greenDAO stores and that can be passed through a Parcel. The
 * constructor's usercode and device are kept as userId and deviceId. Parcel writing and reading
 * rebuild the object through that same constructor.
 */
package com.fenrorex.platecommon.entity.db

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户基本信息: one cached contact. The constructor takes usercode and device, which are kept as
 * userId (never null, "" when absent) and deviceId. Parcelable, so a member list can travel in an
 * Intent.
 */
class UserInfoEntity(
        var id: Long? = null,
        usercode: String? = null,
        device: String? = null,
        var company: String? = null,
        var username: String? = null,
        var nickname: String? = null,
        var title: String? = null,
        var headurl: String? = null,
        var state: Int = 0
) : Parcelable {

    /**
     * A null usercode becomes "", so userId is never null. That lets UserInfoEntityDao bind it
     * into its NOT NULL column without a check.
     */
    var userId: String = usercode ?: ""

    var deviceId: String? = device

    /**
     * Fields are written in constructor order (id, userId, deviceId, then the other strings, then
     * state). createFromParcel reads them back positionally, so both lists must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue, unlike writeLong, records a null id, which readValue returns as null.
        parcel.writeValue(id)
        parcel.writeString(userId)
        parcel.writeString(deviceId)
        parcel.writeString(company)
        parcel.writeString(username)
        parcel.writeString(nickname)
        parcel.writeString(title)
        parcel.writeString(headurl)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfoEntity> {
            // The userId read back enters as usercode, so a "" stays "". deviceId enters as
            // device.
            override fun createFromParcel(parcel: Parcel): UserInfoEntity = UserInfoEntity(
                    parcel.readValue(Long::class.java.classLoader) as Long?, parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt())

            // Returns an array of nulls of the given size, for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<UserInfoEntity?> = arrayOfNulls(size)
        }
    }
}
