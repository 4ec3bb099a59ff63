/*
 * Single-method callback signalling completion, with no arguments or result.
 */
package video.player.bestvideostreamer.rest;

public interface LoadCallback {

  void onComplete();
}
