/*
 * Persists NoticeMessageEntity objects in NOTICE_MESSAGE_ENTITY. The table mixes nullable columns
 * (the id, three text fields, the timestamp and the body) with three int columns declared NOT
 * NULL. bindValues copies an entity into a statement and binds nullable fields only when they are
 * set. readKey and the two readEntity variants read a cursor row, from a caller-given offset, back
 * into an entity, and updateKeyAfterInsert completes an insert by storing the rowid SQLite
 * assigned. Property ordinals, the CREATE TABLE order, bind positions (ordinal plus one) and
 * cursor offsets all follow one shared column order.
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

import com.fenrorex.platecommon.entity.db.NoticeMessageEntity;

/**
 * DAO for table "NOTICE_MESSAGE_ENTITY" (消息).
 */
public class NoticeMessageEntityDao extends AbstractDao<NoticeMessageEntity, Long> {

    /**
     * The table name DaoConfig picks up by reflection, together with the Properties class below;
     * renaming either breaks DAO setup.
     */
    public static final String TABLENAME = "NOTICE_MESSAGE_ENTITY";

    /**
     * Properties of entity NoticeMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property FromDevice = new Property(2, String.class, "fromDevice", false, "FROM_DEVICE");
        public final static Property ToDevice = new Property(3, String.class, "toDevice", false, "TO_DEVICE");
        /**
         * Timestamp is a nullable Long here, so a missing time is stored as NULL rather than zero.
         */
        public final static Property Timestamp = new Property(4, Long.class, "timestamp", false, "TIMESTAMP");
        /**
         * MsgType, MsgState and ReadState use int.class, matching their NOT NULL columns and the
         * unconditional binds and reads further down.
         */
        public final static Property MsgType = new Property(5, int.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgState = new Property(6, int.class, "msgState", false, "MSG_STATE");
        public final static Property MsgBody = new Property(7, String.class, "msgBody", false, "MSG_BODY");
        public final static Property ReadState = new Property(8, int.class, "readState", false, "READ_STATE");
    }

    public NoticeMessageEntityDao(DaoConfig config) {
        super(config);
    }

    public NoticeMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing when the table exists; with false, SQLite
        // raises an error in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MSG_ID\" TEXT ," + // 1: msgId
                "\"FROM_DEVICE\" TEXT ," + // 2: fromDevice
                "\"TO_DEVICE\" TEXT ," + // 3: toDevice
                "\"TIMESTAMP\" INTEGER ," + // 4: timestamp
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 5: msgType
                "\"MSG_STATE\" INTEGER NOT NULL ," + // 6: msgState
                "\"MSG_BODY\" TEXT ," + // 7: msgBody
                "\"READ_STATE\" INTEGER NOT NULL);"); // 8: readState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticeMessageEntity entity) {
        // Five fields below are bound only when non-null; clearing first turns each skipped one
        // into NULL, even if the statement still held a value from an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String fromDevice = entity.getFromDevice();
        if (fromDevice != null) {
            stmt.bindString(3, fromDevice);
        }
        String toDevice = entity.getToDevice();
        if (toDevice != null) {
            stmt.bindString(4, toDevice);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(5, timestamp);
        }
        // Primitive int getters cannot return null, so these three are always bound, widened to
        // long.
        stmt.bindLong(6, entity.getMsgType());
        stmt.bindLong(7, entity.getMsgState());
        String msgBody = entity.getMsgBody();
        if (msgBody != null) {
            stmt.bindString(8, msgBody);
        }
        // Parameter 9 is the last column; every bind position is one above its Property ordinal
        // because statement parameters start at 1.
        stmt.bindLong(9, entity.getReadState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticeMessageEntity entity) {
        // Wraps the raw Android statement so that both statement kinds share the binding logic
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key; with offset 0 it is column 0, and the other columns of the row are
        // left alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NoticeMessageEntity readEntity(Cursor cursor, int offset) {
        // Column offset+i holds Property ordinal i; with offset 0, msgBody comes from column 7 and
        // readState from column 8. Nullable columns are checked with isNull first, so a NULL
        // becomes null instead of a default value.
        NoticeMessageEntity entity = new NoticeMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromDevice
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toDevice
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // timestamp
            cursor.getInt(offset + 5), // msgType
            cursor.getInt(offset + 6), // msgState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // msgBody
            cursor.getInt(offset + 8) // readState
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoticeMessageEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same positions as
        // the constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromDevice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToDevice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMsgType(cursor.getInt(offset + 5));
        entity.setMsgState(cursor.getInt(offset + 6));
        entity.setMsgBody(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReadState(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(NoticeMessageEntity entity, long rowId) {
        // Gives a freshly inserted entity the rowid SQLite chose for its unbound id, and returns
        // that id as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoticeMessageEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoticeMessageEntity entity) {
        // A null id means the entity has never been inserted or loaded with a key; entity itself
        // must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
