/*
 * Response describing one shared file: its location, name, size and type, each held as a string.
 */
package com.fenrorex.platecommon.network.entity

data class GetShareFileResp(
    val monoid: String,
    val meetId: String,
    val upMonoid: String,
    val contentType: String,
    val createTime: String,
    val fileName: String,
    val filePath: String,
    val fileUrl: String,
    val size: String,
    val statusInfo: String,
    val sys: String,
    val tid: String
)
