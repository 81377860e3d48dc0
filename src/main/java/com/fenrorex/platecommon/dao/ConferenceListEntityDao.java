/*
 * Maps ConferenceListEntity, an id plus a meeting id, to a two-column table for greenDAO.
 * Properties give the column positions, bindValues writes both fields at ordinal plus one, and
 * readEntity reads them back from a cursor offset. updateKeyAfterInsert stores the new row id in
 * the entity.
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

import com.fenrorex.platecommon.entity.db.ConferenceListEntity;

/**
 * DAO for table "CONFERENCE_LIST_ENTITY" (会议记录).
 */
public class ConferenceListEntityDao extends AbstractDao<ConferenceListEntity, Long> {

    public static final String TABLENAME = "CONFERENCE_LIST_ENTITY";

    /**
     * Properties of entity ConferenceListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * MEET_ID has no UNIQUE or NOT NULL constraint, so the same meeting id can appear in
         * several rows, and it can also be null.
         */
        public final static Property MeetId = new Property(1, String.class, "meetId", false, "MEET_ID");
    }

    public ConferenceListEntityDao(DaoConfig config) {
        super(config);
    }

    public ConferenceListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is the row id, so an insert without an id gets the next free one.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFERENCE_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MEET_ID\" TEXT);"); // 1: meetId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFERENCE_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConferenceListEntity entity) {
        // Bindings are cleared first, so a null meetId binds NULL instead of a value left from the
        // previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String meetId = entity.getMeetId();
        if (meetId != null) {
            // Index 2 is the meetId ordinal 1 plus one.
            stmt.bindString(2, meetId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConferenceListEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first of this entity's columns, at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConferenceListEntity readEntity(Cursor cursor, int offset) {
        ConferenceListEntity entity = new ConferenceListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // meetId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConferenceListEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConferenceListEntity entity, long rowId) {
        // The assigned row id is written back, so the entity can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConferenceListEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConferenceListEntity entity) {
        // A null id means the entity has no row key yet. A null entity here throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
