package com.bratebex.dancingball2.unitylib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.bratebex.dancingball2.unitylib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    private final Activity activity = RatingDialog.gameActivity();

    @Test
    public void neutralMailsSupportWithTheDeviceSummary() {
        // The test expects this locale to appear in the body as language: ha and country: us. The
        // three-letter language is cut to two letters and the country is lowercased.
        Locale.setDefault(new Locale("haw", "US"));
        RatingUtils.askReview(activity);
        RatingDialog.press(DialogInterface.BUTTON_NEUTRAL);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
        String mail = intent.getData().getSchemeSpecificPart();
        assertTrue(mail, mail.startsWith("support@example.com?subject=A suggestion&body=##########\n"
                + "AUTO-GENERATED INFORMATION\n"));
        // App name, version code, version name and package come from the application Robolectric
        // builds for this library's tests.
        assertTrue(mail, mail.contains("app name: Unity Game\napp version code: 1\napp version name: 1.0\n"
                + "package name: com.bratebex.dancingball2.unitylib\ncountry: us\nlanguage: ha\n"));
        assertTrue(mail, mail.endsWith("WRITE YOUR MESSAGE BELOW\n##########\n"));
    }

    @Test
    public void neutralWithNoMailAppShowsTheNoApplicationToast() {
        // With activity checking on, the mailto intent has no handler and fails to start, so the
        // neutral button shows the no-application message.
        shadowOf(activity.getApplication()).checkActivities(true);
        RatingUtils.askReview(activity);
        RatingDialog.press(DialogInterface.BUTTON_NEUTRAL);

        assertEquals(activity.getString(R.string.dancingball2_player_error_link_no_application),
                ShadowToast.getTextOfLatestToast());
    }
}
