/*
 * Starts the ServerRule and launches the activity named by the package manager's launch intent,
 * loading its class by name. It then runs the main looper and real time in turns so the app can
 * settle. Afterwards it walks the decor view depth-first to print the visible texts, and draws the
 * same decor view into an ARGB bitmap saved as PNG.
 */
package com.pelbetra.huiaj;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/**
 * README's start command (not part of the normal test run):
 * {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the server stand-in, runs the app from the manifest's launcher activity (the Application
 * from the manifest, huiaj.server set), lets it settle, prints the activity shown and its visible
 * texts and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when no activity has the launcher category, and the
        // test stops here.
        assertNotNull("the manifest names no launcher activity", launch);
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its first layout and
        // startup requests have already begun.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Thirty rounds of 100 ms looper time plus 50 ms real sleep give about 3 s of simulated
        // time and 1.5 s of wall time. That covers both delayed main-thread posts and background
        // threads waiting on the server.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("server: " + server.base());
        System.out.println("activity shown: " + activity.getClass().getName());
        System.out.println("visible texts: " + texts);

        // The size comes from the decor's last layout; createBitmap throws if either dimension is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // getGlobalVisibleRect is false for a view clipped entirely out of the window, so that
        // view and its whole subtree are skipped, just like views that are not shown.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Only non-empty texts are kept, in tree order; Button and EditText extend TextView, so
        // their labels are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
