/*
 * Collects the server addresses used with ApiService. Most constants are full URLs built at
 * compile time from the private BASE_URL, so they can be passed to the @Url post methods or used
 * in a @POST annotation, which needs a const value. The weather URL points at a separate host. The
 * last two entries are bare paths that Retrofit resolves against its base URL: the one with a
 * leading slash from the host root, and the one without relative to the base path.
 */
package com.fenrorex.platecommon.http

object ApiURL {
    /**
     * 域名
     */
    const val HTTP_URL = "https://meet.example/"
    /**
     * The trailing slash lets appended segments form valid paths; changing this value moves every
     * endpoint derived from it.
     */
    private const val BASE_URL = "https://meet.example/mono-biz-app-meet/"
    /**
     * 上传文件
     */
    const val SET_FILE = "${BASE_URL}file/upload.shtml"

    /**
     * 查询审批数量
     */
    const val GET_APPROVAL_SUM = "${BASE_URL}CloudWorkApproval/getapprovalsum"

    /**
     * 查询审批列表
     */
    const val GET_APPROVAL_LIST = "${BASE_URL}CloudWorkApproval/getapprovallist"

    /**
     * 添加审批
     */
    const val SET_APPROVAL_INSERT = "${BASE_URL}CloudWorkApproval/insertapproval"


    /**
     * 查询审批详情
     */
    const val GET_APPROVAL_INFO = "${BASE_URL}CloudWorkApproval/getapprovalinfo"

    /**
     * 设置审批意见
     */
    const val SET_APPROVAL_OPINION = "${BASE_URL}CloudWorkApproval/updateApproval"

    /**
     * 审批分享
     */
    const val GET_APPROVAL_SHARE = "${BASE_URL}CloudWorkShare/shareapproval"
    // ----------------- 登录用户信息修改部分 ------------------------------

    // 上传头像
    const val SET_UPLOAD_IMG = "${BASE_URL}user/upload.shtml"

    // 修改我的信息
    const val SET_PERSONAL_INFO_URL = "${BASE_URL}CloudWorkUser/updatecloudworkuser"

    // 我的信息
    const val GET_PERSONAL_INFO_URL = "${BASE_URL}CloudWorkUser/cloudworkuserinfo"

    // 创建团队、申请加入团队
    const val CREATE_JOIN_TEAM_URL = "${BASE_URL}CloudWorkUser/addcloudworkcompany"

    // 退出/解散团队
    const val EXIT_TEAM_URL = "${BASE_URL}CloudWorkUser/quitCompany"

    // 上传图片
    const val UPLOAD_PICTURE_URL = "${BASE_URL}user/upload.shtml"

    // 查询用户是否已加入团队
    const val CHECK_TEAM_MEMBER_URL = "${BASE_URL}CloudWorkUser/Membership"

    // 查询天气信息
    const val GET_WEATHER_URL = "https://weather.example/mono-biz-app/weather/getWeather"

    // 获取会议详情
    const val GET_MEET_DETAIL = "${BASE_URL}CloudWorkUser/getmeetinfo"

    // 获取会议字幕内容
    const val GET_MEET_SUBTITLES = "${BASE_URL}CloudWorkUser/getmeetsubtitles"

    // 获取用户信息
    const val GET_USER_INFO = "mono-biz-app-meet/CloudWorkUser/cloudworkuserinfo"
    // 通讯录列表接口
    const val GET_CONTACT_INFO = "/mono-biz-app-meet/CloudWorkUser/cloudworkusergrouplist"
}
