/*
 * Keeps track of the video being played, reports it to one listener, and asks for the next video
 * when playback ends. Every change of video goes through setCurrentVideo. That includes the
 * results that loadCurrentVideo and the end event ask the config repository for, which come back
 * through accept. The nextPending flag is shared between the end and start events, so one finished
 * video requests at most one next video.
 */
package video.player.bestvideostreamer.ui;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.HashMap;

import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;

public class AutoPlayer extends com.b.a.a.a.b_2
    implements Consumer<Video>, com.b.a.a.a.b_2.b_3 {

  private Video currentVideo;
  private Consumer<Video> listener;
  private PlayConfig.Repository configRepository;
  /**
   * Set when a next video has been requested, and cleared by the following start event.
   */
  private boolean nextPending;

  public AutoPlayer(Context context) {
    super(context);
    initPlayer();
  }

  /**
   * Runs from the constructor, so events from the first playback already reach this object's a
   * method.
   */
  private void initPlayer() {
    setPlayWhenReady(true);
    setEventListener(this);
  }

  /**
   * A listener added after a video is already current receives it at once instead of waiting for
   * the next change.
   */
  public void setListener(Consumer<Video> listener) {
    this.listener = listener;
    if (listener != null && currentVideo != null) {
      listener.accept(currentVideo);
    }
  }

  public void setCurrentVideo(Video video) {
    currentVideo = video;
    if (video != null) {
      a(video.getId());
    }
    // The listener is called even when video is null, so it must accept null.
    if (listener != null) {
      listener.accept(video);
    }
  }

  public void loadCurrentVideo() {
    getConfigRepository().getCurrentVideo(this);
  }

  /**
   * Created on first use and kept, so every later call returns the same repository.
   */
  public PlayConfig.Repository getConfigRepository() {
    if (configRepository == null) {
      configRepository = new PlayConfig.Repository(getContext());
    }
    return configRepository;
  }

  @Override public void accept(Video video) {
    setCurrentVideo(video);
  }

  /**
   * Names are compared without regard to case, so "START", "Started" and "video_start" all clear
   * the flag.
   */
  @Override public void a(String event, HashMap<String, String> debugState) {
    if (event.equalsIgnoreCase("start")
        || event.equalsIgnoreCase("started")
        || event.equalsIgnoreCase("video_start")) {
      nextPending = false;
    }
    if (event.equalsIgnoreCase("end")
        || event.equalsIgnoreCase("ended")
        || event.equalsIgnoreCase("video_end")) {
      // advance only once per finished video
      if (!nextPending) {
        nextPending = true;
        getConfigRepository().next(this);
      }
    }
  }
}
