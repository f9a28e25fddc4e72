/*
 * GreenDAO mapping between ListenPosRecordBean and the LISTEN_POS_RECORD_BEAN table, with msgId in
 * column 0 and liveId as the integer primary key in column 1. Writes bind the fields 1-based in
 * that column order, and reads take them back from a cursor offset. liveId is the key throughout,
 * including the row id copied back after an insert.
 */
package com.jalvevel.med.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvevel.med.live.data.bean.ListenPosRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ListenPosRecordBeanDao extends AbstractDao<ListenPosRecordBean, Long> {

    public static final String TABLENAME = "LISTEN_POS_RECORD_BEAN";

    /**
     * Properties of entity ListenPosRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal is the column position used by the read and bind methods; liveId is flagged as
         * primary key and stored as _id.
         */
        public final static Property msgId = new Property(0, String.class, "msgId", false, "MSG_ID");
        public final static Property liveId = new Property(1, Long.class, "liveId", true, "_id");
    }


    public ListenPosRecordBeanDao(DaoConfig config, BeanDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LISTEN_POS_RECORD_BEAN\" (" +
                "\"MSG_ID\" TEXT," + // 0: msgId
                "\"_id\" INTEGER PRIMARY KEY );"); // 1: liveId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTEN_POS_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ListenPosRecordBean entity) {
        // Clearing first means any null field stays unbound and is written as SQL NULL, not as a
        // value left from a previous entity.
        stmt.clearBindings();

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }

        Long liveId = entity.getLiveId();
        if (liveId != null) {
            // With liveId null, _id gets NULL and SQLite assigns a rowid as the key, which
            // updateKeyAfterInsert then stores.
            stmt.bindLong(2, liveId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ListenPosRecordBean entity) {
        stmt.clearBindings();

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }

        Long liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindLong(2, liveId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so with offset 0 it is read from column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ListenPosRecordBean readEntity(Cursor cursor, int offset) {
        ListenPosRecordBean entity = new ListenPosRecordBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // liveId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ListenPosRecordBean entity, long rowId) {
        // The rowid of the new row becomes liveId, so a bean inserted without a key has one
        // afterwards.
        entity.setLiveId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ListenPosRecordBean entity) {
        if (entity != null) {
            return entity.getLiveId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ListenPosRecordBean entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLiveId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ListenPosRecordBean entity) {
        // False when liveId is null, so such a bean is treated as not yet stored.
        return entity.getLiveId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
