/*
 * A singleton that hands out two DAOs from DBManager's DaoSession, looking the session up again on
 * each call through the application context.
 */
package com.fenrorex.platecommon.poduimDb;

import com.fenrorex.platecommon.dao.DaoSession;
import com.fenrorex.platecommon.dao.LanguageEntityDao;
import com.fenrorex.platecommon.dao.ReceiveQuickMeetEntityDao;
import com.fenrorex.platecommon.db.DBManager;
import com.fenrorex.universal.app.FenrorexApplication;

/**
 * The language and quick-meeting DAOs, from DBManager's session over the application context, so
 * callers pass no Context.
 */
public class DbManager {

    /**
     * Created eagerly when the class loads; INSTANCE() only returns it.
     */
    private static final DbManager instance = new DbManager();

    public static DbManager INSTANCE() {
        return instance;
    }

    /**
     * Called by every getter rather than cached, so each DAO comes from whatever session
     * DBManager.INSTANCE returns at that moment.
     */
    private DaoSession session() {
        return DBManager.INSTANCE(FenrorexApplication.getFenrorexContext()).getDaoSession();
    }

    public LanguageEntityDao getLanguageSeletedEntityDao() {
        return session().getLanguageEntityDao();
    }

    public ReceiveQuickMeetEntityDao getQuickMeetEntityDao() {
        return session().getReceiveQuickMeetEntityDao();
    }
}
