/*
 * Registers every DAO of the schema and builds the sessions that hand those DAOs out.
 * createAllTables and dropAllTables call each DAO's own createTable or dropTable. The nested
 * OpenHelper runs createAllTables when the database file is first created. The constructor has to
 * register each DAO class before newSession is called, because sessions are built from the
 * registered configs.
 */
package com.fenrorex.platecommon.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version. A file stored with a lower version goes
     * through the helper's upgrade path.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChatContentEntityDao.createTable(db, ifNotExists);
        ConferenceListEntityDao.createTable(db, ifNotExists);
        GroupInfoEntityDao.createTable(db, ifNotExists);
        GroupJoinUserEntityDao.createTable(db, ifNotExists);
        LanguageEntityDao.createTable(db, ifNotExists);
        NoticeMessageEntityDao.createTable(db, ifNotExists);
        ReceiveQuickMeetEntityDao.createTable(db, ifNotExists);
        RecentChatEntityDao.createTable(db, ifNotExists);
        UserInfoEntityDao.createTable(db, ifNotExists);
        SubtitleMessageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChatContentEntityDao.dropTable(db, ifExists);
        ConferenceListEntityDao.dropTable(db, ifExists);
        GroupInfoEntityDao.dropTable(db, ifExists);
        GroupJoinUserEntityDao.dropTable(db, ifExists);
        LanguageEntityDao.dropTable(db, ifExists);
        NoticeMessageEntityDao.dropTable(db, ifExists);
        ReceiveQuickMeetEntityDao.dropTable(db, ifExists);
        RecentChatEntityDao.dropTable(db, ifExists);
        UserInfoEntityDao.dropTable(db, ifExists);
        SubtitleMessageDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // A plain SQLiteDatabase is wrapped in StandardDatabase, so both constructors go through
        // the Database one.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, and every session is built from
        // that map. A DAO left out here would have no config in any session.
        registerDaoClass(ChatContentEntityDao.class);
        registerDaoClass(ConferenceListEntityDao.class);
        registerDaoClass(GroupInfoEntityDao.class);
        registerDaoClass(GroupJoinUserEntityDao.class);
        registerDaoClass(LanguageEntityDao.class);
        registerDaoClass(NoticeMessageEntityDao.class);
        registerDaoClass(ReceiveQuickMeetEntityDao.class);
        registerDaoClass(RecentChatEntityDao.class);
        registerDaoClass(UserInfoEntityDao.class);
        registerDaoClass(SubtitleMessageDao.class);
    }

    /** A session whose identity scope keeps one entity object per row while the session lives. */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example None to get a new object on every
        // load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means creation fails if a table already exists. That is expected here, since
            // onCreate runs only for a new database file.
            createAllTables(db, false);
        }
    }
}
