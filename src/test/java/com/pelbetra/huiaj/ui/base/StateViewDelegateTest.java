/*
 * Robolectric tests of ViewDelegateImpl on a plain activity whose content is a LinearLayout
 * holding one TextView. The delegate returns state views only after bindStateView. Each show
 * method then leaves its own view visible and hides the others, and showContent hides all three. A
 * retry tap hides the error view at once and calls the listener on a later main-looper turn.
 */
package com.pelbetra.huiaj.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.StateView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The state switches every wrapped screen drives through its ViewDelegate.
 */
@RunWith(RobolectricTestRunner.class)
public class StateViewDelegateTest {

    @Test
    public void eachShowLeavesOnlyItsStateVisible() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        content.addView(new TextView(activity));
        activity.setContentView(content);
        ViewDelegate delegate = ViewDelegateImpl.create(activity);
        // Before bindStateView there is no state view to show, so showError returns null.
        assertNull(delegate.showError());

        delegate.bindStateView(content);
        View loading = delegate.showLoadingView();
        View error = delegate.showError();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        // Checked while the error view is visible, right after the switch from loading.
        assertSameRetry(error);

        View empty = delegate.showEmpty();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        delegate.showContent();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }

    private static void assertSameRetry(View error) {
        // getParent being the error view itself shows the retry text is its direct child, not
        // merely somewhere in its subtree.
        assertSame(error, error.findViewById(R.id.tv_base_retry_reload).getParent());
    }

    @Test
    public void retryShowsLoadingThenCallsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        content.addView(new TextView(activity));
        activity.setContentView(content);
        ViewDelegate delegate = ViewDelegateImpl.create(activity);
        delegate.bindStateView(content);
        final int[] retries = {0};
        delegate.setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                retries[0]++;
            }
        });
        View error = delegate.showError();
        // The click hides the error view at once while the count is still 0, so the listener runs
        // from a posted task, not inside the click.
        error.findViewById(R.id.tv_base_retry_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(0, retries[0]);
        // Advancing the main looper by 200 ms runs the posted retry exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, retries[0]);
    }
}
