/*
 * Drives the app from its splash screen through the privacy dialog into the main screen, and at
 * each stop renders the visible windows into one PNG and prints every shown text. start() advances
 * Robolectric's main looper by hand, because posted work, layout and callbacks only run when the
 * test idles it. show() stacks several windows onto one bitmap sized by the first, and
 * printTexts() walks each view tree depth first.
 */
package com.telmeren.recruit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start: runs the app from its launcher against the backend replacement, saving a PNG of each screen under
 * target/screens/ and printing the texts shown. Run with
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        // The latest dialog right after start is the one the splash screen opened; it is fetched
        // before idling so later dialogs cannot replace it.
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Idling runs pending layout, so the decor views have real sizes; show() needs a positive
        // width and height from the first view, or createBitmap throws.
        shadowOf(Looper.getMainLooper()).idle();
        show("1-privacy-dialog", splash.getWindow().getDecorView(), privacy.getWindow().getDecorView());

        // Accepting the dialog lets the splash screen go on; next() then takes the MainActivity
        // started from it.
        privacy.findViewById(com.eb.baselibrary.R.id.base_dialog_right).performClick();
        Activity main = next(splash, MainActivity.class);
        // Polls for up to 15 seconds of wall time until the given text appears in the main window.
        // Each pass moves looper time 50 ms and sleeps 10 ms of real time so work finishing on
        // other threads can post back. If the text never appears, the loop just ends and the
        // screen is saved anyway.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && findText(main.getWindow().getDecorView(), "人才技能培训") == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A further 500 ms of looper time lets work posted after the text appeared settle before
        // drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        show("2-main", main.getWindow().getDecorView());
    }

    /** Draws the views one over the other into target/screens/NAME.png and prints their texts. */
    private static void show(String name, View... views) throws IOException {
        // The first view fixes the picture size; each view is centred on it, e.g. a 1080x1920 base
        // and a 900x600 dialog give a shift of (90, 660).
        View base = views[0];
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        System.out.println("=== " + name);
        for (View view : views) {
            // save/restore undoes each translate, so the shifts do not add up from one view to the
            // next.
            canvas.save();
            canvas.translate((base.getWidth() - view.getWidth()) / 2f, (base.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
            printTexts(view);
        }
        // Relative to the working directory; mkdirs does nothing if the directory already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * isShown() is false when the view or any ancestor is not visible, so a hidden group is
     * skipped with all its children.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
