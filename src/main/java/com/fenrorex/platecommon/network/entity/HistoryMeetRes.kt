/*
 * Models a meeting history response: a list of entries plus a separate total count.
 */
package com.fenrorex.platecommon.network.entity

data class HistoryMeetRes(
        val rows:List<HistoryEntity>,
        val total:Int
){
    /**
     * Every field is a non-null String, so times, length and cost come through unparsed and
     * callers must convert them.
     */
    data class HistoryEntity(
            val meetId: String,
            val theme: String,
            val meetStartTime: String,
            val meetEndTime: String,
            val startTime: String,
            val endTime: String,
            val state: String,
            val meetTimeLength: String,
            val meetCost: String
    )
}
