/*
 * Maps QuestionBean objects to the "questions" table through AbstractDao, keyed by the questionId
 * string stored in the column question_id. All seven properties are strings, so every field is
 * bound only when it is non-null and every column is read through an isNull check. This lets any
 * field round-trip as null. Property ordinals, bind indices (ordinal + 1) and cursor offsets
 * (offset + ordinal) must stay aligned across both bindValues overloads and both readEntity
 * methods. Column names mix underscored and plain forms, and queries built from Properties use
 * exactly the names given here.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.QuestionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/** 
 * DAO for table "questions".
*/
public class QuestionBeanDao extends AbstractDao<QuestionBean, String> {

    public static final String TABLENAME = "questions";

    /**
     * Properties of entity QuestionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * question_id is the primary key; its ordinal 0 corresponds to bind index 1 and to cursor
         * column offset + 0.
         */
        public final static Property questionId = new Property(0, String.class, "questionId", true, "question_id");
        /**
         * The column is named desc, the same as the SQL keyword for descending order; raw SQL that
         * refers to it may need to quote it.
         */
        public final static Property desc = new Property(1, String.class, "desc", false, "desc");
        public final static Property contentType = new Property(2, String.class, "contentType", false, "content_type");
        public final static Property playUrl = new Property(3, String.class, "playUrl", false, "play_url");
        /**
         * The column name answerId keeps its camelCase form, unlike the underscored names around
         * it, so raw SQL must use it exactly as written.
         */
        public final static Property answerId = new Property(4, String.class, "answerId", false, "answerId");
        public final static Property answer = new Property(5, String.class, "answer", false, "answer");
        public final static Property errorAnswer = new Property(6, String.class, "errorAnswer", false, "error_answer");
    }


    public QuestionBeanDao(DaoConfig config) {
        super(config);
    }

    public QuestionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, QuestionBean entity) {
        // Resetting every slot first means a field skipped below is bound as NULL rather than
        // keeping a value from the entity written before it.
        stmt.clearBindings();

        // All seven fields follow the same rule of binding when non-null and otherwise leaving the
        // slot NULL; for example, an entity with only questionId and answer set binds slots 1 and
        // 6 and leaves 2–5 and 7 NULL.
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(1, questionId);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }

        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(4, playUrl);
        }

        String answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindString(5, answerId);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }

        String errorAnswer = entity.getErrorAnswer();
        if (errorAnswer != null) {
            stmt.bindString(7, errorAnswer);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, QuestionBean entity) {
        stmt.clearBindings();

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(1, questionId);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }

        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(4, playUrl);
        }

        String answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindString(5, answerId);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }

        String errorAnswer = entity.getErrorAnswer();
        if (errorAnswer != null) {
            stmt.bindString(7, errorAnswer);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity; with offset 0 that is cursor column
        // 0, and with offset 7 it would be column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public QuestionBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 6, and each isNull check turns SQL NULL
        // into a Java null.
        QuestionBean entity = new QuestionBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // questionId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // desc
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // playUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answerId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // answer
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // errorAnswer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuestionBean entity, int offset) {
        // Refreshes an existing instance in place, field by field, in the same column order;
        // isEntityUpdateable returning true allows the base class to use this path.
        entity.setQuestionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlayUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorAnswer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public final String updateKeyAfterInsert(QuestionBean entity, long rowId) {
        // The key is the caller-supplied questionId, so the rowId produced by the insert is not
        // used.
        return entity.getQuestionId();
    }

    @Override
    public String getKey(QuestionBean entity) {
        // Null-safe: returns null for a null entity as well as for an entity with no questionId.
        if (entity != null) {
            return entity.getQuestionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionBean entity) {
        // Expects a non-null entity; a null questionId means the entity has no key.
        return entity.getQuestionId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
