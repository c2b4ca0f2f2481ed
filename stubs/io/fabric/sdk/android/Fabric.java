/*
 * Stand-in for the crash reporting SDK's entry point, a service that can't be had here. It keeps
 * the kits it is given and logs that crash reporting started; nothing is reported.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public final class Fabric {

    private static List<Object> kits;

    public static void with(Context context, Object... kits) {
        Fabric.kits = Arrays.asList(kits);
        for (Object kit : kits) {
            Log.i("Fabric", "crash reporting started with " + kit.getClass().getSimpleName());
        }
    }

    private Fabric() {
    }
}
