// Stand-in for the Bugsnag crash reporter: no crash reports here.
package com.bugsnag.android;

import android.content.Context;

/**
 * init does nothing here, whereas Bugsnag's starts crash reporting.
 */
public class Bugsnag {
    /** Starts the reporter. */
    public static void init(Context context) {
    }
}
