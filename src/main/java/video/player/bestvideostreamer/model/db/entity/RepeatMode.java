/*
 * Lists the three repeat modes that PlayConfig stores and cycles through.
 */
package video.player.bestvideostreamer.model.db.entity;

public enum RepeatMode {
    NONE, SINGLE, ALL
}
