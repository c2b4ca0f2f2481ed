/*
 * Stand-in for the synthesizer SDK, an audio engine that is not rebuilt here. It keeps the
 * folders it is given, answers from the disk whether the piano files are extracted, and logs each
 * call. It makes no sound.
 */
package com.mwm.sdk.synthesizer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.File;

public final class SynthesizerAppManager {

    private static final String TAG = "SynthesizerAppManager";
    private static final SynthesizerAppManager INSTANCE = new SynthesizerAppManager();

    private String pianoFolder;
    private String effectFolder;

    public static SynthesizerAppManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application) {
        Log.i(TAG, "initialize " + application.getClass().getSimpleName());
    }

    public void initializeSynthesizerSpec(Context context, String specAssetPath, String pianoFolder,
                                          String effectFolder) {
        this.pianoFolder = pianoFolder;
        this.effectFolder = effectFolder;
    }

    public boolean needToExtractPianoTiles(String folder) {
        return countFiles(folder) == 0;
    }

    public void initializeSynthesizer(Context context, int effectCount, int pianoTrackCount) {
        Log.i(TAG, "initializeSynthesizer effects: " + effectCount + ", piano tracks: " + pianoTrackCount
                + ", piano files: " + countFiles(pianoFolder) + ", effect files: " + countFiles(effectFolder));
    }

    private static int countFiles(String folder) {
        File[] files = new File(folder).listFiles();
        return files == null ? 0 : files.length;
    }

    private SynthesizerAppManager() {
    }
}
