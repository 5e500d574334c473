/*
 * Stand-in for the MoPub ad SDK, which is an outside ad service and is not rebuilt here. It serves
 * no ads: it only lets the app's code compile and run.
 */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;

public class MoPub {

    /** There is no ad server to set up, so initialisation finishes at once. */
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     SdkInitializationListener sdkInitializationListener) {
        sdkInitializationListener.onInitializationFinished();
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
