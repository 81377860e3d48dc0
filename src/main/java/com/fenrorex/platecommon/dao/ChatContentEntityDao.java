/*
 * Maps ChatContentEntity objects to rows of the chat content table for greenDAO. Each field has a
 * Property whose ordinal is its column position. bindValues writes an entity into a statement at
 * ordinal plus one, and both readEntity methods read the same columns back from a cursor, starting
 * at a given offset. After an insert, updateKeyAfterInsert copies the new row id into the entity,
 * which getKey and hasKey then report. The column order in createTable, Properties, bindValues and
 * readEntity has to match exactly.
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

import com.fenrorex.platecommon.entity.db.ChatContentEntity;

/**
 * DAO for table "CHAT_CONTENT_ENTITY" (聊天内容).
 */
public class ChatContentEntityDao extends AbstractDao<ChatContentEntity, Long> {

    public static final String TABLENAME = "CHAT_CONTENT_ENTITY";

    /**
     * Properties of entity ChatContentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column index within this entity's part of a row. The id maps to
         * "_id", the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        /**
         * Properties typed int map to NOT NULL columns. The boxed types (Long, Boolean, String)
         * may hold null.
         */
        public final static Property MsgType = new Property(2, int.class, "msgType", false, "MSG_TYPE");
        public final static Property ChatType = new Property(3, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property MsgTimestamp = new Property(4, Long.class, "msgTimestamp", false, "MSG_TIMESTAMP");
        public final static Property IsUnread = new Property(5, Boolean.class, "isUnread", false, "IS_UNREAD");
        public final static Property FromDevice = new Property(6, String.class, "fromDevice", false, "FROM_DEVICE");
        public final static Property ToDevice = new Property(7, String.class, "toDevice", false, "TO_DEVICE");
        public final static Property MsgState = new Property(8, int.class, "msgState", false, "MSG_STATE");
        public final static Property MsgBody = new Property(9, String.class, "msgBody", false, "MSG_BODY");
        public final static Property RecognizeLanguageId = new Property(10, String.class, "recognizeLanguageId", false, "RECOGNIZE_LANGUAGE_ID");
        public final static Property TranslateLanguageId = new Property(11, String.class, "translateLanguageId", false, "TRANSLATE_LANGUAGE_ID");
        public final static Property RecognizeText = new Property(12, String.class, "recognizeText", false, "RECOGNIZE_TEXT");
        public final static Property TranslateText = new Property(13, String.class, "translateText", false, "TRANSLATE_TEXT");
        public final static Property NickName = new Property(14, String.class, "nickName", false, "NICK_NAME");
        public final static Property TypeDevice = new Property(15, String.class, "typeDevice", false, "TYPE_DEVICE");
    }

    public ChatContentEntityDao(DaoConfig config) {
        super(config);
    }

    public ChatContentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing. With false,
        // the statement fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is the row id, so a row inserted without an id gets one
        // assigned. MSG_ID is UNIQUE, so a plain insert of a second row with the same msgId fails
        // on the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_CONTENT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MSG_ID\" TEXT UNIQUE ," + // 1: msgId
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 2: msgType
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 3: chatType
                "\"MSG_TIMESTAMP\" INTEGER ," + // 4: msgTimestamp
                "\"IS_UNREAD\" INTEGER ," + // 5: isUnread
                "\"FROM_DEVICE\" TEXT ," + // 6: fromDevice
                "\"TO_DEVICE\" TEXT ," + // 7: toDevice
                "\"MSG_STATE\" INTEGER NOT NULL ," + // 8: msgState
                "\"MSG_BODY\" TEXT ," + // 9: msgBody
                "\"RECOGNIZE_LANGUAGE_ID\" TEXT ," + // 10: recognizeLanguageId
                "\"TRANSLATE_LANGUAGE_ID\" TEXT ," + // 11: translateLanguageId
                "\"RECOGNIZE_TEXT\" TEXT ," + // 12: recognizeText
                "\"TRANSLATE_TEXT\" TEXT ," + // 13: translateText
                "\"NICK_NAME\" TEXT ," + // 14: nickName
                "\"TYPE_DEVICE\" TEXT);"); // 15: typeDevice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_CONTENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatContentEntity entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // below then skips its bind, and its column gets NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite picks the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        // msgType and chatType are primitives and are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getMsgType());
        stmt.bindLong(4, entity.getChatType());
        Long msgTimestamp = entity.getMsgTimestamp();
        if (msgTimestamp != null) {
            stmt.bindLong(5, msgTimestamp);
        }
        Boolean isUnread = entity.getIsUnread();
        if (isUnread != null) {
            // The flag is stored as 1 or 0. Null stays NULL.
            stmt.bindLong(6, isUnread ? 1L : 0L);
        }
        String fromDevice = entity.getFromDevice();
        if (fromDevice != null) {
            stmt.bindString(7, fromDevice);
        }
        String toDevice = entity.getToDevice();
        if (toDevice != null) {
            stmt.bindString(8, toDevice);
        }
        stmt.bindLong(9, entity.getMsgState());
        String msgBody = entity.getMsgBody();
        if (msgBody != null) {
            stmt.bindString(10, msgBody);
        }
        String recognizeLanguageId = entity.getRecognizeLanguageId();
        if (recognizeLanguageId != null) {
            stmt.bindString(11, recognizeLanguageId);
        }
        String translateLanguageId = entity.getTranslateLanguageId();
        if (translateLanguageId != null) {
            stmt.bindString(12, translateLanguageId);
        }
        String recognizeText = entity.getRecognizeText();
        if (recognizeText != null) {
            stmt.bindString(13, recognizeText);
        }
        String translateText = entity.getTranslateText();
        if (translateText != null) {
            stmt.bindString(14, translateText);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(15, nickName);
        }
        String typeDevice = entity.getTypeDevice();
        if (typeDevice != null) {
            // The bind index is the Property ordinal plus one, because SQL parameters start at 1:
            // typeDevice has ordinal 15 and binds at 16.
            stmt.bindString(16, typeDevice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatContentEntity entity) {
        // The raw SQLiteStatement is wrapped so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so table column i is read
        // at offset plus i.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatContentEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order.
        // Nullable columns are checked with isNull so NULL stays null, and the int columns are
        // read with getInt directly. isUnread decodes a stored 1 as true and 0 as false.
        ChatContentEntity entity = new ChatContentEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.getInt(offset + 2), // msgType
            cursor.getInt(offset + 3), // chatType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // msgTimestamp
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isUnread
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fromDevice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toDevice
            cursor.getInt(offset + 8), // msgState
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // msgBody
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // recognizeLanguageId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // translateLanguageId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // recognizeText
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // translateText
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // nickName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // typeDevice
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatContentEntity entity, int offset) {
        // Refills an existing entity in place from the same columns, as greenDAO does when it
        // refreshes an entity from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgType(cursor.getInt(offset + 2));
        entity.setChatType(cursor.getInt(offset + 3));
        entity.setMsgTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsUnread(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFromDevice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToDevice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsgState(cursor.getInt(offset + 8));
        entity.setMsgBody(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRecognizeLanguageId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTranslateLanguageId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRecognizeText(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTranslateText(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNickName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTypeDevice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatContentEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later update and delete calls find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatContentEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatContentEntity entity) {
        // Unlike getKey, this expects a non-null entity. A null id means the entity has no row key
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows of this table.
        return true;
    }

}
