// Stand-in for the OneSignal push SDK (obfuscated name ak, display enum ak.l): no push here.
package com.onesignal;

import android.content.Context;

public class ak {
    /** How a notification shows while the app is in front. */
    public enum l {
        Notification
    }

    /** Starts the setup for this app. */
    public static Builder b(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder a(l displayOption) {
            return this;
        }

        public Builder a(boolean flag) {
            return this;
        }

        /** Ends the setup. */
        public void a() {
        }
    }
}
