// Stand-in for the AppLovin SDK's AppLovinAdSize.
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER,
    INTERSTITIAL
}
