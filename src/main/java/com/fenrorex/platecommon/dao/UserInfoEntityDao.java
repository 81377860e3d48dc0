/*
 * Maps UserInfoEntity objects to the USER_INFO_ENTITY table, using the same callback pattern as
 * the other DAOs. It also provides a join query that lists a group's members through
 * GroupJoinUserEntity rows, which GroupInfoEntity.userList calls. That query is built once under
 * the DAO's lock, stored in a field, and then copied for each calling thread. userId and state are
 * the only columns declared NOT NULL, so they are the only ones bound and read without null
 * checks.
 */
package com.fenrorex.platecommon.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.fenrorex.platecommon.entity.db.UserInfoEntity;
import com.fenrorex.platecommon.entity.db.GroupJoinUserEntity;

/**
 * DAO for table "USER_INFO_ENTITY" (用户基本信息).
 */
public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, Long> {

    public static final String TABLENAME = "USER_INFO_ENTITY";

    /**
     * Properties of entity UserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Company = new Property(3, String.class, "company", false, "COMPANY");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Headurl = new Property(7, String.class, "headurl", false, "HEADURL");
        /**
         * State is a primitive int, so it always has a value; entities default it to 0.
         */
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
    }

    /**
     * Built lazily on the first member lookup and reused after that. Each call takes a per-thread
     * copy of it through forCurrentThread.
     */
    private Query<UserInfoEntity> groupInfoEntity_UserListQuery;

    public UserInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID is NOT NULL UNIQUE, so a plain insert of a second row with the same userId fails
        // with a constraint error. STATE is NOT NULL to match the primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL UNIQUE ," + // 1: userId
                "\"DEVICE_ID\" TEXT ," + // 2: deviceId
                "\"COMPANY\" TEXT ," + // 3: company
                "\"USERNAME\" TEXT ," + // 4: username
                "\"NICKNAME\" TEXT ," + // 5: nickname
                "\"TITLE\" TEXT ," + // 6: title
                "\"HEADURL\" TEXT ," + // 7: headurl
                "\"STATE\" INTEGER NOT NULL);"); // 8: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, because UserInfoEntity.userId is a non-null String that
        // becomes "" when usercode is null. An absent user code is therefore stored as "" rather
        // than NULL, and all such rows clash on the UNIQUE constraint.
        stmt.bindString(2, entity.getUserId());
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(4, company);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(8, headurl);
        }
        // state is primitive, so it is always bound, with 0 when it was never set.
        stmt.bindLong(9, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        // Arguments are positional in constructor order (id, usercode, device, ...). Column 1
        // therefore enters as usercode and ends up in userId. Columns 1 and 8 skip isNull because
        // their columns are NOT NULL.
        UserInfoEntity entity = new UserInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // company
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headurl
            cursor.getInt(offset + 8) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Sets userId directly, which bypasses the constructor's null-to-"" step.
        entity.setUserId(cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompany(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        // Copies the insert's rowId into id, so the same object can be updated or used as a join
        // target right away.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoEntity entity) {
        // A null entity throws NullPointerException here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "userList" to-many relationship of GroupInfoEntity. */
    public List<UserInfoEntity> _queryGroupInfoEntity_UserList(Long groupId) {
        // The lock only guards the one-time build, so two first callers cannot build and assign
        // the query at the same time. Running the query happens outside the lock.
        synchronized (this) {
            if (groupInfoEntity_UserListQuery == null) {
                QueryBuilder<UserInfoEntity> queryBuilder = queryBuilder();
                // Joins USER_INFO_ENTITY's primary key _id to GroupJoinUserEntity.UserId, then
                // keeps the join rows whose GroupId equals the given value. The value is the
                // group's local row id, which GroupInfoEntity.userList passes as its id.
                queryBuilder.join(GroupJoinUserEntity.class, GroupJoinUserEntityDao.Properties.UserId)
                    .where(GroupJoinUserEntityDao.Properties.GroupId.eq(groupId));
                // The groupId of the first call is built into the query as parameter 0. Every
                // later call overwrites it in setParameter.
                groupInfoEntity_UserListQuery = queryBuilder.build();
            }
        }
        Query<UserInfoEntity> query = groupInfoEntity_UserListQuery.forCurrentThread();
        // Parameter 0 is the only condition, on GroupId. Without this line, later calls would
        // reuse the first call's group. For example, if the first call used 3 and this call passes
        // 5, parameter 0 is set to 5 and the members of group 5 are returned.
        query.setParameter(0, groupId);
        // Runs the query and returns a fresh list on each call, which is empty when the group has
        // no join rows.
        return query.list();
    }

}
