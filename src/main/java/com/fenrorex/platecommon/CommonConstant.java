/*
 * Holds app-wide constants: intent action strings for login, screen sharing, member center and
 * recharge, plus one static field holding the current account, shared across the process.
 */
package com.fenrorex.platecommon;

import com.fenrorex.platecommon.entity.Account;

/**
 * description ：公共变量
 */
public class CommonConstant {

    public final static String BROADCAST_ACTION_LOGIN="com.fenrorex.meeting.action.login";//登录成功

    public final static String ACTION_SCREENSHARE="com.fenrorex.meeting.screenshare";
    public final static String ACTION_LOGIN="com.fenrorex.meeting.login";//登录
    public final static String ACTION_MEMBERCENTER="com.fenrorex.meeting.membercenter";
    public final static String ACTION_RECHARGE="com.fenrorex.meeting.recharge";//充值

    public static Account account;//用户信息

}
