/*
 * Maps rows of GROUP_JOIN_USER_ENTITY to and from GroupJoinUserEntity objects for the greenDAO
 * base class; each row is an auto-assigned id plus two nullable long columns. createTable and
 * dropTable manage the schema. bindValues writes an entity into a statement in column order, and
 * readKey and the two readEntity methods read values back from a cursor at a given offset.
 * updateKeyAfterInsert hands the new row id back to the entity. The order in Properties, the
 * CREATE TABLE text, the bind indexes and the cursor offsets must agree; changing one alone shifts
 * later values into the wrong column.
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

import com.fenrorex.platecommon.entity.db.GroupJoinUserEntity;

/**
 * DAO for table "GROUP_JOIN_USER_ENTITY" (群组成员).
 */
public class GroupJoinUserEntityDao extends AbstractDao<GroupJoinUserEntity, Long> {

    /**
     * DaoConfig looks up this field and the nested Properties class by reflection, so both must
     * keep these exact names.
     */
    public static final String TABLENAME = "GROUP_JOIN_USER_ENTITY";

    /**
     * Properties of entity GroupJoinUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is this column's cursor position relative to the offset, and its bind index
         * once increased by one; the true flag marks id as the primary key that getKey and readKey
         * handle.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, Long.class, "groupId", false, "GROUP_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
    }

    public GroupJoinUserEntityDao(DaoConfig config) {
        super(config);
    }

    public GroupJoinUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on an existing table fails, because SQLite rejects
        // creating a table that already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_JOIN_USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" INTEGER ," + // 1: groupId
                "\"USER_ID\" INTEGER);"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_JOIN_USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupJoinUserEntity entity) {
        // Fields skipped for being null must reach the database as NULL; clearing first stops a
        // statement that was bound before from keeping an earlier entity's value in those slots.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, and SQLite treats an INTEGER PRIMARY KEY as the rowid,
            // so it assigns the next row id on insert.
            stmt.bindLong(1, id);
        }
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupJoinUserEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupJoinUserEntity readEntity(Cursor cursor, int offset) {
        GroupJoinUserEntity entity = new GroupJoinUserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupJoinUserEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupJoinUserEntity entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so that after an entity with a
        // null id is inserted, getKey and hasKey see the stored key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupJoinUserEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupJoinUserEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
