/*
 * Holds the login reply's account details and sessionId; every field is a mutable var, and the
 * class is Serializable.
 */
package com.fenrorex.platecommon.network.entity

import java.io.Serializable

data class LoginResponse(
    var pwd: String,
    var area: String,
    var company: String,
    var monoid: String,
    var sessionId: String,
    var phone: String,
    var statusInfo: String,
    var username: String,
    var header: String
):Serializable
