/*
 * Sets up greenDAO for seven local entity tables. The constructor registers each DAO class, and
 * the base class builds a config for each one in daoConfigMap. newSession passes that map to a
 * BeanDaoSession. OpenHelper calls the static create and drop methods when the database file is
 * opened. The same seven DAOs appear in the same order in createAllTables, dropAllTables and the
 * constructor, so a new entity must be added in all three places.
 */
package com.jalvevel.med.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds the schema of the locally stored beans: registers the seven DAO classes that
 * BeanDaoSession expects in its config map and creates or drops their tables.
 */
public class BeanDaoMaster extends AbstractDaoMaster {
    /**
     * Both the master and OpenHelper use this value. Raising it makes the next open run onUpgrade,
     * which throws away every stored row.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ListenerLiveAudioBeanDao.createTable(db, ifNotExists);
        ListenPosRecordBeanDao.createTable(db, ifNotExists);
        SavedLiveBeanDao.createTable(db, ifNotExists);
        UnSendMsgBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        PrivacyLetterBeanDao.createTable(db, ifNotExists);
        YZBeanDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ListenerLiveAudioBeanDao.dropTable(db, ifExists);
        ListenPosRecordBeanDao.dropTable(db, ifExists);
        SavedLiveBeanDao.dropTable(db, ifExists);
        UnSendMsgBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        PrivacyLetterBeanDao.dropTable(db, ifExists);
        YZBeanDao.dropTable(db, ifExists);
    }

    public BeanDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig for that class to daoConfigMap, and every new session
        // receives that map.
        registerDaoClass(ListenerLiveAudioBeanDao.class);
        registerDaoClass(ListenPosRecordBeanDao.class);
        registerDaoClass(SavedLiveBeanDao.class);
        registerDaoClass(UnSendMsgBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(PrivacyLetterBeanDao.class);
        registerDaoClass(YZBeanDao.class);
    }

    @Override
    public BeanDaoSession newSession() {
        return new BeanDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public BeanDaoSession newSession(IdentityScopeType type) {
        return new BeanDaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database is first made; on a new schema version drops and
     * creates them again.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // An upgrade keeps no data. Every table is dropped, with IF EXISTS so a table that was
            // never created causes no error, and onCreate then rebuilds them all empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
