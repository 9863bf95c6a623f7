/*
 * Wraps the two sessions taken from DBHelper with the app's read, save and delete operations: the
 * question list from the question database, and the quiz, daily-task, lucky-draw and per-subject
 * statistics records from the record database. Quiz and daily-task saves clear their table before
 * inserting, so each holds at most one row. Lucky-draw saves refuse a second record for the same
 * reward position, and statistics saves replace the row for the same subject. Most writes swallow
 * or print exceptions instead of passing them up, so a caller sees a failure only by reading back.
 */
package com.valvavo.android.answer.model.local;

import android.database.sqlite.SQLiteException;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.model.gen.DailyTaskRecordBeanDao;
import com.valvavo.android.answer.model.gen.DaoSession;
import com.valvavo.android.answer.model.gen.LuckDrawRecordBeanDao;
import com.valvavo.android.answer.model.gen.QuizRecordBeanDao;
import com.valvavo.android.answer.model.gen.StatisticalRecordBeanDao;
import com.valvavo.android.answer.utils.LogUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作管理类
 *
 */
public class DBManager {
    private static volatile DBManager sInstance;
    /**
     * Both sessions are copied once when the singleton is built, so a question session that was
     * null at that moment stays null here.
     */
    private DaoSession mSession;
    private DaoSession mQuestionSession;

    private DBManager() {
        mSession = DBHelper.getInstance().getSession();
        mQuestionSession = DBHelper.getInstance().getQuestionSession();
    }

    /**
     * DCL式单例　数据库操作管理类
     *
     * @return DBManager
     */
    public static DBManager getInstance() {
        if (sInstance == null) {
            synchronized (DBManager.class) {
                if (sInstance == null) {
                    sInstance = new DBManager();
                }
            }
        }

        return sInstance;
    }

    /*============================Operation Method============================*/

    /**
     * get 问题列表
     *
     * @return List<QuestionBean>
     */
    public List<QuestionBean> getQuestionList() {
        List<QuestionBean> list = null;
        try {
            //数据库　默认按照char排序　"cast(question_id as decimal)" 强制按number排序
            list = mQuestionSession.getQuestionBeanDao().queryBuilder().orderRaw("cast(question_id as decimal)").list();
        } catch (Exception e) {
            // Any failure, including a missing question session, yields an empty list, so callers
            // never get null.
            list = new ArrayList<>();
        }
        return list;
    }

    /*============================答题记录============================*/

    /**
     * 保存答题记录 限制最多保存一条记录
     *
     * @param record
     */
    public void saveQuizRecord(QuizRecordBean record) {
        QuizRecordBeanDao dao = mSession.getQuizRecordBeanDao();
        try {
            // Clearing first keeps the table at one row. If the insert then fails, the exception
            // is dropped and the table is left empty.
            dao.deleteAll();
            mSession.getQuizRecordBeanDao().insertOrReplace(record);
        } catch (SQLiteException e) {

        }

    }

    /**
     * 获取答题记录  取存储时间最新的一条数据，若无数据, 返回 null
     *
     * @return QuizRecordBean or null
     */
    public QuizRecordBean getQuizRecord() {
        QueryBuilder<QuizRecordBean> qb = mSession.getQuizRecordBeanDao().queryBuilder();
        // Sorts by newest saveTime and takes one row; returns null when the table is empty.
        List<QuizRecordBean> recordList = qb.orderDesc(QuizRecordBeanDao.Properties.saveTime).limit(1).list();
        return (recordList == null || recordList.size() == 0) ? null : recordList.get(0);
    }

    /**
     * 删除答题记录
     */
    public void delQuizRecord() {
        QueryBuilder<QuizRecordBean> qb = mSession.getQuizRecordBeanDao().queryBuilder();
        // Deletes the rows in the database but leaves entities already loaded in the session's
        // cache.
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /*============================每日任务============================*/

    /**
     * 获取每日任务答题记录 day 为记录日期
     *
     * @param day
     * @return DailyTaskRecordBean or null
     */
    public synchronized DailyTaskRecordBean getDailyTaskRecord(String day) {
        // Because saveDailyTaskRecord keeps a single row, this returns that row only when its
        // recordTime equals day. For example, a record saved for one day gives null when asked for
        // the next day.
        QueryBuilder<DailyTaskRecordBean> qb = mSession.getDailyTaskRecordBeanDao().queryBuilder()
                .where(DailyTaskRecordBeanDao.Properties.recordTime.eq(day));
        List<DailyTaskRecordBean> recordList = qb.limit(1).list();
        return (recordList == null || recordList.size() == 0) ? null : recordList.get(0);
    }

    /**
     * 保存每日任务答题记录
     *
     * @param record
     */
    public void saveDailyTaskRecord(DailyTaskRecordBean record) {
        try {
            // Same clear-then-insert pattern as saveQuizRecord, so only the most recently saved
            // record survives.
            mSession.getDailyTaskRecordBeanDao().deleteAll();
            mSession.getDailyTaskRecordBeanDao().insertOrReplace(record);
        } catch (SQLiteException e) {

        }
    }

    /**
     * 删除每日任务答题记录
     */
    public void delDailyTaskRecord() {
        QueryBuilder<DailyTaskRecordBean> qb = mSession.getDailyTaskRecordBeanDao().queryBuilder();
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /*============================抽奖============================*/
    /**
     * 保存抽奖记录
     *
     * @param record
     */
    public void saveLuckDrwaRecord(LuckDrawRecordBean record) {
        // A record is refused, with only a log line, while any stored record has the same
        // rewardPos. For example, with position 3 already saved, a new position 3 record is
        // dropped until delLuckDraw removes the first.
        List<LuckDrawRecordBean> records = mSession.getLuckDrawRecordBeanDao().queryBuilder()
                .where(LuckDrawRecordBeanDao.Properties.rewardPos.eq(record.getRewardPos())).list();

        if (records != null && records.size() >= 1) {
            LogUtil.e("111 已存在相同位置正在倒计时抽奖的记录");
            return;
        }
        try {
            mSession.getLuckDrawRecordBeanDao().insertOrReplace(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回 按照 记录时间倒序
     *
     * @return List<LuckDrawRecordBean>
     */
    public List<LuckDrawRecordBean> getLuckDrawRecord() {
        QueryBuilder<LuckDrawRecordBean> qb = mSession.getLuckDrawRecordBeanDao().queryBuilder()
                //倒序
                .orderDesc(LuckDrawRecordBeanDao.Properties.recordTime);
        return qb.list();
    }

    /**
     * 按照 记录时间 删除
     */
    public void delLuckDraw(long recordTime) {
        // The two overloads differ only by parameter type: a long argument deletes by recordTime,
        // an int argument deletes by rewardId.
        try {
            mSession.getLuckDrawRecordBeanDao().queryBuilder()
                    .where(LuckDrawRecordBeanDao.Properties.recordTime.eq(recordTime))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按照 奖励id 删除
     */
    public void delLuckDraw(int rewardId) {
        try {
            mSession.getLuckDrawRecordBeanDao().queryBuilder()
                    .where(LuckDrawRecordBeanDao.Properties.rewardId.eq(rewardId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有
     */
    public void delLuckDrawAll() {
        // Not wrapped in a try, so a database error here reaches the caller.
        mSession.getLuckDrawRecordBeanDao().queryBuilder()
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /*============================ 科目统计 ============================*/
    /**
     * 保存 科目统计
     */
    public void saveStatisticalRecord(StatisticalRecordBean record) {
        try {
            StatisticalRecordBeanDao dao = mSession.getStatisticalRecordBeanDao();
            // unique throws if more than one row has this subject. The catch below drops that
            // exception, so nothing is saved.
            StatisticalRecordBean statisticalRecordBean = dao.queryBuilder().where(
                    StatisticalRecordBeanDao.Properties.RecordSubjectPos.eq(record.getRecordSubjectPos())).unique();
            if (statisticalRecordBean != null) {
                dao.delete(statisticalRecordBean);
            }
            // runInTx on an async session queues the insert for a background thread. The insert
            // can finish after this method returns, and its errors are not caught here. The delete
            // above has already run synchronously.
            mSession.startAsyncSession().runInTx(()->{
                mSession.getStatisticalRecordBeanDao().insertOrReplace(record);
            });
        } catch (Exception e) {

        }
    }

    /**根据科目选项get StatisticalRecordBean
     * @param recordSubjectPos 科目选项
     */
    public StatisticalRecordBean getStatisticalRecord(long recordSubjectPos) {
        // unique gives null when the subject has no row. A read right after saveStatisticalRecord
        // may not yet see the queued insert.
        return  mSession.getStatisticalRecordBeanDao().queryBuilder()
                .where(StatisticalRecordBeanDao.Properties.RecordSubjectPos.eq(recordSubjectPos)).unique();
    }
}
