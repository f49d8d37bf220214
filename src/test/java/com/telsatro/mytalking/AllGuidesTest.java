/*
 * Robolectric tests for all_guides, covering the three-column thumbnail grid, taps that open
 * single_guide with the tapped image number, the interstitial that only some taps show, the menu's
 * store intents and the confirmation dialog on back. JUnit makes a new instance for each test, so
 * every test starts with its own fully set-up activity and a tap count of zero.
 */
package com.telsatro.mytalking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AllGuidesTest {
    private final all_guides activity = Robolectric.buildActivity(all_guides.class).setup().get();

    @Test
    public void gridHoldsOnlyTheAppsThumbnailsInThreeColumns() {
        // Numbers run across rows: the tag is row * 3 + column + 1, so column 2, row 1 holds image
        // 6.
        LinearLayout[] columns = {activity.l1, activity.l2, activity.l3};
        for (int column = 0; column < 3; column++) {
            assertEquals(2, columns[column].getChildCount());
            for (int row = 0; row < 2; row++) {
                ImageView image = (ImageView) columns[column].getChildAt(row);
                assertEquals(row * 3 + column + 1, image.getTag());
                assertNotNull(image.getDrawable());
            }
        }
    }

    @Test
    public void tapOpensItsGuideAndShowsTheInterstitialOnlyOnMultiplesOfTheFrequency() {
        // The first child of the middle column is image 2; this first tap starts the guide but
        // writes no interstitial log line.
        activity.l2.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(single_guide.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("image_number", 0));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        // The second child of the third column is image 6; on this second tap, show() writes
        // exactly one line under the "InterstitialAd" tag.
        activity.l3.getChildAt(1).performClick();
        assertEquals(6, shadowOf(activity).getNextStartedActivity().getIntExtra("image_number", 0));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // Closing it asks for the next one.
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void menuRatesTheAppAndShowsMoreApps() {
        // The rate item opens the app's own store page by package name, through a market: URI.
        shadowOf(activity).clickMenuItem(R.id.rate_app);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.telsatro.mytalking", rate.getDataString());

        // More apps points at the developer's store page, with the id read from a string resource.
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        assertEquals("https://play.google.com/store/apps/dev?id=" + activity.getString(R.string.developer_id),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back does not leave at once; it shows a dialog that cannot be cancelled, so only its
        // buttons close it.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back press builds a new dialog, which getLatestDialog returns; pressing yes
        // finishes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
