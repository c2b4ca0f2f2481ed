/*
 * Stand-in for the sound extraction SDK. It copies each asset to its output path as it is: it
 * decodes nothing. Listeners are told of the result on the calling thread.
 */
package com.djit.android.sdk.extractor;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class SoundExtractorManager {

    public interface OnSoundExtractorCompletedListener {

        void onSoundExtractorSucceeded(String[] fileNamesInput, String[] fileNamesExtracted);

        void onSoundExtractorFailed(String errorMessage, @Nullable Exception throwable);
    }

    public static final class Instance {

        private static SoundExtractorManager manager;

        /**
         * One manager for the application; a new application gets a new one.
         */
        public static synchronized SoundExtractorManager get(Context context) {
            Context applicationContext = context.getApplicationContext();
            if (manager == null || manager.context != applicationContext) {
                manager = new SoundExtractorManager(applicationContext);
            }
            return manager;
        }

        private Instance() {
        }
    }

    private final Context context;
    private final List<OnSoundExtractorCompletedListener> listeners = new ArrayList<>();

    private SoundExtractorManager(Context context) {
        this.context = context;
    }

    public void registerOnSoundExtractorCompletedListener(OnSoundExtractorCompletedListener listener) {
        listeners.add(listener);
    }

    public void unregisterOnSoundExtractorCompletedListener(OnSoundExtractorCompletedListener listener) {
        listeners.remove(listener);
    }

    public void extractFromAssets(List<String> assetPaths, List<String> outputPaths) {
        byte[] buffer = new byte[8192];
        for (int i = 0; i < assetPaths.size(); i++) {
            File output = new File(outputPaths.get(i));
            try (InputStream in = context.getAssets().open(assetPaths.get(i))) {
                // Where a folder can't be made, opening the output fails below.
                output.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(output)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                for (OnSoundExtractorCompletedListener listener : new ArrayList<>(listeners)) {
                    listener.onSoundExtractorFailed("can't extract " + assetPaths.get(i) + " to " + output, e);
                }
                return;
            }
        }
        String[] input = assetPaths.toArray(new String[0]);
        String[] extracted = outputPaths.toArray(new String[0]);
        for (OnSoundExtractorCompletedListener listener : new ArrayList<>(listeners)) {
            listener.onSoundExtractorSucceeded(input, extracted);
        }
    }
}
