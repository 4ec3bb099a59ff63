/*
 * Exposes the app's generated R ids for the custom interstitial under this package's own names.
 * Code here reads Resources.Layouts and Resources.Ids rather than the app's R class, and
 * CustomAdsTest looks up the root and close views by these ids.
 */
package tech.cytetec.custom_ads;

import video.player.bestvideostreamer.R;

/**
 * Resource id constants for this package: the interstitial activity's layout and views.
 */
public final class Resources {

    public static final class Layouts {
        public static final int activity_interstitial = R.layout.activity_interstitial;
    }

    public static final class Ids {
        public static final int rl_root = R.id.rl_root;
        public static final int fl_close = R.id.fl_close;
    }
}
