/*
 * Reads the stored PlayConfig off the main thread, then switches the service's always-on mode on
 * the main thread.
 */
package video.player.bestvideostreamer.service;

import android.os.AsyncTask;

import video.player.bestvideostreamer.model.db.Db;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;

public class AlwaysOnCheckTask extends AsyncTask<Void, Void, Boolean> {

  private PlayerService service;

  public AlwaysOnCheckTask(PlayerService service) {
    this.service = service;
  }

  @Override
  protected Boolean doInBackground(Void... voids) {
    PlayConfig playConfig = Db.getInstance(service).getPlayConfigDao().select();
    // A missing config counts as always-on.
    return playConfig == null || playConfig.isAlwaysOn();
  }

  @Override
  protected void onPostExecute(Boolean alwaysOn) {
    if (alwaysOn) {
      service.enableAlwaysOn();
    } else {
      service.disableAlwaysOn();
    }
  }
}
