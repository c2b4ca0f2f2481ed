/*
 * Stand-in for the crash reporting SDK's entry point, a service that can't be had here. It logs
 * that crash reporting started with each kit it is given; nothing is reported.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "crash reporting started with " + kit.getClass().getSimpleName());
        }
    }

    private Fabric() {
    }
}
