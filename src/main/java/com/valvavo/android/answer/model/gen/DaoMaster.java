/*
 * Sets up the greenDAO SQLite schema for the quiz record entities and produces sessions for
 * working with it. Opening a helper at SCHEMA_VERSION creates the tables on first use through
 * onCreate; DevOpenHelper handles a version change by dropping the tables and rebuilding them. The
 * DaoMaster constructor registers each DAO class, and newSession passes the resulting config map
 * to DaoSession, which builds the DAOs. Callers normally take a session from newDevSession or from
 * new DaoMaster(helper.getWritableDb()).newSession().
 */
package com.valvavo.android.answer.model.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helper compares this number with the version stored in the database file. If the stored
     * value is lower, for example 20210706 against 20210707, onUpgrade(db, 20210706, 20210707)
     * runs, and with DevOpenHelper that deletes every row.
     */
    public static final int SCHEMA_VERSION = 20210707;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DailyTaskRecordBeanDao.createTable(db, ifNotExists);
        LuckDrawRecordBeanDao.createTable(db, ifNotExists);
        QuizRecordBeanDao.createTable(db, ifNotExists);
        StatisticalRecordBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DailyTaskRecordBeanDao.dropTable(db, ifExists);
        LuckDrawRecordBeanDao.dropTable(db, ifExists);
        QuizRecordBeanDao.dropTable(db, ifExists);
        StatisticalRecordBeanDao.dropTable(db, ifExists);
    }

    /** Opens a writable database with {@link DevOpenHelper} and returns a new session. */
    public static DaoSession newDevSession(Context context, String name) {
        // The first getWritableDb call opens the file and runs onCreate or onUpgrade as needed
        // before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Leaves onUpgrade to subclasses; it pins SCHEMA_VERSION so every helper opens at the version
     * the DAOs expect.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Dropping runs before onCreate, so the tables come back empty; any migration that keeps
         * data needs its own OpenHelper subclass.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's Database interface and delegates to the
     * constructor below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass builds a DaoConfig for each DAO and adds it to daoConfigMap. DaoSession
     * calls get(...).clone() on each of these entries, so a DAO left out of this list makes
     * session creation fail.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DailyTaskRecordBeanDao.class);
        registerDaoClass(LuckDrawRecordBeanDao.class);
        registerDaoClass(QuestionBeanDao.class);
        registerDaoClass(QuizRecordBeanDao.class);
        registerDaoClass(StatisticalRecordBeanDao.class);
    }
    
    /**
     * Session scope caches loaded entities by key, so loading the same row twice in one session
     * returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller choose the caching mode, for example IdentityScopeType.None to disable the
     * per-session entity cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
