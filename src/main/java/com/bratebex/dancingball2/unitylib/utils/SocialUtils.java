package com.bratebex.dancingball2.unitylib.utils;

import android.support.annotation.Keep;

import com.djit.sdk.music.finder.MusicFinder;

/**
 * Social utils for getting track suggestion in music tiles.
 */
@Keep
public final class SocialUtils {

    /**
     * Set the facebook Id for the logged user.
     *
     * @param facebookId facebook Id for the user.
     */
    @Keep
    public static void setFacebookId(final String facebookId) {
        // Forwards to MusicFinder. @Keep preserves the names so the methods can be called by name
        // after shrinking.
        MusicFinder.setFacebookId(facebookId);

    }

    /**
     * Set the user Id.
     *
     * @param userId user Id.
     */
    @Keep
    public static void setUserId(final String userId) {
        MusicFinder.setUserId(userId);
    }

    private SocialUtils() {
    }
}
