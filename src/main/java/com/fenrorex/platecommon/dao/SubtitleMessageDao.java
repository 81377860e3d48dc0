/*
 * Maps SubtitleMessage objects to rows of the SUBTITLE_MESSAGE table through the greenDAO
 * callbacks. bindValues fills an insert or update statement from an entity, readKey and readEntity
 * turn a cursor row back into a key or an entity, and updateKeyAfterInsert copies the new row id
 * back into the entity. Four things must agree: the column order in Properties, the column list in
 * createTable, the one-based bind indexes and the cursor offsets. Adding a column means changing
 * all four together.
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

import com.fenrorex.platecommon.service.entity.SubtitleMessage;

/**
 * DAO for table "SUBTITLE_MESSAGE".
 */
public class SubtitleMessageDao extends AbstractDao<SubtitleMessage, Long> {

    public static final String TABLENAME = "SUBTITLE_MESSAGE";

    /**
     * Properties of entity SubtitleMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is this column's position in the row, which readEntity reads as offset + 0.
         * "_id" is the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MeetId = new Property(1, String.class, "meetId", false, "MEET_ID");
        public final static Property SrcText = new Property(2, String.class, "srcText", false, "SRC_TEXT");
    }

    public SubtitleMessageDao(DaoConfig config) {
        super(config);
    }

    public SubtitleMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so an insert with id left
        // unbound gets a fresh id. MEET_ID and SRC_TEXT allow NULL, which matches the null checks
        // in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBTITLE_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MEET_ID\" TEXT ," + // 1: meetId
                "\"SRC_TEXT\" TEXT);"); // 2: srcText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBTITLE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubtitleMessage entity) {
        // The statement is reused for each entity, so without clearing, a null field would keep
        // the previous entity's bound value instead of becoming SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so property ordinal n binds at n + 1; here id (ordinal
            // 0) binds at 1.
            stmt.bindLong(1, id);
        }
        String meetId = entity.getMeetId();
        if (meetId != null) {
            stmt.bindString(2, meetId);
        }
        String srcText = entity.getSrcText();
        if (srcText != null) {
            stmt.bindString(3, srcText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubtitleMessage entity) {
        // Wraps the platform statement so that both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; it is 0 for a plain query and
        // larger when the row also holds joined columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubtitleMessage readEntity(Cursor cursor, int offset) {
        SubtitleMessage entity = new SubtitleMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // meetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // srcText
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubtitleMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSrcText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubtitleMessage entity, long rowId) {
        // The insert's rowId becomes the entity's id so that later updates and deletes find the
        // row. For example, inserting with id null and getting rowId 7 sets id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubtitleMessage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubtitleMessage entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for these entities.
        return true;
    }

}
