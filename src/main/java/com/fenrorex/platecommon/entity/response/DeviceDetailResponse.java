package com.fenrorex.platecommon.entity.response;

/**
 * The same cloudworkuserinfo payload as UserDetailResponse, looked up by user id.
 */
public class DeviceDetailResponse extends UserDetailResponse {
}
