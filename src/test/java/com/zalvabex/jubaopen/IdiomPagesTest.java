/*
 * Exercises the idiom pages on the app's bundled data, started as their host would start them.
 * host() mounts a page fragment, list() finds a page nested in a child fragment manager and
 * returns its recyclerView, and row() reads one laid-out item's text. The quiz test copies the raw
 * question DB where the app opens it, reads the questions through DBManager to know which answers
 * are right, then clicks buttons and advances the looper to check the counter, score and stored
 * records.
 */
package com.zalvabex.jubaopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.model.local.DBUtil;
import com.zalvabex.jubaopen.chengyu.activity.CyDetailActivity;
import com.zalvabex.jubaopen.chengyu.activity.CySearchActivity;
import com.zalvabex.jubaopen.chengyu.fragment.FragmentAnswer;
import com.zalvabex.jubaopen.chengyu.fragment.FragmentLib;
import com.zalvabex.jubaopen.chengyu.fragment.FragmentToday;
import com.zalvabex.jubaopen.chengyu.fragment.MainLevelFragment;
import com.zalvabex.jubaopen.chengyu.fragment.MainQuizSHFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import xx.yc.pridalia.R;

/** The idiom pages on the shipped idiom DB (feichang_cy.db), started as their host would. */
@RunWith(RobolectricTestRunner.class)
public class IdiomPagesTest {

    /**
     * Idling after commitNow lets the pages' posted work, such as filling the lists, run before
     * any assertion.
     */
    private static AppCompatActivity host(Fragment page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches only one level down, in each top fragment's child manager, because the pages sit
     * inside a pager; requireView() needs the page's view to exist. A page that is not found fails
     * with its class name.
     */
    private static RecyclerView list(AppCompatActivity activity, Class<? extends Fragment> page) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (page.isInstance(fragment)) {
                    return fragment.requireView().findViewById(R.id.recyclerView);
                }
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    /**
     * Reads a laid-out child, not an adapter item, so position must be a row that is actually on
     * screen.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.text_item_today)).getText().toString();
    }

    @Test
    public void searchFindsIdiomsByAPartOfThemAndOpensTheDetail() {
        // An ACTION_SEARCH intent carrying the query, the same form the system search delivers.
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "一");
        ActivityController<CySearchActivity> controller = Robolectric.buildActivity(CySearchActivity.class, search).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        assertEquals("一帆风顺", row(list, 0));
        assertEquals("一心一意", row(list, 1));

        // newIntent sends a second search to the same instance; a query with no match only shows a
        // toast, and the list keeps its earlier two results.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "龙"));
        assertEquals("未找到相关跟龙的成语", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());

        // Clicking a result opens the detail page, which is then started to check the idiom and
        // its pinyin.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        CyDetailActivity shown = Robolectric.buildActivity(CyDetailActivity.class, detail).setup().get();
        assertEquals("一帆风顺", ((TextView) shown.findViewById(R.id.chengyu)).getText().toString());
        assertEquals("yī fān fēng shùn", ((TextView) shown.findViewById(R.id.pinyin)).getText().toString());
    }

    @Test
    public void encyclopediaShowsTodaysIdiomsAndTheLibraryWhoseQueryOpensTheSearch() {
        AppCompatActivity activity = host(FragmentAnswer.getInstance());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("每日成语", pager.getAdapter().getPageTitle(0));
        assertEquals("成语库", pager.getAdapter().getPageTitle(1));
        // Ten daily idioms on the first tab; the library on the second tab holds twelve.
        assertEquals(10, list(activity, FragmentToday.class).getAdapter().getItemCount());

        RecyclerView library = list(activity, FragmentLib.class);
        assertEquals(12, library.getAdapter().getItemCount());
        assertEquals("一帆风顺", row(library, 0));
        // The query field opens the search page rather than searching in place.
        activity.findViewById(R.id.edit_query).performClick();
        assertEquals(CySearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the page's view made anew (the instances kept) shows both lists again
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, list(activity, FragmentToday.class).getAdapter().getItemCount());
        assertEquals(12, list(activity, FragmentLib.class).getAdapter().getItemCount());
        // Ensures the list found is the one in the new view hierarchy, not a stale list from the
        // detached view.
        assertTrue(list(activity, FragmentLib.class).isAttachedToWindow());
    }

    @Test
    public void levelTableListsTheSixRanks() {
        AppCompatActivity activity = host(MainLevelFragment.getInstance());
        RecyclerView list = activity.findViewById(R.id.rc_level_list);
        // Six ranks; the first row gives the lowest rank's name and the sixth its answer-count
        // condition.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("童生", ((TextView) list.getChildAt(0).findViewById(R.id.tv_level_nick_name)).getText().toString());
        assertEquals("1000-2000题", ((TextView) list.getChildAt(5).findViewById(R.id.tv_level_condition)).getText().toString());
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getCreatedFromResId gives the resource the background was inflated from, so comparing it
     * with the mipmap ids shows whether a button is marked right or wrong.
     */
    private static int background(AppCompatActivity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void olderQuizPageCountsTheRightAnswerAndMovesOnAfterTheWrongOne() throws Exception {
        ShadowChoreographer.setPaused(true);
        // DBUtil.APK_DB_PATH was fixed by this JVM's first test: the question DB goes where this test's app opens it.
        String dbDir = AppApplication.getContext().getDatabasePath("QuestionDB.db").getParent() + "/";
        DBUtil.copyRawDBToApkDb(R.raw.questiondb, dbDir, "QuestionDB.db", false);
        // DBManager reads the copied file, so these questions are in the order the page shows
        // them.
        DBManager db = DBManager.getInstance();
        List<QuestionBean> questions = db.getQuestionList();
        AppCompatActivity activity = host(MainQuizSHFragment.getInstance());
        assertEquals(questions.get(0).getDesc(), text(activity, R.id.quiz_title_tv));
        // The first button holds the first question's right answer, which is why it is the one
        // clicked next.
        assertEquals(questions.get(0).getAnswer(), text(activity, R.id.quiz_answer1_btn));

        activity.findViewById(R.id.quiz_answer1_btn).performClick();
        // the right answer is marked for a moment before the next question replaces it
        assertEquals(R.mipmap.quiz_ic_answer_bg_true_fcct, background(activity, R.id.quiz_answer1_btn));
        // One second of looper time runs the delayed move on: the counter reads "2", the score
        // "1", and question 1's record is stored as right.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", text(activity, R.id.quiz_number_tv));
        assertEquals("1", text(activity, R.id.quiz_total_true_answer_tv));
        assertTrue(db.getStatisticalRecord(1).getIsTrue());
        assertEquals(questions.get(1).getDesc(), text(activity, R.id.quiz_title_tv));

        Thread.sleep(600); // FastClickUtil lets a click through 500 ms after the last one
        // Whichever of the first two buttons does not show the right answer becomes the wrong
        // pick.
        int wrong = questions.get(1).getAnswer().equals(text(activity, R.id.quiz_answer1_btn))
                ? R.id.quiz_answer2_btn : R.id.quiz_answer1_btn;
        activity.findViewById(wrong).performClick();
        assertEquals(R.mipmap.quiz_ic_answer_bg_fail_fcct, background(activity, wrong));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the wrong answer the counter still advances while the score stays at 1, and the DB
        // records progress 3 with one right answer.
        assertEquals("3", text(activity, R.id.quiz_number_tv));
        assertEquals("1", text(activity, R.id.quiz_total_true_answer_tv));
        assertTrue(db.getStatisticalRecord(2).getIsFalse());
        assertEquals(3, db.getQuizRecord().getAnswerProgress());
        assertEquals(1, db.getQuizRecord().getTotalTrueAnswer());
    }
}
