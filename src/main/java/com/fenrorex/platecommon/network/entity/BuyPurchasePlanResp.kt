/*
 * Immutable string-only result of an order payment, with a serialVersionUID pinned so Java
 * serialization uses a fixed version.
 */
package com.fenrorex.platecommon.network.entity

import java.io.Serializable

data class BuyPurchasePlanResp (
        val orderNo: String,
        val qrCode: String,
        val totalAmount: String,
        val body: String,
        val payType: String
): Serializable {
    companion object {
        private const val serialVersionUID  = 0L
    }
}
