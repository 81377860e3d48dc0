/*
 * Holds one page of history entries as a list of nested flat records.
 */
package com.fenrorex.platecommon.network.entity

data class HistoryMeetListRes(
    val datas: List<DataBean>
) {
    /**
     * Every field is declared non-nullable, and all times are kept as plain strings, so any caller
     * must parse them itself.
     */
    data class DataBean(
        val compereId: String,
        val createby: String,
        val createtime: String,
        val endTime: String,
        val exitsWhite: Int,
        val inviteCode: String,
        val meetEndTime: String,
        val meetId: String,
        val meetStartTime: String,
        val meetType: Int,
        val minutes: String,
        val model: Int,
        val online: Int,
        val rate: Int,
        val site: String,
        val startTime: String,
        val state: String,
        val statusInfo: Int,
        val systemLanguage: String,
        val theme: String,
        val updatetime: String,
        val whiteboardId: String,
        val deviceId: List<String>,
        val nickName: List<String>
    )
}
