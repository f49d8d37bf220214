/*
 * Robolectric tests for single_guide, which reads a one-based image_number extra. They check what
 * shows on create, that the banner appears only after its load, that horizontal swipes on the
 * scroll view step through the guides with a toast at either end, and that sharing sends the guide
 * now on screen. The helpers open an activity for a number, send a three-event swipe and read the
 * shown text.
 */
package com.telsatro.mytalking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleGuideTest {
    /**
     * setup() runs create, start, resume and visible, so the activity is ready for touches and
     * menu clicks.
     */
    private static single_guide open(int number) {
        Intent intent = new Intent().putExtra("image_number", number);
        return Robolectric.buildActivity(single_guide.class, intent).setup().get();
    }

    /**
     * Sends down, move and up events along y=200 over 20 ms; a fromX larger than toX is a leftward
     * swipe, and with no vertical movement the swipe is purely horizontal.
     */
    private static void swipe(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    private static String guide(single_guide activity) {
        return activity.guide.getText().toString();
    }

    @Test
    public void showsItsImageAndTextAndTheBannerOnceLoaded() {
        // The controller is driven step by step so that the banner can be checked before its load
        // completes.
        ActivityController<single_guide> controller = Robolectric.buildActivity(single_guide.class, new Intent().putExtra("image_number", 2));
        single_guide activity = controller.create().get();
        assertEquals(View.GONE, activity.admob_banner.getVisibility());
        // The number is one-based, so image 2 shows guides[1].
        assertEquals(activity.getResources().getStringArray(R.array.guides)[1], guide(activity));
        assertNotNull(activity.image_article.getDrawable());

        controller.start().resume().visible();
        // Banner loading completes through a runnable posted to the main looper, so the banner is
        // only shown once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.admob_banner.getVisibility());
    }

    @Test
    public void swipesStepThroughGuidesAndStopAtBothEnds() {
        // Starting at guide 5, a left swipe moves to guides[5]; a second left swipe only raises
        // the last_guide toast and leaves the text unchanged.
        single_guide activity = open(5);
        String[] guides = activity.guides;
        Drawable before = activity.image_article.getDrawable();
        swipe(activity.scroll, 250, 50);
        assertEquals(guides[5], guide(activity));
        assertNotSame(before, activity.image_article.getDrawable());
        swipe(activity.scroll, 250, 50);
        assertEquals(activity.getString(R.string.last_guide), ShadowToast.getTextOfLatestToast());
        assertEquals(guides[5], guide(activity));

        // Starting at guide 2, a right swipe reaches guides[0]; another right swipe raises the
        // first_guide toast, and a left swipe then moves forward to guides[1].
        activity = open(2);
        swipe(activity.scroll, 50, 250);
        assertEquals(guides[0], guide(activity));
        swipe(activity.scroll, 50, 250);
        assertEquals(activity.getString(R.string.first_guide), ShadowToast.getTextOfLatestToast());
        assertEquals(guides[0], guide(activity));
        swipe(activity.scroll, 250, 50);
        assertEquals(guides[1], guide(activity));
    }

    @Test
    public void shareCarriesTheGuideOnScreen() {
        // Opened at guide 1 and swiped forward, so the shared text must be guides[1], the guide on
        // screen, and not the one the activity was opened with.
        single_guide activity = open(1);
        swipe(activity.scroll, 250, 50);
        shadowOf(activity).clickMenuItem(R.id.share_guide);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getResources().getStringArray(R.array.guides)[1], share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
