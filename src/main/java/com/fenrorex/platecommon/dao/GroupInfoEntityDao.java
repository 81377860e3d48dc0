/*
 * Maps GroupInfoEntity to the group info table for greenDAO, using the same column-position scheme
 * as the other DAOs. Unlike the chat DAO, it keeps the DaoSession it was built with and hands that
 * session to each entity it attaches, so the entity holds a reference to its session. groupName is
 * the one field stored NOT NULL, and bindValues and readEntity both treat it as always present.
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

import com.fenrorex.platecommon.entity.db.GroupInfoEntity;

/**
 * DAO for table "GROUP_INFO_ENTITY" (群组信息).
 */
public class GroupInfoEntityDao extends AbstractDao<GroupInfoEntity, Long> {

    public static final String TABLENAME = "GROUP_INFO_ENTITY";

    /**
     * Properties of entity GroupInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property CreateUser = new Property(2, String.class, "createUser", false, "CREATE_USER");
        public final static Property GroupName = new Property(3, String.class, "groupName", false, "GROUP_NAME");
        public final static Property DfGroupName = new Property(4, String.class, "dfGroupName", false, "DF_GROUP_NAME");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;

    public GroupInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public GroupInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GROUP_ID is UNIQUE, so a plain insert fails if another row already has the same group
        // id. GROUP_NAME is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" TEXT UNIQUE ," + // 1: groupId
                "\"CREATE_USER\" TEXT ," + // 2: createUser
                "\"GROUP_NAME\" TEXT NOT NULL ," + // 3: groupName
                "\"DF_GROUP_NAME\" TEXT);"); // 4: dfGroupName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfoEntity entity) {
        // Bindings are cleared first, so skipped null fields bind NULL rather than a leftover
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(3, createUser);
        }
        // groupName is bound without a null check. A null name makes bindString throw
        // IllegalArgumentException before the row is written, in line with its NOT NULL column.
        stmt.bindString(4, entity.getGroupName());
        String dfGroupName = entity.getDfGroupName();
        if (dfGroupName != null) {
            // Index 5 is the dfGroupName ordinal 4 plus one.
            stmt.bindString(5, dfGroupName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfoEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(GroupInfoEntity entity) {
        // The base call runs first, and then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupInfoEntity readEntity(Cursor cursor, int offset) {
        // groupName is read without isNull because its column cannot be NULL. The other nullable
        // columns keep null through isNull.
        GroupInfoEntity entity = new GroupInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createUser
            cursor.getString(offset + 3), // groupName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // dfGroupName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupInfoEntity entity, int offset) {
        // Refills an existing entity from the same columns in the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupName(cursor.getString(offset + 3));
        entity.setDfGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupInfoEntity entity, long rowId) {
        // The new row id goes back into the entity, so later updates and deletes by key find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupInfoEntity entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupInfoEntity entity) {
        // A null entity throws here. A null id means the entity has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
