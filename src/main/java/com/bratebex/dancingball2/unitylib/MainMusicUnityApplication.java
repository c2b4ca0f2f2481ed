/*
 * Application entry point that, on creation, first runs the base multidex setup, then starts
 * Crashlytics through Fabric and then initializes the synthesizer app manager singleton.
 */
package com.bratebex.dancingball2.unitylib;

import android.support.annotation.Keep;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.mwm.sdk.synthesizer.SynthesizerAppManager;

import io.fabric.sdk.android.Fabric;

@Keep
public class MainMusicUnityApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        SynthesizerAppManager.getInstance().initialize(this);
    }

}
