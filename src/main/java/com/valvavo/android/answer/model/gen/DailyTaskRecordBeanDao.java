/*
 * Maps DailyTaskRecordBean objects to rows of the DAILY_TASK_RECORD_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by the recordTime string. The Properties ordinals, the column
 * order in createTable, the 1-based parameter indices in bindValues and the 0-based cursor offsets
 * in readEntity all describe the same four columns in the same order. A column that is added or
 * moved has to change in all of these places together. The base class calls bindValues when
 * writing and readKey or readEntity when reading rows, and it uses getKey and hasKey to tell
 * entities apart.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/** 
 * DAO for table "DAILY_TASK_RECORD_BEAN".
*/
public class DailyTaskRecordBeanDao extends AbstractDao<DailyTaskRecordBean, String> {

    public static final String TABLENAME = "DAILY_TASK_RECORD_BEAN";

    /**
     * Properties of entity DailyTaskRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; ordinal 0 here matches cursor offset + 0 and bind index 1.
         */
        public final static Property recordTime = new Property(0, String.class, "recordTime", true, "RECORD_TIME");
        public final static Property reward100State = new Property(1, int.class, "reweard100State", false, "REWEARD100_STATE");
        public final static Property reward200State = new Property(2, int.class, "reweard200State", false, "REWEARD200_STATE");
        public final static Property todayAnswerNum = new Property(3, int.class, "todayAnswerNum", false, "TODAY_ANSWER_NUM");
    }


    public DailyTaskRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public DailyTaskRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The key column is TEXT and NOT NULL, so an entity whose recordTime is null cannot be
        // inserted, because bindValues leaves parameter 1 unbound and therefore NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_TASK_RECORD_BEAN\" (" + //
                "\"RECORD_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: recordTime
                "\"REWEARD100_STATE\" INTEGER NOT NULL ," + // 1: reweard100State
                "\"REWEARD200_STATE\" INTEGER NOT NULL ," + // 2: reweard200State
                "\"TODAY_ANSWER_NUM\" INTEGER NOT NULL );"); // 3: todayAnswerNum
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_TASK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DailyTaskRecordBean entity) {
        // Clearing first matters when a statement is reused for another entity: without it, a null
        // recordTime would keep the previous entity's string in slot 1 instead of becoming NULL.
        stmt.clearBindings();

        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(1, recordTime);
        }
        // Each bind index is the property ordinal plus one, and the int fields are widened to long
        // for bindLong.
        stmt.bindLong(2, entity.getReweard100State());
        stmt.bindLong(3, entity.getReweard200State());
        stmt.bindLong(4, entity.getTodayAnswerNum());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DailyTaskRecordBean entity) {
        stmt.clearBindings();

        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(1, recordTime);
        }
        stmt.bindLong(2, entity.getReweard100State());
        stmt.bindLong(3, entity.getReweard200State());
        stmt.bindLong(4, entity.getTodayAnswerNum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor row: with offset 0 the key
        // is column 0, and with offset 4 it would be column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DailyTaskRecordBean readEntity(Cursor cursor, int offset) {
        DailyTaskRecordBean entity = new DailyTaskRecordBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // recordTime
                cursor.getInt(offset + 1), // reweard100State
                cursor.getInt(offset + 2), // reweard200State
                cursor.getInt(offset + 3) // todayAnswerNum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailyTaskRecordBean entity, int offset) {
        entity.setRecordTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setReweard100State(cursor.getInt(offset + 1));
        entity.setReweard200State(cursor.getInt(offset + 2));
        entity.setTodayAnswerNum(cursor.getInt(offset + 3));
    }

    @Override
    public final String updateKeyAfterInsert(DailyTaskRecordBean entity, long rowId) {
        // The key is the caller-set string, so the SQLite rowId is ignored and the entity keeps
        // its own recordTime.
        return entity.getRecordTime();
    }

    @Override
    public String getKey(DailyTaskRecordBean entity) {
        if (entity != null) {
            return entity.getRecordTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyTaskRecordBean entity) {
        // Unlike getKey, this reads from entity directly and so expects a non-null argument; a
        // null recordTime counts as having no key.
        return entity.getRecordTime() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
