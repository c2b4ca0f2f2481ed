/*
 * Runs SoundSystemLauncherUtils.launchSynthesizerInitializer against the stub extractor and
 * synthesizer. A first launch should copy every asset under src/main/assets into the files dir,
 * with .mp3 renamed to .dat, and then initialize once. A later launch should find the piano files
 * already there and initialize without copying. A blocked output folder should raise
 * IllegalStateException and initialize nothing. Success is read from the stub's
 * initializeSynthesizer log line, which counts the files it finds in the piano and effect folders.
 */
package com.bratebex.dancingball2.unitylib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class SoundSystemLauncherUtilsTest {

    /**
     * The first two numbers are the arguments the launcher passes in. The file counts, 88 piano
     * and 7 effect, are what the stub finds on disk in the folders it was given by
     * initializeSynthesizerSpec.
     */
    private static final String INITIALIZED =
            "initializeSynthesizer effects: 7, piano tracks: 7, piano files: 88, effect files: 7";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps only initializeSynthesizer messages, so the initialize line logged when the
     * application is created is not counted.
     */
    private static List<String> initializations() {
        return ShadowLog.getLogsForTag("SynthesizerAppManager").stream()
                .map(log -> log.msg)
                .filter(msg -> msg.startsWith("initializeSynthesizer"))
                .collect(Collectors.toList());
    }

    @Test
    public void firstLaunchExtractsEveryAssetThenInitializes() throws Exception {
        SoundSystemLauncherUtils.launchSynthesizerInitializer(context);

        // The path is resolved against the working directory, so the test must run from the module
        // root.
        Path assets = Paths.get("src/main/assets");
        List<Path> mp3s;
        try (Stream<Path> files = Files.walk(assets)) {
            mp3s = files.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        // 95 is 88 piano files plus 7 effect files, the same counts as in INITIALIZED, so adding
        // or removing an asset changes both.
        assertEquals(95, mp3s.size());
        for (Path mp3 : mp3s) {
            // Maps an asset such as game_audio/piano_v1/060_127.mp3 to the same relative path
            // ending in .dat under the files dir.
            String dat = assets.relativize(mp3).toString().replace(".mp3", ".dat");
            // Byte equality holds only because the stub extractor copies each asset without
            // decoding it.
            assertArrayEquals(dat, Files.readAllBytes(mp3),
                    Files.readAllBytes(new File(context.getFilesDir(), dat).toPath()));
        }
        assertEquals(List.of(INITIALIZED), initializations());
    }

    @Test
    public void laterLaunchExtractsNothingAndInitializesAtOnce() throws Exception {
        SoundSystemLauncherUtils.launchSynthesizerInitializer(context);
        // Overwrites one extracted note with a single byte; if the second launch extracted again,
        // the asset's bytes would replace it and the check below would fail.
        Path note = new File(context.getFilesDir(), "game_audio/piano_v1/060_127.dat").toPath();
        Files.write(note, new byte[] {1});

        SoundSystemLauncherUtils.launchSynthesizerInitializer(context);

        assertArrayEquals(new byte[] {1}, Files.readAllBytes(note));
        // Two lines: the second launch still initializes even though it extracts nothing.
        assertEquals(List.of(INITIALIZED, INITIALIZED), initializations());
    }

    @Test
    public void failedExtractionThrowsAndLeavesTheSynthesizerUninitialized() throws Exception {
        // A plain file named game_audio stops mkdirs from making the output folders, so opening
        // the first output fails and the stub extractor reports onSoundExtractorFailed.
        assertTrue(new File(context.getFilesDir(), "game_audio").createNewFile());

        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> SoundSystemLauncherUtils.launchSynthesizerInitializer(context));
        assertTrue(e.getMessage().startsWith("onSoundExtractorFailed"));
        assertEquals(List.of(), initializations());
    }
}
