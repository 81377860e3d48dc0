package com.fenrorex.platecommon.entity

/**
 * 上传图片结果
 * @property fileUrl String  上传后的文件路径
 */
class UploadImgEntity {
    /**
     * Starts empty, not null, so reads need no null check.
     */
    var fileUrl = ""
}
