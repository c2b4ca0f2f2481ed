/*
 * Checks that SocialUtils hands the Facebook id and then the user id to MusicFinder, read back in
 * call order from the lines the MusicFinder stub logs.
 */
package com.bratebex.dancingball2.unitylib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SocialUtilsTest {

    @Test
    public void idsReachMusicFinder() {
        SocialUtils.setFacebookId("fb-42");
        SocialUtils.setUserId("user-7");

        assertEquals(List.of("facebook id: fb-42", "user id: user-7"),
                ShadowLog.getLogsForTag("MusicFinder").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
