/*
 * Keeps one process-wide pair of greenDAO sessions. One is over the record database, opened
 * through this helper so a version change migrates the four record tables. The other is over the
 * separate question database, opened with greenDAO's development helper. getInstance builds both
 * on first use. The question session is created once and cached, so later getDaoSession calls
 * return it whatever name they pass. Callers such as DBManager take the sessions through the
 * getters after getInstance.
 */
package com.valvavo.android.answer.model.local;

import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.model.gen.DailyTaskRecordBeanDao;
import com.valvavo.android.answer.model.gen.DaoMaster;
import com.valvavo.android.answer.model.gen.DaoSession;
import com.valvavo.android.answer.model.gen.LuckDrawRecordBeanDao;
import com.valvavo.android.answer.model.gen.QuizRecordBeanDao;
import com.valvavo.android.answer.model.gen.StatisticalRecordBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库连接Helper
 */

public class DBHelper extends DaoMaster.OpenHelper {
    private static final String DB_NAME = "QuizGameDB";

    /**
     * 题目题库 db名
     */
    public static final String DATABASE_QUESTION_NAME = "QuestionDB.db";

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built helper.
     */
    private static volatile DBHelper sInstance;

    private SQLiteDatabase mDb;
    private DaoMaster mDaoMaster;
    private DaoSession mSession;

    private DaoMaster mDaoQuestion;
    private DaoSession mQuestionSession;

    private DBHelper() {
        //构造函数调用必须是在第一行
        super(AppApplication.getContext(), DB_NAME, null);
        // This helper opens the record database itself, so a version change runs onUpgrade below
        // and the saved records are migrated.
        mDb = getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mSession = mDaoMaster.newSession();

        // A failure opening the question database is only printed and leaves mQuestionSession
        // null, so getQuestionSession can then return null.
        try {
            //初始化题库表
            getDaoSession(DATABASE_QUESTION_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DCL式单例
     *
     * @return DBHelper
     */
    public static DBHelper getInstance() {
        if (sInstance == null) {
            synchronized (DBHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }

    public DaoSession getQuestionSession() {
        return mQuestionSession;
    }

    public SQLiteDatabase getDatabase() {
        return mDb;
    }

    /**
     * Unlike getSession, each call gives a fresh session with its own entity cache over the same
     * record database.
     */
    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }

    public DaoSession getDaoSession(String dbName) {
        // Only the first call opens the question database; the name passed on any later call is
        // ignored.
        if (mQuestionSession == null) {
            mQuestionSession = getQuestionDaoMaster(dbName).newSession();
        }
        return mQuestionSession;
    }

    private DaoMaster getQuestionDaoMaster(String dbName) {
        if (dbName == null) {
            return null;
        }
        if (mDaoQuestion == null) {
            mDaoQuestion = obtainMaster(dbName);
        }
        return mDaoQuestion;
    }

    private static DaoMaster obtainMaster(String questionDbName) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so the question database is not migrated the way the record database is.
        DaoMaster.DevOpenHelper questionHelper = new DaoMaster.DevOpenHelper(AppApplication.getContext(), questionDbName, null);
        SQLiteDatabase db = questionHelper.getWritableDatabase();
        return new DaoMaster(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //升级并且新建还未存在的表
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // 参数 ifNotExists 表示所有 CREATE TABLE 语句都带有 IF NOT EXISTS 子句，即 CREATE TABLE IF NOT EXISTS。
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DailyTaskRecordBeanDao.class, LuckDrawRecordBeanDao.class, QuizRecordBeanDao.class, StatisticalRecordBeanDao.class);
    }
}
