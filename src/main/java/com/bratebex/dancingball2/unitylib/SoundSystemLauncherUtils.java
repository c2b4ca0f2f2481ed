/*
 * Prepares the synthesizer's sound files and then starts the synthesizer.
 * launchSynthesizerInitializer registers an extraction listener, gives the synthesizer its spec
 * and folder paths, and then asks whether the piano sounds must still be extracted. If so, it has
 * the bundled piano and effect MP3 assets extracted as .dat files under the app's files directory,
 * and the listener initializes the synthesizer once extraction succeeds. Otherwise the synthesizer
 * is initialized at once and the listener is removed. Both paths pass the effect count and a fixed
 * piano track count, and the success callback unregisters the listener after use.
 */
package com.bratebex.dancingball2.unitylib;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.Log;

import com.djit.android.sdk.extractor.SoundExtractorManager;
import com.mwm.sdk.synthesizer.SynthesizerAppManager;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class SoundSystemLauncherUtils {

    /**
     * Asset folder to extract. Extracted folder is same.
     */
    private static final String ASSET_FOLDER_TO_EXTRACT = "game_audio";

    /**
     * Initial number of piano tracks passed to the synthesizer on initialization.
     */
    private static final int INITIAL_NB_PIANO_TRACK = 7;

    /**
     * Launch the initializer of the synthesizer.
     *
     * @param context Application or activity <code>Context</code>.
     */
    public static void launchSynthesizerInitializer(Context context) {
        // The listener captures only the application context, so a callback that runs after
        // extraction does not hold on to the caller's activity.
        final Context applicationContext = context.getApplicationContext();
        final SoundExtractorManager soundExtractorManager = SoundExtractorManager.Instance.get(applicationContext);
        final SoundExtractorManager.OnSoundExtractorCompletedListener onSoundExtractorListener =
                createOnSoundExtractorListener(applicationContext);
        // The listener is registered before extraction is requested so that its completion
        // callback cannot be missed.
        soundExtractorManager.registerOnSoundExtractorCompletedListener(onSoundExtractorListener);

        final SynthesizerAppManager synthesizerAppManager = SynthesizerAppManager.getInstance();
        // The per-app effect folder is the package name with its dots turned into underscores,
        // e.g. package a.b.c gives a_b_c.
        final String effectFolder = applicationContext.getPackageName().replace(".", "_");
        final String audioFilesExtractedPath = getAudioFilesExtractedPath(context);
        // The spec JSON path is relative to the assets, while the piano and effect folders point
        // into the files directory, mirroring the asset layout under game_audio.
        synthesizerAppManager.initializeSynthesizerSpec(
                context,
                ASSET_FOLDER_TO_EXTRACT + "/" + effectFolder + "/Piano_v3_MWM_no_ext.json",
                audioFilesExtractedPath + "/" + ASSET_FOLDER_TO_EXTRACT + "/piano_v1",
                audioFilesExtractedPath + "/" + ASSET_FOLDER_TO_EXTRACT + "/" + effectFolder + "/effect_v1");

        // When the manager reports that the extracted piano folder needs extracting,
        // initialization is deferred to the listener's success callback.
        if (synthesizerAppManager.needToExtractPianoTiles(audioFilesExtractedPath + "/" + ASSET_FOLDER_TO_EXTRACT + "/piano_v1")) {
            final List<String> filePathsAssetsInput = getAssetFilePaths(applicationContext);
            final List<String> filePathsExtOutput = new ArrayList<>();
            for (final String path : filePathsAssetsInput) {
                // Each output mirrors its asset path under the files directory with .mp3 replaced
                // by .dat, e.g. game_audio/piano_v1/021_127.mp3 becomes <files
                // dir>/game_audio/piano_v1/021_127.dat.
                filePathsExtOutput.add(audioFilesExtractedPath + "/" + path.replace(".mp3", ".dat"));
            }

            soundExtractorManager.extractFromAssets(filePathsAssetsInput, filePathsExtOutput);
        } else {
            // With nothing to extract, the synthesizer is initialized now with 7 effects (only the
            // list size is used here, so the prefix is empty) and INITIAL_NB_PIANO_TRACK tracks.
            synthesizerAppManager.initializeSynthesizer(
                    applicationContext,
                    getEffectAssetFilePaths("").size(),
                    INITIAL_NB_PIANO_TRACK);

            // No extraction will run, so the listener registered above is removed here instead of
            // in its success callback.
            SoundExtractorManager.Instance.get(applicationContext).unregisterOnSoundExtractorCompletedListener(onSoundExtractorListener);
        }
    }

    /**
     * Create an on extraction complete listener.
     *
     * @param applicationContext The application <code>Context</code>.
     * @return The listener.
     */
    private static SoundExtractorManager.OnSoundExtractorCompletedListener createOnSoundExtractorListener(
            final Context applicationContext) {
        return new SoundExtractorManager.OnSoundExtractorCompletedListener() {
            @Override
            public void onSoundExtractorSucceeded(String[] fileNamesInput, String[] fileNamesExtracted) {
                // This is the same initialization as the no-extraction branch, but it runs only
                // once extraction reports success.
                SynthesizerAppManager.getInstance().initializeSynthesizer(applicationContext, getEffectAssetFilePaths("").size(),
                        INITIAL_NB_PIANO_TRACK);
                // The listener removes itself, so it handles a single extraction.
                SoundExtractorManager.Instance.get(applicationContext).unregisterOnSoundExtractorCompletedListener(this);
            }

            @Override
            public void onSoundExtractorFailed(String errorMessage, @Nullable Exception throwable) {
                Log.e("LaunchAppActivity", "onSoundExtractorFailed Error:" + errorMessage, throwable);
                // A failure is not recovered from: it is logged and rethrown as
                // IllegalStateException, and the synthesizer is left uninitialized.
                throw new IllegalStateException("onSoundExtractorFailed Error:" + errorMessage, throwable);
            }
        };
    }


    /**
     * Builds the 95 asset paths to extract: 88 piano samples, followed by the 7 effects in the
     * per-package folder.
     */
    private static List<String> getAssetFilePaths(Context context) {
        final List<String> fileNames = new ArrayList<>();
        final List<String> pianoAssetFilePaths = getPianoAssetFilePaths(ASSET_FOLDER_TO_EXTRACT + "/piano_v1/");
        fileNames.addAll(pianoAssetFilePaths);
        final String effectFolder = context.getPackageName().replace(".", "_");
        final List<String> effectsAssetFilePaths = getEffectAssetFilePaths(ASSET_FOLDER_TO_EXTRACT + "/" + effectFolder + "/effect_v1/");
        fileNames.addAll(effectsAssetFilePaths);
        return fileNames;
    }

    /**
     * Piano sample indexes run from 21 to 108, zero-padded to three digits, giving 88 names from
     * 021_127.mp3 to 108_127.mp3.
     */
    private static List<String> getPianoAssetFilePaths(String folder) {
        final List<String> pianoFileNames = new ArrayList<>();
        for (int i = 21; i < 100; i++) {
            pianoFileNames.add(folder + "0" + i + "_127.mp3");
        }
        for (int i = 100; i < 109; i++) {
            pianoFileNames.add(folder + i + "_127.mp3");
        }
        return pianoFileNames;
    }

    /**
     * This is a fixed list of 7 effect names; callers pass an empty folder when they only need the
     * count.
     */
    private static List<String> getEffectAssetFilePaths(String folder) {
        final List<String> effectFileNames = new ArrayList<>();
        effectFileNames.add(folder + "death5.mp3");
        effectFileNames.add(folder + "interLevel.mp3");
        effectFileNames.add(folder + "SimonPerfectSound_Sparkle.mp3");
        effectFileNames.add(folder + "SimonPerfectSound1.mp3");
        effectFileNames.add(folder + "SimonPerfectSound2.mp3");
        effectFileNames.add(folder + "success_1.mp3");
        effectFileNames.add(folder + "wrong_1.mp3");
        return effectFileNames;
    }

    /**
     * All extracted audio is rooted in the app's internal files directory.
     */
    private static String getAudioFilesExtractedPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    private SoundSystemLauncherUtils() {
    }
}
