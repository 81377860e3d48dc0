/*
 * Persists an Account as nine separate string entries through SpUtils and rebuilds it on demand.
 * saveAccountInfo writes each field under its own key, and getAccountInfo reads them back.
 * clearSaveAccount removes all nine and also nulls the in-memory CommonConstant.account. The
 * monoid key acts as the presence marker: if it was never saved or has been cleared,
 * getAccountInfo returns null rather than an empty Account.
 */
package com.fenrorex.platecommon.util;

import android.content.Context;

import com.fenrorex.platecommon.CommonConstant;
import com.fenrorex.platecommon.entity.Account;

/**
 * Description:用户信息缓存
 */
public class AccountSp {

    /**
     * Each key pairs one Account field with one stored entry. Renaming a key leaves values saved
     * under the old name unreachable, so getAccountInfo would fall back to empty strings for that
     * field.
     */
    private static final String ACCOUNT_COMPANY = "account_company";
    private static String ACCOUNT_MONOID = "account_monoid";
    private static String ACCOUNT_SESSIONID = "account_sessionId";
    private static String ACCOUNT_PHONE = "account_phone";
    private static String ACCOUNT_STATUSINFO = "account_statusInfo";
    private static String ACCOUNT_USERNAME = "account_username";
    private static String ACCOUNT_HEADER = "account_header";
    private static String ACCOUNT_PASSWORD = "account_password";
    private static String ACCOUNT_AREA = "account_area";

    /**
     * description:保存账号信息
     *
     * @param context SpUtils用
     * @param account 账号信息
     */
    public static void saveAccountInfo(Context context, Account account) {
        // Fields are written one by one with no null check on account, so a null account throws at
        // the first getter before anything is stored.
        SpUtils.put(context, ACCOUNT_COMPANY, account.getCompany());
        SpUtils.put(context, ACCOUNT_MONOID, account.getMonoid());
        SpUtils.put(context, ACCOUNT_SESSIONID, account.getSessionId());
        SpUtils.put(context, ACCOUNT_PHONE, account.getPhone());
        SpUtils.put(context, ACCOUNT_STATUSINFO, account.getStatusInfo());
        SpUtils.put(context, ACCOUNT_USERNAME, account.getUsername());
        SpUtils.put(context, ACCOUNT_HEADER, account.getHeader());
        SpUtils.put(context, ACCOUNT_PASSWORD, account.getPwd());
        SpUtils.put(context, ACCOUNT_AREA, account.getArea());
    }

    /**
     * description:取出账号信息
     *
     * @param context SpUtils用
     * @return 账号信息
     */
    public static Account getAccountInfo(Context context) {
        // Only the monoid entry decides presence. An account whose other keys are missing still
        // comes back, with those fields set to empty strings.
        if (!SpUtils.contains(context, ACCOUNT_MONOID)) {
            return null;
        }
        Account account = new Account();
        // Each read is cast to String with "" as the default, so whatever SpUtils returns for
        // these keys must be a String or the cast throws ClassCastException.
        account.setCompany((String) SpUtils.get(context, ACCOUNT_COMPANY, ""));
        account.setMonoid((String) SpUtils.get(context, ACCOUNT_MONOID, ""));
        account.setSessionId((String) SpUtils.get(context, ACCOUNT_SESSIONID, ""));
        account.setPhone((String) SpUtils.get(context, ACCOUNT_PHONE, ""));
        account.setStatusInfo((String) SpUtils.get(context, ACCOUNT_STATUSINFO, ""));
        account.setUsername((String) SpUtils.get(context, ACCOUNT_USERNAME, ""));
        account.setHeader((String) SpUtils.get(context, ACCOUNT_HEADER, ""));
        account.setPwd((String) SpUtils.get(context, ACCOUNT_PASSWORD, ""));
        account.setArea((String) SpUtils.get(context, ACCOUNT_AREA, ""));
        return account;
    }

    /**
     * description:清空缓存的账号信息
     *
     * @param context SpUtils用
     */
    public static void clearSaveAccount(Context context) {
        SpUtils.remove(context, ACCOUNT_COMPANY);
        SpUtils.remove(context, ACCOUNT_MONOID);
        SpUtils.remove(context, ACCOUNT_SESSIONID);
        SpUtils.remove(context, ACCOUNT_PHONE);
        SpUtils.remove(context, ACCOUNT_STATUSINFO);
        SpUtils.remove(context, ACCOUNT_USERNAME);
        SpUtils.remove(context, ACCOUNT_HEADER);
        SpUtils.remove(context, ACCOUNT_PASSWORD);
        SpUtils.remove(context, ACCOUNT_AREA);
        // Also drops the cached in-memory account, so code reading CommonConstant.account sees
        // null instead of the account that was just removed.
        CommonConstant.account = null;
    }
}
