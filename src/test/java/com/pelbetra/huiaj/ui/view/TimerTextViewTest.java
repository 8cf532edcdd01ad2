/*
 * Checks TimerTextView's text format and its countdown, driven by the main looper's clock. The
 * format test traces two inputs: 90061000 ms is 1 day, 1 h, 1 min and 1 s, giving "01天01:01:01",
 * while 309999 ms is 5 min 9.999 s, shown as "00:05:09" with no day part and the partial second
 * dropped.
 */
package com.pelbetra.huiaj.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The group-buy countdown: its format and the stop at zero. */
@RunWith(RobolectricTestRunner.class)
public class TimerTextViewTest {

    @Test
    public void formatShowsDaysOnlyWhenThereAreAny() {
        // A new activity supplies the Context; formatting needs no attached view.
        TimerTextView timer = new TimerTextView(Robolectric.buildActivity(Activity.class).setup().get());
        timer.setTimes(90061000L);
        assertEquals("01天01:01:01", timer.formatTime());
        timer.setTimes(309999L);
        assertEquals("00:05:09", timer.formatTime());
    }

    @Test
    public void countsDownBorrowingAndStopsAtZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimerTextView timer = new TimerTextView(activity);
        // Attached, so the one-second ticks it posts to itself run.
        activity.setContentView(timer);
        final int[] stops = {0};
        timer.setTimeStopListener(new TimerTextView.OnTimeStopListener() {
            @Override
            public void onTimeStop() {
                stops[0]++;
            }
        });
        timer.setTimes(60000L);
        // Starting shows one second less at once: 60000 ms gives "00:00:59".
        timer.startTimer();
        assertEquals("00:00:59", timer.getText().toString());

        // After 59 one-second ticks the text reads zero, yet the stop listener has not fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("00:00:00", timer.getText().toString());
        assertEquals(0, stops[0]);

        // One more tick fires onTimeStop exactly once and leaves the timer stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, stops[0]);
        assertFalse(timer.isRunning());
    }
}
