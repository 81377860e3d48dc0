/*
 * Stores LanguageEntity objects in LANGUAGE_ENTITY: an auto-assigned id plus three primitive
 * columns declared NOT NULL. bindValues writes an entity into an insert or update statement.
 * readKey and readEntity read it back from a cursor, starting at a given column offset, and
 * updateKeyAfterInsert passes the new rowid back to the entity. Because lanId, count and timestamp
 * are Java primitives, they are always bound and always read without null checks, which matches
 * their NOT NULL columns.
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

import com.fenrorex.platecommon.entity.db.LanguageEntity;

/**
 * DAO for table "LANGUAGE_ENTITY" (语种).
 */
public class LanguageEntityDao extends AbstractDao<LanguageEntity, Long> {

    public static final String TABLENAME = "LANGUAGE_ENTITY";

    /**
     * Properties of entity LanguageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The type int.class, not Integer, is what lets bindValues and readEntity skip null
         * handling for this column.
         */
        public final static Property LanId = new Property(1, int.class, "lanId", false, "LAN_ID");
        public final static Property Count = new Property(2, int.class, "count", false, "COUNT");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
    }

    public LanguageEntityDao(DaoConfig config) {
        super(config);
    }

    public LanguageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LANGUAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LAN_ID\" INTEGER NOT NULL ," + // 1: lanId
                "\"COUNT\" INTEGER NOT NULL ," + // 2: count
                "\"TIMESTAMP\" INTEGER NOT NULL);"); // 3: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LANGUAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LanguageEntity entity) {
        // The id is the only field bound conditionally here, so clearing makes an absent id arrive
        // as NULL rather than a value left from an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Positions 2 to 4 follow the column order of createTable, and the int values are widened
        // to long for bindLong.
        stmt.bindLong(2, entity.getLanId());
        stmt.bindLong(3, entity.getCount());
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LanguageEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row; with offset 4, the key comes
        // from column 4 and timestamp from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LanguageEntity readEntity(Cursor cursor, int offset) {
        LanguageEntity entity = new LanguageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // lanId
            cursor.getInt(offset + 2), // count
            cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LanguageEntity entity, int offset) {
        // Refreshes an existing instance in place instead of building a new one, reading the same
        // positions as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLanId(cursor.getInt(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LanguageEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LanguageEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LanguageEntity entity) {
        // Unlike getKey, this dereferences entity without a null check, so it needs a non-null
        // argument; false means the entity has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: the entity has setters for every column, which updateKeyAfterInsert and the
        // in-place readEntity use.
        return true;
    }

}
