/*
 * Reads the installed package's versionCode; an unknown package name surfaces as
 * NameNotFoundException for the caller to handle.
 */
package com.raldatix.localplacessearch.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GcmRegisteration {

    /**
     * The app's versionCode from its manifest.
     */
    public static int getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
