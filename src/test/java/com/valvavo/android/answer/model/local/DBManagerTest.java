/*
 * Exercises DBManager's record tables: the single quiz record, the one daily-task record keyed by
 * its day, and the luck-draw records. It also checks that a database left at an older schema
 * version keeps its rows when DBHelper opens and upgrades it. DBManager is a singleton over one
 * database, so each test relies on its own saves overwriting or deleting what came before.
 */
package com.valvavo.android.answer.model.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.gen.DaoMaster;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    /**
     * The shared singleton, so rows written by one test remain visible to the next unless a save
     * replaces them or a delete removes them.
     */
    private final DBManager db = DBManager.getInstance();

    @Test
    public void quizRecordKeepsOnlyTheLastSaved() {
        // The second save replaces the first, though the first is the newer by its time.
        db.saveQuizRecord(new QuizRecordBean("2026-12-13", 3, 3, 5, 3));
        db.saveQuizRecord(new QuizRecordBean("2026-12-12", 4, 4, 5, 4));
        // 4 is from the second save, so the last save wins regardless of the record's own time
        // field.
        assertEquals(4, db.getQuizRecord().getTotalTrueAnswer());
        db.delQuizRecord();
        assertNull(db.getQuizRecord());
    }

    @Test
    public void dailyTaskRecordIsFoundByItsDayAndANewDayReplacesIt() {
        db.saveDailyTaskRecord(new DailyTaskRecordBean("2026-12-12", 0, 0, 7));
        assertEquals(7, db.getDailyTaskRecord("2026-12-12").getTodayAnswerNum());
        assertNull(db.getDailyTaskRecord("2026-12-13"));

        // Saving a record for a new day removes the previous day's record, as the null lookup that
        // follows shows.
        db.saveDailyTaskRecord(new DailyTaskRecordBean("2026-12-13", 1, 0, 1));
        assertNull(db.getDailyTaskRecord("2026-12-12"));
        assertEquals(1, db.getDailyTaskRecord("2026-12-13").getReweard100State());
    }

    @Test
    public void luckDrawRecordsOnePerPositionNewestFirstDeletedByTimeOrReward() {
        db.saveLuckDrwaRecord(new LuckDrawRecordBean(1000L, 1, 11, "", 1, "0.3", 0, 1));
        db.saveLuckDrwaRecord(new LuckDrawRecordBean(3000L, 1, 12, "", 1, "0.5", 0, 1));
        // Rewards 11 and 12 share the second argument 1 with different last arguments, while
        // reward 13 has last argument 2.
        db.saveLuckDrwaRecord(new LuckDrawRecordBean(2000L, 1, 13, "", 1, "0.5", 0, 2));
        List<LuckDrawRecordBean> records = db.getLuckDrawRecord();
        // Two rows, not three: reward 12, saved later at the same position as reward 11, is not
        // kept.
        assertEquals(2, records.size());
        assertEquals(13, records.get(0).getRewardId());
        // Newest first by time: reward 13 at 2000 comes before reward 11 at 1000.
        assertEquals(11, records.get(1).getRewardId());

        // The long literal selects the delete-by-time overload.
        db.delLuckDraw(2000L);
        assertEquals(11, db.getLuckDrawRecord().get(0).getRewardId());
        // The int literal selects the delete-by-reward-id overload, which removes the last
        // remaining row.
        db.delLuckDraw(11);
        assertTrue(db.getLuckDrawRecord().isEmpty());
    }

    @Test
    public void anUpdateThatRaisesTheSchemaVersionKeepsTheSavedRecords() throws Exception {
        // The record database as an older version left it, with one quiz record.
        RuntimeEnvironment.getApplication().deleteDatabase("QuizGameDB");
        // Builds the database by hand under the name DBHelper opens, with DaoMaster's tables and
        // one saved row.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("QuizGameDB", 0, null);
        DaoMaster master = new DaoMaster(old);
        DaoMaster.createAllTables(master.getDatabase(), false);
        master.newSession().getQuizRecordBeanDao().insert(new QuizRecordBean("2026-12-12", 4, 4, 5, 4));
        // One below SCHEMA_VERSION, so the next open through DBHelper takes the upgrade path.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        // DBHelper's no-argument constructor is not public, so it is reached through reflection.
        Constructor<DBHelper> opened = DBHelper.class.getDeclaredConstructor();
        opened.setAccessible(true);
        assertEquals(4, opened.newInstance().getSession().getQuizRecordBeanDao().loadAll().get(0).getTotalTrueAnswer());
    }
}
