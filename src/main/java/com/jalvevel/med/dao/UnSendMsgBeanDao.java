/*
 * Maps UnSendMsgBean to an eight-column table keyed by timeStamp. The other columns hold the
 * conversation id, user id, message id, an integer type, and one field each for text, image path
 * and audio path. Writes bind eight numbered parameters in column order. Reads take the same eight
 * columns starting at the caller's offset, either into a new bean through its constructor or into
 * an existing bean through setters. The constructor argument order, the setter calls, the
 * Properties ordinals and the CREATE TABLE column list must all stay in the same order.
 */
package com.jalvevel.med.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvevel.med.live.data.bean.UnSendMsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Stores UnSendMsgBean keyed by the message timestamp, so there is at most one row per unsent message.
 */
public class UnSendMsgBeanDao extends AbstractDao<UnSendMsgBean, Long> {

    public static final String TABLENAME = "UN_SEND_MSG_BEAN";

    /**
     * Properties of entity UnSendMsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The timestamp is both the primary key and the SQLite rowid, so two messages with the
         * same timeStamp cannot both be stored. A second plain insert with that key violates the
         * primary key.
         */
        public final static Property timeStamp = new Property(0, Long.class, "timeStamp", true, "_id");
        public final static Property convId = new Property(1, String.class, "convId", false, "CONV_ID");
        public final static Property userId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property msgId = new Property(3, String.class, "msgId", false, "MSG_ID");
        /**
         * This is the only primitive property, so it can never be null. That is why its column is
         * NOT NULL and why it is bound and read without a null check.
         */
        public final static Property msgType = new Property(4, int.class, "msgType", false, "MSG_TYPE");
        public final static Property typeTxtContent = new Property(5, String.class, "typeTxtContent", false, "TYPE_TXT_CONTENT");
        public final static Property typeImgPath = new Property(6, String.class, "typeImgPath", false, "TYPE_IMG_PATH");
        public final static Property typeAudioPath = new Property(7, String.class, "typeAudioPath", false, "TYPE_AUDIO_PATH");
    }

    public UnSendMsgBeanDao(DaoConfig config, BeanDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UN_SEND_MSG_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: timeStamp
                "\"CONV_ID\" TEXT," + // 1: convId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"MSG_ID\" TEXT," + // 3: msgId
                "\"MSG_TYPE\" INTEGER NOT NULL," + // 4: msgType
                "\"TYPE_TXT_CONTENT\" TEXT," + // 5: typeTxtContent
                "\"TYPE_IMG_PATH\" TEXT," + // 6: typeImgPath
                "\"TYPE_AUDIO_PATH\" TEXT);"); // 7: typeAudioPath
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UN_SEND_MSG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnSendMsgBean entity) {
        // Any parameter left unbound after clearBindings is written as NULL, so each nullable
        // field below is skipped rather than bound when it is null.
        stmt.clearBindings();

        Long timeStamp = entity.getTimeStamp();
        // A null timeStamp lets SQLite choose the rowid, and updateKeyAfterInsert then stores that
        // rowid as the timeStamp.
        if (timeStamp != null) {
            stmt.bindLong(1, timeStamp);
        }

        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(2, convId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(4, msgId);
        }
        // Always bound, because the column rejects NULL. The int widens to long for bindLong, so
        // type 3 is stored as 3.
        stmt.bindLong(5, entity.getMsgType());

        String typeTxtContent = entity.getTypeTxtContent();
        if (typeTxtContent != null) {
            stmt.bindString(6, typeTxtContent);
        }

        String typeImgPath = entity.getTypeImgPath();
        if (typeImgPath != null) {
            stmt.bindString(7, typeImgPath);
        }

        String typeAudioPath = entity.getTypeAudioPath();
        if (typeAudioPath != null) {
            stmt.bindString(8, typeAudioPath);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload parameter for parameter, so a column added to one must
     * also be added to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UnSendMsgBean entity) {
        stmt.clearBindings();

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(1, timeStamp);
        }

        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(2, convId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(4, msgId);
        }
        stmt.bindLong(5, entity.getMsgType());

        String typeTxtContent = entity.getTypeTxtContent();
        if (typeTxtContent != null) {
            stmt.bindString(6, typeTxtContent);
        }

        String typeImgPath = entity.getTypeImgPath();
        if (typeImgPath != null) {
            stmt.bindString(7, typeImgPath);
        }

        String typeAudioPath = entity.getTypeAudioPath();
        if (typeAudioPath != null) {
            stmt.bindString(8, typeAudioPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, so it is read at offset + 0 even when the cursor
        // row starts with other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UnSendMsgBean readEntity(Cursor cursor, int offset) {
        // msgType is read with getInt and no isNull check, because the NOT NULL column means a
        // stored row always has a value.
        UnSendMsgBean entity = new UnSendMsgBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // timeStamp
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // convId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgId
                cursor.getInt(offset + 4), // msgType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // typeTxtContent
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // typeImgPath
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // typeAudioPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UnSendMsgBean entity, int offset) {
        // Overwrites every field of the given bean, so any column that is NULL in the row becomes
        // null in the bean rather than keeping the old value.
        entity.setTimeStamp(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConvId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgType(cursor.getInt(offset + 4));
        entity.setTypeTxtContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTypeImgPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTypeAudioPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(UnSendMsgBean entity, long rowId) {
        // For example, a bean inserted with a null timeStamp that receives rowid 12 ends up
        // returning 12 from getTimeStamp(). That value is a row id, not a time the caller chose.
        entity.setTimeStamp(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UnSendMsgBean entity) {
        if (entity != null) {
            return entity.getTimeStamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnSendMsgBean entity) {
        // Returns false until a timeStamp is set, either by the caller before the insert or by
        // updateKeyAfterInsert afterwards.
        return entity.getTimeStamp() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
