/*
 * Holds a list of records in one data class; each record is a nested Serializable data class that
 * keeps every field as a string.
 */
package com.fenrorex.platecommon.network.entity

import java.io.Serializable

data class GetBuyRecordListResp(
        val datas: List<BuyRecordBean>
) {

    data class BuyRecordBean(
            val comorderno: String,
            val serialNumber: String,
            val content: String,
            val createtime: String,
            val endTime: String,
            val startTime: String,
            val rechargeAmount: String,
            val currency: String,
            val numberPeople: String,
            val timetype: String,
            val timeunit: String
    ): Serializable{

        companion object {
            /**
             * Pins the serialization version, so stored records are read back without relying on a
             * computed id.
             */
            private const val serialVersionUID = 0L
        }
    }
}
