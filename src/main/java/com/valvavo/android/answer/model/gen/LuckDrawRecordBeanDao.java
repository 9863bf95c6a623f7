/*
 * Maps LuckDrawRecordBean objects to the LUCK_DRAW_RECORD_BEAN table through AbstractDao, with the
 * long recordTime stored in the "_id" column as an INTEGER PRIMARY KEY. Eight columns appear in
 * the same order across Properties, createTable, bindValues and readEntity. rewardInfo and
 * rewardValue are the only nullable columns; they are bound only when set and read back as null,
 * while every other column is NOT NULL. Because the key is a primitive long, hasKey throws instead
 * of answering, and updateKeyAfterInsert writes the SQLite rowId back into the entity.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/** 
 * DAO for table "LUCK_DRAW_RECORD_BEAN".
*/
public class LuckDrawRecordBeanDao extends AbstractDao<LuckDrawRecordBean, Long> {

    public static final String TABLENAME = "LUCK_DRAW_RECORD_BEAN";

    /**
     * Properties of entity LuckDrawRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * recordTime is stored under the column "_id" rather than its own name, so queries built
         * from this property target "_id"; the primary-key flag is true.
         */
        public final static Property recordTime = new Property(0, long.class, "recordTime", true, "_id");
        public final static Property recordType = new Property(1, int.class, "recordType", false, "RECORD_TYPE");
        public final static Property rewardId = new Property(2, int.class, "rewardId", false, "REWARD_ID");
        public final static Property rewardInfo = new Property(3, String.class, "rewardInfo", false, "REWARD_INFO");
        public final static Property rewardType = new Property(4, int.class, "rewardType", false, "REWARD_TYPE");
        public final static Property rewardValue = new Property(5, String.class, "rewardValue", false, "REWARD_VALUE");
        public final static Property rewardExpire = new Property(6, int.class, "rewardExpire", false, "REWARD_EXPIRE");
        public final static Property rewardPos = new Property(7, int.class, "rewardPos", false, "REWARD_POS");
    }


    public LuckDrawRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public LuckDrawRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LUCK_DRAW_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: recordTime
                "\"RECORD_TYPE\" INTEGER NOT NULL ," + // 1: recordType
                "\"REWARD_ID\" INTEGER NOT NULL ," + // 2: rewardId
                "\"REWARD_INFO\" TEXT," + // 3: rewardInfo
                "\"REWARD_TYPE\" INTEGER NOT NULL ," + // 4: rewardType
                "\"REWARD_VALUE\" TEXT," + // 5: rewardValue
                "\"REWARD_EXPIRE\" INTEGER NOT NULL ," + // 6: rewardExpire
                "\"REWARD_POS\" INTEGER NOT NULL );"); // 7: rewardPos
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LUCK_DRAW_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LuckDrawRecordBean entity) {
        stmt.clearBindings();
        // The key is bound unconditionally with bindLong; unlike the String-keyed tables, there is
        // no null branch for it.
        stmt.bindLong(1, entity.getRecordTime());
        stmt.bindLong(2, entity.getRecordType());
        stmt.bindLong(3, entity.getRewardId());

        // rewardInfo is nullable text: when it is null, slot 4 stays NULL after clearBindings,
        // which the column allows because it has no NOT NULL.
        String rewardInfo = entity.getRewardInfo();
        if (rewardInfo != null) {
            stmt.bindString(4, rewardInfo);
        }
        stmt.bindLong(5, entity.getRewardType());

        // rewardValue follows the same null rule in slot 6; for example, an entity with both
        // strings null binds slots 1–3, 5, 7 and 8 and leaves 4 and 6 NULL.
        String rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindString(6, rewardValue);
        }
        stmt.bindLong(7, entity.getRewardExpire());
        stmt.bindLong(8, entity.getRewardPos());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LuckDrawRecordBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordTime());
        stmt.bindLong(2, entity.getRecordType());
        stmt.bindLong(3, entity.getRewardId());

        String rewardInfo = entity.getRewardInfo();
        if (rewardInfo != null) {
            stmt.bindString(4, rewardInfo);
        }
        stmt.bindLong(5, entity.getRewardType());

        String rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindString(6, rewardValue);
        }
        stmt.bindLong(7, entity.getRewardExpire());
        stmt.bindLong(8, entity.getRewardPos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read without an isNull check because the "_id" column is NOT NULL, and the
        // long is boxed to the Long key type.
        return cursor.getLong(offset + 0);
    }

    @Override
    public LuckDrawRecordBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 7; only the two text columns pass through
        // isNull, so SQL NULL becomes a Java null rather than being read by getString.
        LuckDrawRecordBean entity = new LuckDrawRecordBean( //
                cursor.getLong(offset + 0), // recordTime
                cursor.getInt(offset + 1), // recordType
                cursor.getInt(offset + 2), // rewardId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rewardInfo
                cursor.getInt(offset + 4), // rewardType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rewardValue
                cursor.getInt(offset + 6), // rewardExpire
                cursor.getInt(offset + 7) // rewardPos
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LuckDrawRecordBean entity, int offset) {
        // Overwrites every field of an existing instance from the row at offset;
        // isEntityUpdateable returning true allows the base class to refresh entities this way.
        entity.setRecordTime(cursor.getLong(offset + 0));
        entity.setRecordType(cursor.getInt(offset + 1));
        entity.setRewardId(cursor.getInt(offset + 2));
        entity.setRewardInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRewardType(cursor.getInt(offset + 4));
        entity.setRewardValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRewardExpire(cursor.getInt(offset + 6));
        entity.setRewardPos(cursor.getInt(offset + 7));
    }

    @Override
    public final Long updateKeyAfterInsert(LuckDrawRecordBean entity, long rowId) {
        // Since "_id" aliases the rowid, the rowId from the insert equals the stored key; for
        // example, inserting with recordTime 42 gives rowId 42, which is written back and
        // returned.
        entity.setRecordTime(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LuckDrawRecordBean entity) {
        // Returns the key boxed as Long, and null only when the entity itself is null.
        if (entity != null) {
            return entity.getRecordTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LuckDrawRecordBean entity) {
        // Always throws; with a primitive long key there is no unset state to report, so no code
        // path that calls hasKey can be used with this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
