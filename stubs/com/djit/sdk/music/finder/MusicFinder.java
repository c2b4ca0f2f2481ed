/*
 * Stand-in for the track suggestion SDK, whose server can't be had here. It logs each id it is
 * given.
 */
package com.djit.sdk.music.finder;

import android.util.Log;

public final class MusicFinder {

    public static void setFacebookId(String facebookId) {
        Log.i("MusicFinder", "facebook id: " + facebookId);
    }

    public static void setUserId(String userId) {
        Log.i("MusicFinder", "user id: " + userId);
    }

    private MusicFinder() {
    }
}
