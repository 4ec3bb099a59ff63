/*
 * Read-only page holder: getList gives the page's videos, and isHas_more tells whether another
 * page follows.
 */
package video.player.bestvideostreamer.rest;

import java.util.List;

import video.player.bestvideostreamer.model.VideoWithFlags;

/**
 * One page of the video API's answer, filled by Gson from the fields "list" and "has_more".
 */
public class VideoList {
  /**
   * Stays null when the answer has no "list" field, since Gson leaves absent fields at their
   * defaults; in the same way, has_more stays false when absent.
   */
  private List<VideoWithFlags> list;
  private boolean has_more;

  public List<VideoWithFlags> getList() {
    return list;
  }

  public boolean isHas_more() {
    return has_more;
  }
}
