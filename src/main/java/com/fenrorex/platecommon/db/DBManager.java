/*
 * Opens platecommon.db once per process, on the first INSTANCE call, and keeps a single DaoSession
 * over it. The DAO getters return that one session's DAOs, so every caller works through the same
 * session and the same open database.
 */
package com.fenrorex.platecommon.db;

import android.content.Context;

import com.fenrorex.platecommon.dao.ChatContentEntityDao;
import com.fenrorex.platecommon.dao.DaoMaster;
import com.fenrorex.platecommon.dao.DaoSession;
import com.fenrorex.platecommon.dao.GroupInfoEntityDao;
import com.fenrorex.platecommon.dao.GroupJoinUserEntityDao;
import com.fenrorex.platecommon.dao.NoticeMessageEntityDao;
import com.fenrorex.platecommon.dao.RecentChatEntityDao;
import com.fenrorex.platecommon.dao.UserInfoEntityDao;

/**
 * The one database of the library and its one DaoSession. Created on the first call with the
 * context given then; later calls return the same instance.
 */
public class DBManager {

    private static final String DB_NAME = "platecommon.db";

    private static DBManager instance;

    private final DaoSession daoSession;

    private DBManager(Context context) {
        // The anonymous subclass adds no overrides, so creating tables and handling schema
        // versions follow OpenHelper's own behaviour.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME) {
        };
        // getWritableDb opens or creates the database file during construction, on whichever
        // thread made the first INSTANCE call.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized, so concurrent first calls build only one instance. The context is used only on
     * that first call; later calls ignore their argument.
     */
    public static synchronized DBManager INSTANCE(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Each getter forwards to the shared session and returns that session's DAO.
     */
    public ChatContentEntityDao getChatContentEntityDao() {
        return daoSession.getChatContentEntityDao();
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return daoSession.getUserInfoEntityDao();
    }

    public GroupInfoEntityDao getGroupInfoEntityDao() {
        return daoSession.getGroupInfoEntityDao();
    }

    public GroupJoinUserEntityDao getGroupJoinUserEntityDao() {
        return daoSession.getGroupJoinUserEntityDao();
    }

    public NoticeMessageEntityDao getNoticeMessageEntityDao() {
        return daoSession.getNoticeMessageEntityDao();
    }

    public RecentChatEntityDao getRecentChatEntityDao() {
        return daoSession.getRecentChatEntityDao();
    }
}
