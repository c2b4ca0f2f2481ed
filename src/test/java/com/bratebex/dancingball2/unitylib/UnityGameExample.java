package com.bratebex.dancingball2.unitylib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.bratebex.dancingball2.unitylib.utils.RatingDialog;
import com.bratebex.dancingball2.unitylib.utils.RatingUtils;
import com.bratebex.dancingball2.unitylib.utils.SocialUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Plays the Unity game's part: Robolectric creates the application from the manifest, then the
 * game's scripts call the library as the game does. Left out of the test run; start it with
 * {@code mvn -B test -Dtest=UnityGameExample -Dfacebook.id=... -Duser.id=... -Drating.button=neutral}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() {
        Activity activity = RatingDialog.gameActivity();
        SocialUtils.setFacebookId(System.getProperty("facebook.id"));
        SocialUtils.setUserId(System.getProperty("user.id"));
        SoundSystemLauncherUtils.launchSynthesizerInitializer(activity);
        RatingUtils.askReview(activity);

        String button = System.getProperty("rating.button", "neutral");
        RatingDialog.press(Map.of("positive", DialogInterface.BUTTON_POSITIVE,
                "neutral", DialogInterface.BUTTON_NEUTRAL,
                "negative", DialogInterface.BUTTON_NEGATIVE).get(button));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("After " + button + ": " + (intent != null
                ? "started " + intent.getAction() + " " + intent.getData()
                : toast != null ? "toast " + toast : "the dialog closed"));
    }
}
