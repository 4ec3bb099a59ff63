// Stand-in for the Bugsnag crash reporter (obfuscated name g): no crash reports here.
package com.bugsnag.android;

import android.content.Context;

public class g {
    /** Starts the reporter. */
    public static void a(Context context) {
    }
}
