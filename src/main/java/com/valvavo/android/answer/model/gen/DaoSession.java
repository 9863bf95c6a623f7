/*
 * Holds one DAO for each entity type for the life of a session, built from the config map that
 * DaoMaster supplies. The constructor clones each shared config, gives the clone its own identity
 * scope of the requested type, builds the DAO on it, and registers the DAO under its entity class.
 * The getters return those DAO instances, and clear() empties their caches together.
 */
package com.valvavo.android.answer.model.gen;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO is built once in the constructor and is tied to this session's cloned config.
     */
    private final DailyTaskRecordBeanDao dailyTaskRecordBeanDao;
    private final LuckDrawRecordBeanDao luckDrawRecordBeanDao;
    private final QuestionBeanDao questionBeanDao;
    private final QuizRecordBeanDao quizRecordBeanDao;
    private final StatisticalRecordBeanDao statisticalRecordBeanDao;

    /**
     * These configs are per-session clones, so the identity caches of two sessions never share
     * objects.
     */
    private final DaoConfig dailyTaskRecordBeanDaoConfig;
    private final DaoConfig luckDrawRecordBeanDaoConfig;
    private final DaoConfig questionBeanDaoConfig;
    private final DaoConfig quizRecordBeanDaoConfig;
    private final DaoConfig statisticalRecordBeanDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone must come before initIdentityScope; otherwise the scope would be installed on
        // the master's shared config and would leak into every other session.
        dailyTaskRecordBeanDaoConfig = daoConfigMap.get(DailyTaskRecordBeanDao.class).clone();
        dailyTaskRecordBeanDaoConfig.initIdentityScope(type);

        luckDrawRecordBeanDaoConfig = daoConfigMap.get(LuckDrawRecordBeanDao.class).clone();
        luckDrawRecordBeanDaoConfig.initIdentityScope(type);

        questionBeanDaoConfig = daoConfigMap.get(QuestionBeanDao.class).clone();
        questionBeanDaoConfig.initIdentityScope(type);

        quizRecordBeanDaoConfig = daoConfigMap.get(QuizRecordBeanDao.class).clone();
        quizRecordBeanDaoConfig.initIdentityScope(type);

        statisticalRecordBeanDaoConfig = daoConfigMap.get(StatisticalRecordBeanDao.class).clone();
        statisticalRecordBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs have scopes, because each DAO reads its cache
        // from the config it receives.
        dailyTaskRecordBeanDao = new DailyTaskRecordBeanDao(dailyTaskRecordBeanDaoConfig, this);
        luckDrawRecordBeanDao = new LuckDrawRecordBeanDao(luckDrawRecordBeanDaoConfig, this);
        questionBeanDao = new QuestionBeanDao(questionBeanDaoConfig, this);
        quizRecordBeanDao = new QuizRecordBeanDao(quizRecordBeanDaoConfig, this);
        statisticalRecordBeanDao = new StatisticalRecordBeanDao(statisticalRecordBeanDaoConfig, this);

        // Mapping entity class to DAO lets the inherited generic session methods, such as
        // insert(entity) or load(Class, key), find the right DAO from the object's type.
        registerDao(DailyTaskRecordBean.class, dailyTaskRecordBeanDao);
        registerDao(LuckDrawRecordBean.class, luckDrawRecordBeanDao);
        registerDao(QuestionBean.class, questionBeanDao);
        registerDao(QuizRecordBean.class, quizRecordBeanDao);
        registerDao(StatisticalRecordBean.class, statisticalRecordBeanDao);
    }
    
    /**
     * Empties every DAO's entity cache so that later loads read fresh rows from the database; the
     * DAOs themselves stay usable.
     */
    public void clear() {
        dailyTaskRecordBeanDaoConfig.clearIdentityScope();
        luckDrawRecordBeanDaoConfig.clearIdentityScope();
        questionBeanDaoConfig.clearIdentityScope();
        quizRecordBeanDaoConfig.clearIdentityScope();
        statisticalRecordBeanDaoConfig.clearIdentityScope();
    }

    /**
     * The same instance is returned on every call, so state cached in it is shared by all callers
     * of this session.
     */
    public DailyTaskRecordBeanDao getDailyTaskRecordBeanDao() {
        return dailyTaskRecordBeanDao;
    }

    public LuckDrawRecordBeanDao getLuckDrawRecordBeanDao() {
        return luckDrawRecordBeanDao;
    }

    public QuestionBeanDao getQuestionBeanDao() {
        return questionBeanDao;
    }

    public QuizRecordBeanDao getQuizRecordBeanDao() {
        return quizRecordBeanDao;
    }

    public StatisticalRecordBeanDao getStatisticalRecordBeanDao() {
        return statisticalRecordBeanDao;
    }

}
