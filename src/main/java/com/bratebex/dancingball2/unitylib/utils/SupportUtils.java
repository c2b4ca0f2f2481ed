/*
 * Support actions used by the rating dialog: opening the app's store page and sending a suggestion
 * mail. The mail body starts with a marked block of device information from DeviceInformation and
 * ends with a prompt for the user's message. Mails then opens the mail app with the support
 * address and subject taken from string resources.
 */
package com.bratebex.dancingball2.unitylib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.bratebex.dancingball2.unitylib.R;

class SupportUtils {

    static void openGooglePlayStore(Context context) {
        Intent intent = getOpenGooglePlayStoreIntent(context);
        try {
            // If no app can open the store page, a short toast is shown instead of letting the
            // exception escape.
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, R.string.dancingball2_oops_something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    static void sendASuggestion(Context context) {
        // Delegates with no user text, so the body holds only the generated block.
        sendASuggestion(context, null);
    }

    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.mwm.dancingball2";

    private static Intent getOpenGooglePlayStoreIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(PLAY_STORE_URL));
        // A non-Activity context needs a new task to start an activity; setFlags replaces any
        // existing flags, and here the intent has none yet.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return intent;
    }

    private static void sendASuggestion(Context context, String userBody) {
        String email = context.getString(R.string.dancingball2_support_email_address);
        String subject = context.getString(R.string.dancingball2_support_email_suggestion_subject);
        String body;
        if (userBody == null) {
            body = makeEmailBody(context);
        } else {
            // User text, when given, goes after the generated block, three newlines down.
            body = makeEmailBody(context) + "\n\n\n" + userBody;
        }

        Mails.sendMail(context, email, subject, body);
    }

    /**
     * Make email body with app context.
     *
     * @param context the app context
     * @return made message
     */
    private static String makeEmailBody(Context context) {
        // The trailer ends with a newline so the user starts typing on a fresh line under the
        // marker.
        return "##########\n"
                + "AUTO-GENERATED INFORMATION\n"
                + "This information helps us with your request\n"
                + "##########\n"
                + DeviceInformation.get(context)
                + "##########\n"
                + "WRITE YOUR MESSAGE BELOW\n"
                + "##########\n";
    }

    private SupportUtils() {
    }
}
