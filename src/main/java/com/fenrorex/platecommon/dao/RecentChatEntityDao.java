/*
 * Persists RecentChatEntity objects in RECENT_CHAT_ENTITY. Its CHAT_ID column is UNIQUE, two int
 * columns are declared NOT NULL, and the update time may be null. bindValues writes an entity into
 * a statement, and readKey and the two readEntity methods read one back from a cursor offset.
 * updateKeyAfterInsert hands SQLite's rowid to a newly inserted entity. Properties, createTable,
 * the bind indexes and the cursor offsets share one five-column order.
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

import com.fenrorex.platecommon.entity.db.RecentChatEntity;

/**
 * DAO for table "RECENT_CHAT_ENTITY" (最近聊天人).
 */
public class RecentChatEntityDao extends AbstractDao<RecentChatEntity, Long> {

    public static final String TABLENAME = "RECENT_CHAT_ENTITY";

    /**
     * Properties of entity RecentChatEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Because of the UNIQUE constraint in createTable, a plain insert of a second row with the
         * same non-null chatId fails; SQLite still allows several rows whose chatId is NULL.
         */
        public final static Property ChatId = new Property(1, String.class, "chatId", false, "CHAT_ID");
        public final static Property ItemType = new Property(2, int.class, "itemType", false, "ITEM_TYPE");
        /**
         * UpdateTime is a nullable Long, so the update time may be absent, unlike the primitive
         * ItemType and State.
         */
        public final static Property UpdateTime = new Property(3, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
    }

    public RecentChatEntityDao(DaoConfig config) {
        super(config);
    }

    public RecentChatEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, this fails if the table already exists; the UNIQUE on CHAT_ID is
        // created together with the table.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_CHAT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAT_ID\" TEXT UNIQUE ," + // 1: chatId
                "\"ITEM_TYPE\" INTEGER NOT NULL ," + // 2: itemType
                "\"UPDATE_TIME\" INTEGER ," + // 3: updateTime
                "\"STATE\" INTEGER NOT NULL);"); // 4: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_CHAT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentChatEntity entity) {
        // chatId and updateTime may be skipped below; clearing makes them NULL instead of values
        // kept from an earlier binding.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(2, chatId);
        }
        // ItemType and state are primitive ints and always bound; updateTime, between them, is
        // bound only when set.
        stmt.bindLong(3, entity.getItemType());
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime);
        }
        stmt.bindLong(5, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentChatEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first of this entity's columns, so a non-zero offset reads it from
        // later in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecentChatEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow Property ordinals from the offset; with offset 0, updateTime comes from
        // column 3 and state from column 4, with nullable columns checked by isNull first.
        RecentChatEntity entity = new RecentChatEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatId
            cursor.getInt(offset + 2), // itemType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // updateTime
            cursor.getInt(offset + 4) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentChatEntity entity, int offset) {
        // Updates an existing instance field by field from the same positions as the constructor
        // version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemType(cursor.getInt(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecentChatEntity entity, long rowId) {
        // After an insert with a null id, SQLite picks the rowid, and this writes it back so the
        // entity carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentChatEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentChatEntity entity) {
        // Calls getId directly, so entity must be non-null; a null id means the row has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: the entity has setters for every column, which updateKeyAfterInsert and the
        // in-place readEntity use.
        return true;
    }

}
