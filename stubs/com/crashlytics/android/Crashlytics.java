/*
 * Stand-in for the crash reporting kit, a service that can't be had here: the kit handed to
 * Fabric.with, with nothing in it.
 */
package com.crashlytics.android;

public class Crashlytics {
}
