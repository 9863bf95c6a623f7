/*
 * Maps StatisticalRecordBean objects to rows of the STATISTICAL_RECORD_BEAN SQLite table for
 * greenDAO, storing a nullable Long key in column _id plus eleven boolean flags as INTEGER 0 or 1.
 * createTable and dropTable manage the schema. The two bindValues methods write an entity into a
 * prepared statement using 1-based parameter indexes, while readKey and both readEntity methods
 * read a cursor row using 0-based columns counted from an offset. The column order in Properties,
 * the CREATE TABLE text, the bind indexes and the cursor offsets must stay aligned, or flags land
 * in the wrong columns. After an insert, updateKeyAfterInsert copies the new row id into the
 * entity so later updates find the row.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.StatisticalRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/** 
 * DAO for table "STATISTICAL_RECORD_BEAN".
*/
public class StatisticalRecordBeanDao extends AbstractDao<StatisticalRecordBean, Long> {

    public static final String TABLENAME = "STATISTICAL_RECORD_BEAN";

    /**
     * Properties of entity StatisticalRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which is the cursor offset in
         * readEntity and one less than the parameter index in bindValues. Only this property is
         * flagged as the primary key, and it maps to "_id" rather than to a name derived from the
         * field.
         */
        public final static Property RecordSubjectPos = new Property(0, Long.class, "recordSubjectPos", true, "_id");
        public final static Property IsShow = new Property(1, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property IsTrue = new Property(2, boolean.class, "isTrue", false, "IS_TRUE");
        public final static Property IsDoubleVideo = new Property(3, boolean.class, "isDoubleVideo", false, "IS_DOUBLE_VIDEO");
        public final static Property IsFalse = new Property(4, boolean.class, "isFalse", false, "IS_FALSE");
        public final static Property IsSeeVideo = new Property(5, boolean.class, "isSeeVideo", false, "IS_SEE_VIDEO");
        public final static Property IsClick = new Property(6, boolean.class, "isClick", false, "IS_CLICK");
        public final static Property IsDialogShow = new Property(7, boolean.class, "isDialogShow", false, "IS_DIALOG_SHOW");
        public final static Property IsLuckStart = new Property(8, boolean.class, "isLuckStart", false, "IS_LUCK_START");
        public final static Property IsResultShow = new Property(9, boolean.class, "isResultShow", false, "IS_RESULT_SHOW");
        public final static Property IsWithdrawClick = new Property(10, boolean.class, "isWithdrawClick", false, "IS_WITHDRAW_CLICK");
        public final static Property IsWitdrawSuccess = new Property(11, boolean.class, "isWitdrawSuccess", false, "IS_WITDRAW_SUCCESS");
    }


    public StatisticalRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StatisticalRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so inserting NULL there lets SQLite assign
        // the row id. Every flag column is NOT NULL, which matches bindValues binding all eleven
        // flags on each call.
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICAL_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: recordSubjectPos
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 1: isShow
                "\"IS_TRUE\" INTEGER NOT NULL ," + // 2: isTrue
                "\"IS_DOUBLE_VIDEO\" INTEGER NOT NULL ," + // 3: isDoubleVideo
                "\"IS_FALSE\" INTEGER NOT NULL ," + // 4: isFalse
                "\"IS_SEE_VIDEO\" INTEGER NOT NULL ," + // 5: isSeeVideo
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 6: isClick
                "\"IS_DIALOG_SHOW\" INTEGER NOT NULL ," + // 7: isDialogShow
                "\"IS_LUCK_START\" INTEGER NOT NULL ," + // 8: isLuckStart
                "\"IS_RESULT_SHOW\" INTEGER NOT NULL ," + // 9: isResultShow
                "\"IS_WITHDRAW_CLICK\" INTEGER NOT NULL ," + // 10: isWithdrawClick
                "\"IS_WITDRAW_SUCCESS\" INTEGER NOT NULL );"); // 11: isWitdrawSuccess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTICAL_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, StatisticalRecordBean entity) {
        // Prepared statements are reused between entities, so old bindings are cleared first. When
        // the key is null, parameter 1 stays unbound, which SQLite reads as NULL, and it then
        // assigns a fresh row id.
        stmt.clearBindings();

        Long recordSubjectPos = entity.getRecordSubjectPos();
        if (recordSubjectPos != null) {
            stmt.bindLong(1, recordSubjectPos);
        }
        // Booleans are stored as 1 or 0; for example, isShow true binds 1 to the IS_SHOW
        // parameter.
        stmt.bindLong(2, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsTrue() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsDoubleVideo() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsFalse() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsSeeVideo() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsDialogShow() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsLuckStart() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsResultShow() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsWithdrawClick() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsWitdrawSuccess() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement version, but for the platform SQLiteStatement. Any
     * change to one method must be made in the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, StatisticalRecordBean entity) {
        stmt.clearBindings();

        Long recordSubjectPos = entity.getRecordSubjectPos();
        if (recordSubjectPos != null) {
            stmt.bindLong(1, recordSubjectPos);
        }
        stmt.bindLong(2, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsTrue() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsDoubleVideo() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsFalse() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsSeeVideo() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsDialogShow() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsLuckStart() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsResultShow() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsWithdrawClick() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsWitdrawSuccess() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first entity column. A NULL value comes back as null rather than 0,
        // so an unsaved key cannot be mistaken for row 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StatisticalRecordBean readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a wider row. For example,
        // with offset 3 the key is read from column 3 and isShow from column 4. Any nonzero stored
        // value reads as true.
        StatisticalRecordBean entity = new StatisticalRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordSubjectPos
            cursor.getShort(offset + 1) != 0, // isShow
            cursor.getShort(offset + 2) != 0, // isTrue
            cursor.getShort(offset + 3) != 0, // isDoubleVideo
            cursor.getShort(offset + 4) != 0, // isFalse
            cursor.getShort(offset + 5) != 0, // isSeeVideo
            cursor.getShort(offset + 6) != 0, // isClick
            cursor.getShort(offset + 7) != 0, // isDialogShow
            cursor.getShort(offset + 8) != 0, // isLuckStart
            cursor.getShort(offset + 9) != 0, // isResultShow
            cursor.getShort(offset + 10) != 0, // isWithdrawClick
            cursor.getShort(offset + 11) != 0 // isWitdrawSuccess
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StatisticalRecordBean entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, using the same
        // column offsets as the constructor-based readEntity.
        entity.setRecordSubjectPos(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsShow(cursor.getShort(offset + 1) != 0);
        entity.setIsTrue(cursor.getShort(offset + 2) != 0);
        entity.setIsDoubleVideo(cursor.getShort(offset + 3) != 0);
        entity.setIsFalse(cursor.getShort(offset + 4) != 0);
        entity.setIsSeeVideo(cursor.getShort(offset + 5) != 0);
        entity.setIsClick(cursor.getShort(offset + 6) != 0);
        entity.setIsDialogShow(cursor.getShort(offset + 7) != 0);
        entity.setIsLuckStart(cursor.getShort(offset + 8) != 0);
        entity.setIsResultShow(cursor.getShort(offset + 9) != 0);
        entity.setIsWithdrawClick(cursor.getShort(offset + 10) != 0);
        entity.setIsWitdrawSuccess(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(StatisticalRecordBean entity, long rowId) {
        // The row id returned by the insert becomes the entity's key. For example, if an entity is
        // inserted with a null key and SQLite returns 7, the entity now holds 7.
        entity.setRecordSubjectPos(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StatisticalRecordBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecordSubjectPos();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StatisticalRecordBean entity) {
        // A null key means the entity has no stored row yet.
        return entity.getRecordSubjectPos() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity in place.
        return true;
    }
    
}
