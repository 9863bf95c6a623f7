package com.valvavo.android.answer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.os.Looper;

import com.valrera.android.sdk.SplashActivity;
import com.valvavo.android.answer.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import busiserver.BusiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command: starts the launcher on Robolectric, the host here, and follows the
 * app from screen to screen, printing what each shows and writing a screenshot of it to
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) throws Exception {
        // The business server stand-in, where the manifest's BUSI_SERVER points, before the app starts.
        BusiServer.start(8750);
        // Runs this class's own test under JUnit, so Robolectric sets up the Android environment
        // for it.
        Result result = new JUnitCore().run(RunApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit code 0 only when the run passed, so a calling script can tell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // setup() takes the splash through create, start and resume.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        // The splash starts MainActivity within these two seconds; the started intent is read
        // next.
        idle(2);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Frames only as the clock moves: the main screen's endless animations would otherwise
        // run frame after frame within one idle.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(3);
        show("main-quiz", main);
        for (int page = 1; page <= 2; page++) {
            // Pages 1 and 2 in turn. false jumps straight to the page without the scroll
            // animation.
            MainActivity.mVp.setCurrentItem(page, false);
            idle(3);
            show(page == 1 ? "main-task" : "main-mine", main);
        }
    }

    /** Lets the main looper and the requests to the server run for a while. */
    static void idle(int seconds) throws InterruptedException {
        // Ten 100 ms looper steps per second asked for, each with a 20 ms real sleep so background
        // requests can progress. For example, idle(3) runs 30 steps: 3 s of looper time and about
        // 0.6 s of wall time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(root, "  ");
        // createBitmap refuses a zero size, so each side is at least one pixel for a view not yet
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Hidden views and the pager's pages off screen are not what the screen shows.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Views with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children print at the same indent, so the output is a flat list of texts in tree
                // order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
