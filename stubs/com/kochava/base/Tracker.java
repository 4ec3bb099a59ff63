// Stand-in for the Kochava attribution Tracker: no tracking here.
package com.kochava.base;

import android.content.Context;

public class Tracker {
    public static void configure(Configuration configuration) {
    }

    public static class Configuration {
        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            return this;
        }
    }
}
