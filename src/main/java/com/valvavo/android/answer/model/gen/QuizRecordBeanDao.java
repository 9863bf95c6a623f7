/*
 * Maps QuizRecordBean objects to the QUIZ_RECORD_BEAN table through AbstractDao, keyed by the
 * saveTime string. The table also holds four NOT NULL integer columns. Column order is shared by
 * Properties, createTable, bindValues and readEntity, with bind index equal to ordinal + 1 and
 * cursor column equal to offset + ordinal. Because saveTime is the primary key, each distinct
 * saveTime string identifies one row.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.QuizRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/** 
 * DAO for table "QUIZ_RECORD_BEAN".
*/
public class QuizRecordBeanDao extends AbstractDao<QuizRecordBean, String> {

    public static final String TABLENAME = "QUIZ_RECORD_BEAN";

    /**
     * Properties of entity QuizRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * saveTime is the primary key; ordinal 0 corresponds to bind index 1 and to cursor column
         * offset + 0.
         */
        public final static Property saveTime = new Property(0, String.class, "saveTime", true, "SAVE_TIME");
        public final static Property answerProgress = new Property(1, int.class, "answerProgress", false, "ANSWER_PROGRESS");
        public final static Property totalTrueAnswer = new Property(2, int.class, "totalTrueAnswer", false, "TOTAL_TRUE_ANSWER");
        public final static Property nextRewardPos = new Property(3, int.class, "nextRewardPos", false, "NEXT_REWARD_POS");
        public final static Property currentRewardProgress = new Property(4, int.class, "currentRewardProgress", false, "CURRENT_REWARD_PROGRESS");
    }


    public QuizRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public QuizRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The TEXT key is NOT NULL, so an entity with a null saveTime cannot be inserted; a second
        // insert with the same saveTime conflicts with the existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"QUIZ_RECORD_BEAN\" (" + //
                "\"SAVE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: saveTime
                "\"ANSWER_PROGRESS\" INTEGER NOT NULL ," + // 1: answerProgress
                "\"TOTAL_TRUE_ANSWER\" INTEGER NOT NULL ," + // 2: totalTrueAnswer
                "\"NEXT_REWARD_POS\" INTEGER NOT NULL ," + // 3: nextRewardPos
                "\"CURRENT_REWARD_PROGRESS\" INTEGER NOT NULL );"); // 4: currentRewardProgress
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUIZ_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, QuizRecordBean entity) {
        // Clearing first keeps a null saveTime from inheriting the previous entity's string when
        // the statement is reused.
        stmt.clearBindings();

        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(1, saveTime);
        }
        // The four int fields are bound at indices 2 to 5 as longs; because their columns are NOT
        // NULL, they are always bound.
        stmt.bindLong(2, entity.getAnswerProgress());
        stmt.bindLong(3, entity.getTotalTrueAnswer());
        stmt.bindLong(4, entity.getNextRewardPos());
        stmt.bindLong(5, entity.getCurrentRewardProgress());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, QuizRecordBean entity) {
        stmt.clearBindings();

        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(1, saveTime);
        }
        stmt.bindLong(2, entity.getAnswerProgress());
        stmt.bindLong(3, entity.getTotalTrueAnswer());
        stmt.bindLong(4, entity.getNextRewardPos());
        stmt.bindLong(5, entity.getCurrentRewardProgress());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null only when the key column is SQL NULL; with offset 0 this reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public QuizRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments follow columns 0 to 4; only saveTime needs an isNull check, because the
        // integer columns are NOT NULL.
        QuizRecordBean entity = new QuizRecordBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // saveTime
                cursor.getInt(offset + 1), // answerProgress
                cursor.getInt(offset + 2), // totalTrueAnswer
                cursor.getInt(offset + 3), // nextRewardPos
                cursor.getInt(offset + 4) // currentRewardProgress
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuizRecordBean entity, int offset) {
        entity.setSaveTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAnswerProgress(cursor.getInt(offset + 1));
        entity.setTotalTrueAnswer(cursor.getInt(offset + 2));
        entity.setNextRewardPos(cursor.getInt(offset + 3));
        entity.setCurrentRewardProgress(cursor.getInt(offset + 4));
    }

    @Override
    public final String updateKeyAfterInsert(QuizRecordBean entity, long rowId) {
        // The key is the caller-set saveTime string, so rowId is ignored and nothing on the entity
        // changes.
        return entity.getSaveTime();
    }

    @Override
    public String getKey(QuizRecordBean entity) {
        if (entity != null) {
            return entity.getSaveTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuizRecordBean entity) {
        // Expects a non-null entity; a null saveTime means the entity has no key.
        return entity.getSaveTime() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
