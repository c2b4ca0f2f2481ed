/*
 * Stand-in for the track suggestion SDK, whose server can't be had here. It keeps the ids it is
 * given and logs each one.
 */
package com.djit.sdk.music.finder;

import android.util.Log;

public final class MusicFinder {

    private static String facebookId;
    private static String userId;

    public static void setFacebookId(String facebookId) {
        MusicFinder.facebookId = facebookId;
        Log.i("MusicFinder", "facebook id: " + facebookId);
    }

    public static void setUserId(String userId) {
        MusicFinder.userId = userId;
        Log.i("MusicFinder", "user id: " + userId);
    }

    private MusicFinder() {
    }
}
