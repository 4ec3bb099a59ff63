/*
 * Starts the AppLovin SDK with the given context through one static call.
 */
package tech.cytetec.ad_facade.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInit {
    public static void initialize(Context context) {
        AppLovinSdk.initializeSdk(context);
    }
}
