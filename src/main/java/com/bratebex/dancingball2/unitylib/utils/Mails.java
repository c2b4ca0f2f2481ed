/*
 * Opens the user's mail app on a prefilled message, or shows a short toast when no app can handle
 * it.
 */
package com.bratebex.dancingball2.unitylib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.bratebex.dancingball2.unitylib.R;

final class Mails {

    /**
     * Send mail using email intent
     *
     * @param context application or activity context
     * @param email   mail address to
     * @param subject mail subject
     * @param body    email body
     */
    static void sendMail(Context context, String email, String subject, String body) {
        // Each part is URI-encoded before it is placed into the mail URI format string, so spaces,
        // newlines or ampersands in the body don't break the URI's structure.
        String uriText =
                context.getString(
                        R.string.dancingball2_mail_to_uri,
                        Uri.encode(email),
                        Uri.encode(subject),
                        Uri.encode(body));
        Uri uri = Uri.parse(uriText);

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.dancingball2_player_error_link_no_application, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
