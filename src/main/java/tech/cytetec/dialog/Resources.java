/*
 * Maps the app's generated R ids for the dialog ad's default button labels and header drawable
 * onto constants in this package, so dialog code reads them through Resources rather than the
 * app's R class.
 */
package tech.cytetec.dialog;

import video.player.bestvideostreamer.R;

/**
 * Resource id constants for this package: the default button texts and the header image.
 */
public final class Resources {

    public static final class Strings {
        /**
         * Default labels of the dialog's positive and negative buttons.
         */
        public static final int dialog_ad_default_positive = R.string.dialog_ad_default_positive;
        public static final int dialog_ad_default_negative = R.string.dialog_ad_default_negative;
    }

    public static final class Drawables {
        public static final int dialog_ad_header = R.drawable.dialog_ad_header;
    }
}
