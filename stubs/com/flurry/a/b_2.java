// Stand-in for the Flurry analytics agent (obfuscated name b_2, builder a_2): no analytics here.
package com.flurry.a;

import android.content.Context;

public class b_2 {
    public static class a_2 {
        /** Log switch. */
        public a_2 a(boolean enabled) {
            return this;
        }

        /** Starts the agent with the app's key. */
        public void a(Context context, String apiKey) {
        }
    }
}
