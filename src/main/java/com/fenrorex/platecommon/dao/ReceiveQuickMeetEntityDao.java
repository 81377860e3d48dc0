/*
 * Persists ReceiveQuickMeetEntity objects in RECEIVE_QUICK_MEET_ENTITY. Every column except the
 * key is nullable: eleven text columns and one integer state. bindValues turns an entity into
 * statement parameters and skips null fields. readKey and the two readEntity methods turn a cursor
 * row at a given offset back into entity values, and updateKeyAfterInsert records the rowid SQLite
 * picked. All 13 positions follow one order shared by Properties, createTable, bindValues and both
 * readEntity methods, so a column inserted in the middle must go into the same spot in each of
 * them.
 */
package com.fenrorex.platecommon.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.fenrorex.platecommon.entity.db.ReceiveQuickMeetEntity;

/**
 * DAO for table "RECEIVE_QUICK_MEET_ENTITY" (快速会议消息).
 */
public class ReceiveQuickMeetEntityDao extends AbstractDao<ReceiveQuickMeetEntity, Long> {

    /**
     * DaoConfig reads this name and the Properties class below by reflection, so both names must
     * stay as they are.
     */
    public static final String TABLENAME = "RECEIVE_QUICK_MEET_ENTITY";

    /**
     * Properties of entity ReceiveQuickMeetEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; its true flag is what makes getKey, readKey and
         * updateKeyAfterInsert work on this column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompereId = new Property(1, String.class, "compereId", false, "COMPERE_ID");
        public final static Property NiceNameHeadurl = new Property(2, String.class, "niceNameHeadurl", false, "NICE_NAME_HEADURL");
        public final static Property Createby = new Property(3, String.class, "createby", false, "CREATEBY");
        /**
         * Createtime and MeetStartTime are Strings stored as TEXT, so SQL comparisons or ORDER BY
         * on them compare text, not numbers.
         */
        public final static Property Createtime = new Property(4, String.class, "createtime", false, "CREATETIME");
        public final static Property InviteCode = new Property(5, String.class, "inviteCode", false, "INVITE_CODE");
        public final static Property MeetId = new Property(6, String.class, "meetId", false, "MEET_ID");
        public final static Property MeetStartTime = new Property(7, String.class, "meetStartTime", false, "MEET_START_TIME");
        public final static Property Participant = new Property(8, String.class, "participant", false, "PARTICIPANT");
        public final static Property Theme = new Property(9, String.class, "theme", false, "THEME");
        public final static Property WhiteboardId = new Property(10, String.class, "whiteboardId", false, "WHITEBOARD_ID");
        public final static Property LastNiceName = new Property(11, String.class, "lastNiceName", false, "LAST_NICE_NAME");
        /**
         * MeetState is a boxed Integer, so unlike primitive fields it can be null, and its column
         * has no NOT NULL constraint.
         */
        public final static Property MeetState = new Property(12, Integer.class, "meetState", false, "MEET_STATE");
    }

    public ReceiveQuickMeetEntityDao(DaoConfig config) {
        super(config);
    }

    public ReceiveQuickMeetEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true lets the call be repeated safely on an existing table; false makes
        // SQLite report an error there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVE_QUICK_MEET_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPERE_ID\" TEXT ," + // 1: compereId
                "\"NICE_NAME_HEADURL\" TEXT ," + // 2: niceNameHeadurl
                "\"CREATEBY\" TEXT ," + // 3: createby
                "\"CREATETIME\" TEXT ," + // 4: createtime
                "\"INVITE_CODE\" TEXT ," + // 5: inviteCode
                "\"MEET_ID\" TEXT ," + // 6: meetId
                "\"MEET_START_TIME\" TEXT ," + // 7: meetStartTime
                "\"PARTICIPANT\" TEXT ," + // 8: participant
                "\"THEME\" TEXT ," + // 9: theme
                "\"WHITEBOARD_ID\" TEXT ," + // 10: whiteboardId
                "\"LAST_NICE_NAME\" TEXT ," + // 11: lastNiceName
                "\"MEET_STATE\" INTEGER);"); // 12: meetState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not present raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVE_QUICK_MEET_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiveQuickMeetEntity entity) {
        // Every field here is bound conditionally, so without this clearing, a statement bound
        // before could keep an earlier entity's value in any slot whose field is now null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite pick the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String compereId = entity.getCompereId();
        if (compereId != null) {
            stmt.bindString(2, compereId);
        }
        String niceNameHeadurl = entity.getNiceNameHeadurl();
        if (niceNameHeadurl != null) {
            stmt.bindString(3, niceNameHeadurl);
        }
        String createby = entity.getCreateby();
        if (createby != null) {
            stmt.bindString(4, createby);
        }
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(5, createtime);
        }
        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(6, inviteCode);
        }
        String meetId = entity.getMeetId();
        if (meetId != null) {
            stmt.bindString(7, meetId);
        }
        String meetStartTime = entity.getMeetStartTime();
        if (meetStartTime != null) {
            stmt.bindString(8, meetStartTime);
        }
        String participant = entity.getParticipant();
        if (participant != null) {
            stmt.bindString(9, participant);
        }
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(10, theme);
        }
        String whiteboardId = entity.getWhiteboardId();
        if (whiteboardId != null) {
            stmt.bindString(11, whiteboardId);
        }
        String lastNiceName = entity.getLastNiceName();
        if (lastNiceName != null) {
            stmt.bindString(12, lastNiceName);
        }
        Integer meetState = entity.getMeetState();
        if (meetState != null) {
            // The Integer is unboxed and widened to long for bindLong; a null state leaves
            // parameter 13 NULL.
            stmt.bindLong(13, meetState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiveQuickMeetEntity entity) {
        // Routes raw Android statements through the same binding code by wrapping them.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at the first of this entity's columns; if they start at position 5 of
        // the row, the id comes from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReceiveQuickMeetEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Property ordinals; with offset 2, theme (ordinal 9) comes
        // from column 11. Every value goes through isNull first, since any column here may hold
        // NULL.
        ReceiveQuickMeetEntity entity = new ReceiveQuickMeetEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // compereId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // niceNameHeadurl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createby
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createtime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // inviteCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // meetId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // meetStartTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // participant
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // theme
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // whiteboardId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastNiceName
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // meetState
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReceiveQuickMeetEntity entity, int offset) {
        // Refreshes an existing instance in place, reading the same 13 positions as the
        // constructor version above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompereId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNiceNameHeadurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateby(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInviteCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMeetId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeetStartTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParticipant(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTheme(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWhiteboardId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastNiceName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // getInt is boxed into an Integer only when the column is not NULL; otherwise the state
        // stays null.
        entity.setMeetState(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReceiveQuickMeetEntity entity, long rowId) {
        // Stores the rowid SQLite generated into the entity and returns it as the new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReceiveQuickMeetEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReceiveQuickMeetEntity entity) {
        // Needs a non-null entity, since it calls getId directly; false means no row id has been
        // assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: setters exist for every column, as updateKeyAfterInsert and the in-place
        // readEntity require.
        return true;
    }

}
