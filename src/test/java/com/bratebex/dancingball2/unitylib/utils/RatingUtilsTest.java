/*
 * Shows the rating dialog through RatingUtils.askReview, taps a button, then checks three results.
 * These are the saved flag, the activity started or toast shown, and whether a later askReview
 * shows the dialog again. The flag is the has_already_rated_the_app boolean in the RatingUtils
 * shared preferences.
 */
package com.bratebex.dancingball2.unitylib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.bratebex.dancingball2.unitylib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatingUtilsTest {

    private final Activity activity = RatingDialog.gameActivity();

    /**
     * Defaults to false, so a flag that was never written counts as not rated.
     */
    private boolean rated() {
        return activity.getSharedPreferences("RatingUtils", Context.MODE_PRIVATE)
                .getBoolean("has_already_rated_the_app", false);
    }

    @Test
    public void positiveSavesTheFlagOpensTheStoreAndAsksNoMore() {
        RatingUtils.askReview(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RatingDialog.press(DialogInterface.BUTTON_POSITIVE);

        assertTrue(rated());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mwm.dancingball2",
                intent.getDataString());
        // The count stays at one after this second call because, with the flag saved, askReview
        // shows nothing.
        RatingUtils.askReview(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void negativeSavesNothingAndAsksAgain() {
        RatingUtils.askReview(activity);
        RatingDialog.press(DialogInterface.BUTTON_NEGATIVE);

        // Negative closes the dialog without writing the flag, so the next askReview shows a
        // second dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(rated());
        RatingUtils.askReview(activity);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void positiveWithNoStoreAppShowsTheOopsToast() {
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // as on a device with no app for the store link.
        shadowOf(activity.getApplication()).checkActivities(true);
        RatingUtils.askReview(activity);
        RatingDialog.press(DialogInterface.BUTTON_POSITIVE);

        // The flag is saved even though the store could not be opened, so the dialog is not
        // offered again.
        assertTrue(rated());
        assertEquals(activity.getString(R.string.dancingball2_oops_something_went_wrong),
                ShadowToast.getTextOfLatestToast());
    }
}
