// Stand-in for the OneSignal push SDK: no push here.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** How a notification shows while the app is in front. */
    public enum OSInFocusDisplayOption {
        Notification
    }

    /** Starts the setup for this app. */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /** Ends the setup. */
        public void init() {
        }
    }
}
