package com.fenrorex.platecommon.entity

/**
 * Login info kept by PreferencesUtil.setMonoid/getMonoid.
 */
class LoginEntity {
    var monoid: String? = null
    var phone: String? = null
    var username: String? = null
    var areaCode: String? = null
}
