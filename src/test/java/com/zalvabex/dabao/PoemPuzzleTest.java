/*
 * Drives the poem puzzle through Robolectric and chains each step's intent into the next: a list
 * row or season button yields an intent, that intent starts FightMainActivity, and solving it
 * yields an intent to PoemDetailActivity. host() mounts a page fragment in a bare activity,
 * puzzle() starts the puzzle from an intent, tap() plays characters by clicking grid cells, and
 * answer() reads the visible answer slots back as a string. The main looper is idled by hand, so
 * posted work such as the delayed clear after a wrong answer runs only when a test advances it.
 */
package com.zalvabex.dabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.dabao.collect.PoemDetailActivity;
import com.zalvabex.dabao.discover.DiscoverBean;
import com.zalvabex.dabao.discover.DiscoverFragment;
import com.zalvabex.dabao.fight.FightFragment;
import com.zalvabex.dabao.fight.FightMainActivity;
import com.zalvabex.dabao.fight.TextBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import xx.yc.pridalia.R;

/** The poem puzzle, started as its host would: its pages in an activity, the puzzle by intent. */
@RunWith(RobolectricTestRunner.class)
public class PoemPuzzleTest {
    /**
     * Candidate cells the player taps; tap() scans them in this order and takes the first match.
     */
    private static final int[] GRID = {R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4,
            R.id.textview5, R.id.textview6, R.id.textview7, R.id.textview8, R.id.textview9};
    /**
     * Answer slots; only the visible ones count, so a five-character line gives a five-character
     * answer.
     */
    private static final int[] SLOTS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6,
            R.id.tv7, R.id.tv8, R.id.tv9};

    /**
     * commitNow attaches the fragment at once, and idling the main looper then runs whatever it
     * posted during setup before the test reads its views.
     */
    private static AppCompatActivity host(Fragment page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static FightMainActivity puzzle(Intent intent) {
        return Robolectric.buildActivity(FightMainActivity.class, intent).setup().get();
    }

    /**
     * For each character, clicks the first visible cell showing it, then breaks, so each character
     * in the input gives at most one click. A character with no visible cell is skipped without
     * failing, e.g. "日白依山尽" clicks 日, 白, 依, 山 and 尽 in that order.
     */
    private static void tap(FightMainActivity puzzle, String characters) {
        for (char c : characters.toCharArray()) {
            for (int id : GRID) {
                TextView cell = puzzle.findViewById(id);
                if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(String.valueOf(c))) {
                    cell.performClick();
                    break;
                }
            }
        }
    }

    /**
     * An empty slot reads as "_" and hidden slots are left out, so a fresh five-character puzzle
     * reads "_____".
     */
    private static String answer(FightMainActivity puzzle) {
        StringBuilder text = new StringBuilder();
        for (int id : SLOTS) {
            TextView slot = puzzle.findViewById(id);
            if (slot.getVisibility() == View.VISIBLE) {
                text.append(slot.getText().length() == 0 ? "_" : slot.getText());
            }
        }
        return text.toString();
    }

    @Test
    public void discoverListsThePoemsAndOpensThePuzzleOnTheTappedOne() {
        AppCompatActivity activity = host(new DiscoverFragment());
        RecyclerView list = activity.findViewById(R.id.recycleview);
        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("春晓", ((TextView) row.findViewById(R.id.nametv)).getText().toString());
        assertEquals("孟浩然", ((TextView) row.findViewById(R.id.authortv)).getText().toString());

        // The click only records the start request; getNextStartedActivity takes it so it can be
        // started here.
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FightMainActivity.class.getName(), intent.getComponent().getClassName());
        FightMainActivity puzzle = puzzle(intent);
        assertEquals("_____", answer(puzzle));
    }

    @Test
    public void aSeasonButtonOpensThePuzzleOnOneOfThatSeasonsLinesAndHintsFillIt() {
        AppCompatActivity activity = host(new FightFragment());
        activity.findViewById(R.id.moon).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The season button passes a list of lines and the puzzle picks one of them, so the
        // assertions below accept either moon line.
        @SuppressWarnings("unchecked")
        List<TextBean.ChunBean> lines = (List<TextBean.ChunBean>) intent.getSerializableExtra("textBean");
        assertEquals("举头望明月", lines.get(0).getRightkey());

        FightMainActivity puzzle = puzzle(intent);
        // Nine taps, more than the five characters, show that hints stop before the last slot.
        for (int i = 0; i < 9; i++) {
            puzzle.findViewById(R.id.hint).performClick();
        }
        // The hint fills all but the last character, which is left to the player: both moon lines
        // end in 月.
        String filled = answer(puzzle);
        assertTrue(filled, filled.equals("举头望明_") || filled.equals("海上生明_"));
        tap(puzzle, "月");
        Intent detail = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(PoemDetailActivity.class.getName(), detail.getComponent().getClassName());
        TextBean.ChunBean solved = (TextBean.ChunBean) detail.getSerializableExtra("textBean");
        assertEquals(filled.replace("_", "月"), solved.getRightkey());
    }

    @Test
    public void theRightCharactersOpenThePoemAndAWrongOrderIsRefused() {
        DiscoverBean.ShiciBean poem = new DiscoverBean.ShiciBean();
        poem.setMingcheng("登鹳雀楼");
        poem.setZuozhe("王之涣");
        poem.setShici("白日依山尽");
        Intent intent = new Intent().putExtra("bean", poem);
        FightMainActivity puzzle = puzzle(intent);

        // All five characters are used but in the wrong order, so every slot fills while no detail
        // page starts.
        tap(puzzle, "日白依山尽");
        assertEquals("日白依山尽", answer(puzzle));
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(puzzle).getNextStartedActivity());
        // Two seconds of looper time lets the delayed reset run, after which the slots are empty
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("_____", answer(puzzle));

        tap(puzzle, "白日依山尽");
        Intent detail = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(PoemDetailActivity.class.getName(), detail.getComponent().getClassName());
        PoemDetailActivity shown = Robolectric.buildActivity(PoemDetailActivity.class, detail).setup().get();
        assertEquals("登鹳雀楼", ((TextView) shown.findViewById(R.id.poem_title)).getText().toString());
        assertEquals("王之涣", ((TextView) shown.findViewById(R.id.poem_author)).getText().toString());
        assertEquals("白日依山尽", ((TextView) shown.findViewById(R.id.poem_content)).getText().toString());

        // a poem written in sentences: each line, without its full stop, is a clause of its own
        poem.setShici("白日依山尽。黄河入海流。");
        assertEquals("_____", answer(puzzle(new Intent().putExtra("bean", poem))));
    }
}
