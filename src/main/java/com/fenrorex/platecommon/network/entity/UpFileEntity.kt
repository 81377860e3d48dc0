/*
 * Twelve String fields, all var and without defaults, so each must be passed at construction but
 * can be reassigned later.
 */
package com.fenrorex.platecommon.network.entity

data class UpFileEntity(
        var monoid: String,
        var meetId: String,
        var upMonoid: String,
        var contentType: String,
        var createTime: String,
        var fileName: String,
        var filePath: String,
        var fileUrl: String,
        var size: String,
        var statusInfo: String,
        var sys: String,
        var tid: String
)
