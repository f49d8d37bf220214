/*
 * Checks that the splash screen waits for its set delay before starting all_guides and then
 * finishes. The main looper's clock is moved forward in two steps, so the test can see the moment
 * just before the delay ends.
 */
package com.telsatro.mytalking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void opensAllGuidesAfterTheSetSecondsAndFinishes() {
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        // At 2900 ms nothing has started and the splash is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The next 100 ms bring the total to 3000 ms, and only then are the next activity and
        // finish() expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(all_guides.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
