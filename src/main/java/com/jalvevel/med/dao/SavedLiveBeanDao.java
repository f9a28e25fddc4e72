/*
 * Maps SavedLiveBean to a table keyed by liveId, with a second column that holds the whole
 * liveData list as text. Writes turn the list into a string with
 * MyListConvert.convertToDatabaseValue, and reads turn it back with convertToEntityProperty. A
 * null list is stored as NULL and read back as null, not as an empty list.
 */
package com.jalvevel.med.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.live.data.bean.MyListConvert;
import com.jalvevel.med.live.data.bean.SavedLiveBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Stores SavedLiveBean with liveId as the row key. The liveData list is kept as one TEXT column.
 */
public class SavedLiveBeanDao extends AbstractDao<SavedLiveBean, Long> {

    public static final String TABLENAME = "SAVED_LIVE_BEAN";

    /**
     * Properties of entity SavedLiveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * liveId is both the entity key and the _id column, which is the SQLite rowid. Two beans
         * with the same liveId therefore cannot both be stored.
         */
        public final static Property liveId = new Property(0, Long.class, "liveId", true, "_id");
        public final static Property liveData = new Property(1, String.class, "liveData", false, "LIVE_DATA");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods.
     */
    private final MyListConvert converter = new MyListConvert();

    public SavedLiveBeanDao(DaoConfig config, BeanDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SAVED_LIVE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: liveId
                "\"LIVE_DATA\" TEXT);"); // 1: liveData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVED_LIVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavedLiveBean entity) {
        stmt.clearBindings();

        Long liveId = entity.getLiveId();
        // Binding indexes count from 1, while cursor columns count from offset + 0. Parameter 2
        // here is the column that is read at offset + 1.
        if (liveId != null) {
            stmt.bindLong(1, liveId);
        }

        List<EndedLiveRoomResBean> liveData = entity.getLiveData();
        if (liveData != null) {
            // The list is converted on every write, including updates, so the whole text column is
            // rewritten even when only one element changed.
            stmt.bindString(2, converter.convertToDatabaseValue(liveData));
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SavedLiveBean entity) {
        stmt.clearBindings();

        Long liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindLong(1, liveId);
        }

        List<EndedLiveRoomResBean> liveData = entity.getLiveData();
        if (liveData != null) {
            stmt.bindString(2, converter.convertToDatabaseValue(liveData));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SavedLiveBean readEntity(Cursor cursor, int offset) {
        // Only a non-null string is passed to the converter. A NULL column gives a null list
        // without calling it.
        SavedLiveBean entity = new SavedLiveBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // liveId
                cursor.isNull(offset + 1) ? null : converter.convertToEntityProperty(cursor.getString(offset + 1)) // liveData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SavedLiveBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path above.
        entity.setLiveId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLiveData(cursor.isNull(offset + 1) ? null : converter.convertToEntityProperty(cursor.getString(offset + 1)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SavedLiveBean entity, long rowId) {
        // If liveId was null on insert, the generated rowid becomes the liveId.
        entity.setLiveId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SavedLiveBean entity) {
        if (entity != null) {
            return entity.getLiveId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SavedLiveBean entity) {
        return entity.getLiveId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
