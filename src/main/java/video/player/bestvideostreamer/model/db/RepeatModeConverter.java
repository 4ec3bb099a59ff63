/*
 * Converts a RepeatMode to and from its enum constant name for storage as text, mapping any
 * unrecognised stored name back to NONE.
 */
package video.player.bestvideostreamer.model.db;

import video.player.bestvideostreamer.model.db.entity.RepeatMode;

public class RepeatModeConverter {

    /* Convertors */

    public String toRepeatModeString(RepeatMode repeatMode) {
        return repeatMode.name();
    }

    public RepeatMode toRepeatMode(String repeatModeString) {
        try {
            return RepeatMode.valueOf(repeatModeString);
        } catch (IllegalArgumentException e) {
            // Unknown values fall back to NONE
            return RepeatMode.NONE;
        }
    }

}
