/*
 * Maps PrivacyLetterBean to a table whose only column is the id key. greenDAO calls bindValues
 * when writing, readKey and readEntity when reading a cursor row, and updateKeyAfterInsert once an
 * insert returns a row id. Every read adds the caller's offset, so the entity's column can sit
 * anywhere in a wider cursor row.
 */
package com.jalvevel.med.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvevel.med.my.data.bean.PrivacyLetterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Stores PrivacyLetterBean keyed by id.
 */
public class PrivacyLetterBeanDao extends AbstractDao<PrivacyLetterBean, Long> {

    public static final String TABLENAME = "PRIVACY_LETTER_BEAN";

    /**
     * Properties of entity PrivacyLetterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This property has ordinal 0 and is the primary key. It is stored in the column _id, so
         * the Java name id differs from the column name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
    }

    public PrivacyLetterBeanDao(DaoConfig config, BeanDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // If ifNotExists is false and the table already exists, this statement fails. An INTEGER
        // PRIMARY KEY column is the SQLite rowid, so it also receives the id assigned on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVACY_LETTER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVACY_LETTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrivacyLetterBean entity) {
        // The compiled statement is reused, so this clears values left from the previous entity. A
        // null id then stays unbound and is written as NULL, and SQLite replaces that with a new
        // rowid.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrivacyLetterBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PrivacyLetterBean readEntity(Cursor cursor, int offset) {
        PrivacyLetterBean entity = new PrivacyLetterBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PrivacyLetterBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(PrivacyLetterBean entity, long rowId) {
        // Copies the assigned rowid back into the entity so it holds the same key as its row. For
        // example, an entity inserted with a null id that gets rowid 5 then returns 5 from
        // getId().
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PrivacyLetterBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrivacyLetterBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
