// Stand-in for the Flurry analytics agent: no analytics here.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        /** Starts the agent with the app's key. */
        public void build(Context context, String apiKey) {
        }
    }
}
