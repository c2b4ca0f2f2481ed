/*
 * Builds a plain-text report of app and device details, one "label: value" line each, used in a
 * support mail body. Locale codes are cut to two letters, version details come from the package
 * manager with fallbacks, and device details come from android.os.Build.
 */
package com.bratebex.dancingball2.unitylib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

final class DeviceInformation {

    /**
     * Every line, including the last, ends in a newline, and an empty line separates the app
     * fields from the OS and device fields.
     */
    static String get(Context context) {
        String language = Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault());
        // Codes longer than two letters are cut, e.g. a three-letter language fil becomes fi; an
        // empty code stays empty.
        if (language.length() > 2) {
            language = language.substring(0, 2);
        }
        String country = Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());
        // The country gets the same cut, e.g. a numeric region 419 becomes 41.
        if (country.length() > 2) {
            country = country.substring(0, 2);
        }

        return "app name: "
                + context.getString(context.getApplicationInfo().labelRes)
                + "\n"
                + "app version code: "
                + getAppVersionCode(context)
                + "\n"
                + "app version name: "
                + getAppVersionName(context)
                + "\n"
                + "package name: "
                + context.getPackageName()
                + "\n"
                + "country: "
                + country
                + "\n"
                + "language: "
                + language
                + "\n"
                + "\n"
                + "os: Android"
                + "\n"
                + "osVersion: "
                + Build.VERSION.RELEASE
                + "\n"
                + "sdk: "
                + Build.VERSION.SDK_INT
                + "\n"
                + "os name: "
                + Build.DISPLAY
                + "\n"
                + "device name: "
                + Build.DEVICE
                + "\n"
                + "device version: "
                + Build.VERSION.INCREMENTAL
                + "\n"
                + "device model: "
                + Build.MODEL
                + "\n"
                + "device brand: "
                + Build.BRAND
                + "\n";
    }

    /**
     * Falls back to the placeholder text if the package manager cannot find this app's own
     * package; a null versionName is printed as "null" by the concatenation.
     */
    private static String getAppVersionName(Context context) {
        String versionName = "unknown version name";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionName;
    }

    /**
     * Returns -1 when the package lookup fails, and otherwise returns the integer versionCode
     * field.
     */
    private static int getAppVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

}
