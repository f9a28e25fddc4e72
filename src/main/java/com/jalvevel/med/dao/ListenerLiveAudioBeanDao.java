/*
 * GreenDAO mapping between ListenerLiveAudioBean and the LISTENER_LIVE_AUDIO_BEAN table: eight
 * columns, with id as the integer primary key in column 0. Scalars map directly. The audioData
 * list of PlayMusicBean is turned into one TEXT value by a MyObjectConvert instance on write and
 * parsed back on read. Binding uses indices 1 to 8 and cursor reads use offset + 0 to offset + 7,
 * both in Properties ordinal order, so a new column must go in the same position in all of them
 * and in createTable.
 */
package com.jalvevel.med.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.live.data.bean.MyObjectConvert;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ListenerLiveAudioBeanDao extends AbstractDao<ListenerLiveAudioBean, Long> {

    public static final String TABLENAME = "LISTENER_LIVE_AUDIO_BEAN";

    /**
     * Properties of entity ListenerLiveAudioBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each field's column position, and the bind index is ordinal + 1;
         * only id is the primary key, stored as _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property liveId = new Property(1, Long.class, "liveId", false, "LIVE_ID");
        public final static Property audioOrigin = new Property(2, String.class, "audioOrigin", false, "AUDIO_ORIGIN");
        public final static Property medInfoId = new Property(3, String.class, "medInfoId", false, "MED_INFO_ID");
        public final static Property ownerId = new Property(4, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property liveLabel = new Property(5, String.class, "liveLabel", false, "LIVE_LABEL");
        public final static Property courseId = new Property(6, Long.class, "courseId", false, "COURSE_ID");
        public final static Property audioData = new Property(7, String.class, "audioData", false, "AUDIO_DATA");
    }

    /**
     * One converter per DAO serves both directions; the string it writes must be readable by
     * convertToEntityProperty, or stored lists cannot be loaded back.
     */
    private final MyObjectConvert converter = new MyObjectConvert();

    public ListenerLiveAudioBeanDao(DaoConfig config, BeanDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the ordinals and the bind and read indices below.
        db.execSQL("CREATE TABLE " + constraint + "\"LISTENER_LIVE_AUDIO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LIVE_ID\" INTEGER," + // 1: liveId
                "\"AUDIO_ORIGIN\" TEXT," + // 2: audioOrigin
                "\"MED_INFO_ID\" TEXT," + // 3: medInfoId
                "\"OWNER_ID\" INTEGER," + // 4: ownerId
                "\"LIVE_LABEL\" TEXT," + // 5: liveLabel
                "\"COURSE_ID\" INTEGER," + // 6: courseId
                "\"AUDIO_DATA\" TEXT);"); // 7: audioData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTENER_LIVE_AUDIO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ListenerLiveAudioBean entity) {
        // Clearing first leaves every null field unbound, so it is written as SQL NULL instead of
        // a value from a previously bound entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL on insert, letting SQLite assign the rowid that
            // updateKeyAfterInsert copies back.
            stmt.bindLong(1, id);
        }

        Long liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindLong(2, liveId);
        }

        String audioOrigin = entity.getAudioOrigin();
        if (audioOrigin != null) {
            stmt.bindString(3, audioOrigin);
        }

        String medInfoId = entity.getMedInfoId();
        if (medInfoId != null) {
            stmt.bindString(4, medInfoId);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }

        String liveLabel = entity.getLiveLabel();
        if (liveLabel != null) {
            stmt.bindString(6, liveLabel);
        }

        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(7, courseId);
        }

        // Only a null list leaves the column NULL; an empty list is passed to the converter like
        // any other.
        List<PlayMusicBean> audioData = entity.getAudioData();
        if (audioData != null) {
            stmt.bindString(8, converter.convertToDatabaseValue(audioData));
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ListenerLiveAudioBean entity) {
        // Same binding as the SQLiteStatement overload above, for GreenDAO's wrapped statement
        // type; the two must be kept identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindLong(2, liveId);
        }

        String audioOrigin = entity.getAudioOrigin();
        if (audioOrigin != null) {
            stmt.bindString(3, audioOrigin);
        }

        String medInfoId = entity.getMedInfoId();
        if (medInfoId != null) {
            stmt.bindString(4, medInfoId);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }

        String liveLabel = entity.getLiveLabel();
        if (liveLabel != null) {
            stmt.bindString(6, liveLabel);
        }

        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(7, courseId);
        }

        List<PlayMusicBean> audioData = entity.getAudioData();
        if (audioData != null) {
            stmt.bindString(8, converter.convertToDatabaseValue(audioData));
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read at offset itself; with offset 0 that is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ListenerLiveAudioBean readEntity(Cursor cursor, int offset) {
        // Builds the bean through its all-field constructor, so argument order must follow column
        // order; a NULL audioData column yields a null list, not an empty one.
        ListenerLiveAudioBean entity = new ListenerLiveAudioBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // liveId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // audioOrigin
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // medInfoId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // ownerId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // liveLabel
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // courseId
                cursor.isNull(offset + 7) ? null : converter.convertToEntityProperty(cursor.getString(offset + 7)) // audioData
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ListenerLiveAudioBean entity, long rowId) {
        // Stores the rowid SQLite gave the new row as id, so the bean can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ListenerLiveAudioBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ListenerLiveAudioBean entity, int offset) {
        // Refreshes an existing bean in place with the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLiveId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAudioOrigin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMedInfoId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOwnerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLiveLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // The converter is only called when the column is not NULL, so it never receives a null
        // string from here.
        entity.setAudioData(cursor.isNull(offset + 7) ? null : converter.convertToEntityProperty(cursor.getString(offset + 7)));
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ListenerLiveAudioBean entity) {
        // Beans with a null id count as not yet stored.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
