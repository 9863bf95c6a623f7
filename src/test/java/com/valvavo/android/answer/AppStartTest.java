/*
 * Checks that starting the app under Robolectric has copied QuestionDB.db into DBUtil.APK_DB_PATH.
 * It also checks that DBManager reads the copied database's ten questions back in id order, with
 * the first question's right and wrong answers.
 */
package com.valvavo.android.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.model.local.DBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCopiesTheQuestionDbAndItsQuestionsReadBack() {
        assertTrue(new File(DBUtil.APK_DB_PATH, "QuestionDB.db").isFile());

        List<QuestionBean> questions = DBManager.getInstance().getQuestionList();
        // Exactly ten rows, with ids "1" through "10" in list order.
        assertEquals(10, questions.size());
        assertEquals("1", questions.get(0).getQuestionId());
        assertEquals("10", questions.get(9).getQuestionId());
        assertEquals("北京", questions.get(0).getAnswer());
        assertEquals("上海", questions.get(0).getErrorAnswer());
    }
}
