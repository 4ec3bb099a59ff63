/*
 * One action, starting the player service, for whoever can perform it.
 */
package video.player.bestvideostreamer.ui;

public interface PlayerStarter {

  void startPlayerService();
}
