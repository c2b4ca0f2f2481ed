/*
 * Shows a review prompt until the user agrees to rate the app, with the choice kept in a private
 * SharedPreferences file. askReview reads the flag and, if it is unset, shows a dialog with three
 * buttons. The positive button sets the flag and opens the store page, the neutral button starts a
 * suggestion mail, and the negative button only closes the dialog.
 */
package com.bratebex.dancingball2.unitylib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.bratebex.dancingball2.unitylib.R;

/**
 * Utils for asking a user for a review. The dialog is no longer shown once the user has accepted to rate the app.
 */
public final class RatingUtils {

    private static final String PREFERENCES_NAME = "RatingUtils";
    private static final String KEY_HAS_ALREADY_RATED_THE_APP = "has_already_rated_the_app";

    /**
     * Ask to the user for a rating of the app.
     *
     * <p>The app is marked as rated only when the user accepts to rate it.
     *
     * @param context The context.
     */
    @SuppressLint("InflateParams")
    public static void askReview(final Context context) {
        // Each call re-reads the stored flag, so the prompt is shown again after a neutral or
        // negative answer.
        if (!hasAlreadyRatedTheApp(context)) {
            final View contentView =
                    LayoutInflater.from(context).inflate(R.layout.dancingball2_dialog_rating, null);
            // The dialog is not cancelable: back presses and outside taps don't close it, so one
            // of the three buttons must be chosen.
            new AlertDialog.Builder(context)
                    .setTitle(R.string.dancingball2_dialog_rating_title)
                    .setView(contentView)
                    .setPositiveButton(
                            R.string.dancingball2_dialog_rating_positive_action,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The flag is saved with a synchronous commit before the store
                                    // is opened, so it is kept even if no app can open the store
                                    // page.
                                    markAppAsRated(context);
                                    SupportUtils.openGooglePlayStore(context);
                                }
                            })
                    .setNeutralButton(
                            R.string.dancingball2_dialog_rating_neutral_action,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    SupportUtils.sendASuggestion(context);
                                }
                            })
                    .setNegativeButton(R.string.dancingball2_dialog_rating_negative_action, null)
                    .setCancelable(false)
                    .show();
        }
    }

    private static boolean hasAlreadyRatedTheApp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The flag defaults to false, so a fresh install or cleared app data shows the prompt.
        return preferences.getBoolean(KEY_HAS_ALREADY_RATED_THE_APP, false);
    }

    private static boolean markAppAsRated(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously and returns whether the write succeeded.
        return preferences.edit().putBoolean(KEY_HAS_ALREADY_RATED_THE_APP, true).commit();
    }

    private RatingUtils() {
    }
}
