/*
 * Checks, under Robolectric, that the application built from the manifest is
 * MainMusicUnityApplication and that its startup reached both stubs. The Fabric stub logged a
 * Crashlytics kit, and the synthesizer stub logged initialize. Only each tag's first entry is
 * compared, so the order between the two tags is not checked.
 */
package com.bratebex.dancingball2.unitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMusicUnityApplicationTest {

    @Test
    public void onCreateStartsCrashReportingThenTheSynthesizerManager() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainMusicUnityApplication);
        assertEquals("crash reporting started with Crashlytics", ShadowLog.getLogsForTag("Fabric").get(0).msg);
        assertEquals("initialize MainMusicUnityApplication",
                ShadowLog.getLogsForTag("SynthesizerAppManager").get(0).msg);
    }
}
