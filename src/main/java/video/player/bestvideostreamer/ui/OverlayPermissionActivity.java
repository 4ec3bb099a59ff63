/*
 * Base screen that starts PlayerService only behind the overlay permission. startPlayerService
 * starts the service at once when Utils.canDrawOverlays allows it. Otherwise a dialog either sends
 * the user to the system overlay settings for this package or shows a denial snackbar. The
 * settings screen's result returns through onActivityResult, which calls startPlayerService again
 * on success, so the check and the start stay in one place. Subclasses only supply the view the
 * snackbar anchors to.
 */
package video.player.bestvideostreamer.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.service.PlayerService;
import video.player.bestvideostreamer.util.Utils;

/**
 * A screen that starts the player service, asking for the overlay permission first when it is not
 * held.
 */
public abstract class OverlayPermissionActivity extends AppCompatActivity implements PlayerStarter {

  @Override public void startPlayerService() {
    // The service starts only when overlay permission is held; otherwise a non-cancelable dialog
    // offers the settings screen or shows the denied snackbar.
    if (Utils.canDrawOverlays(this)) {
      Intent startIntent = new Intent(this, PlayerService.class);
      startService(startIntent);
    } else {
      new AlertDialog.Builder(this).setTitle(R.string.overlay_dialog_title)
          .setMessage(R.string.overlay_dialog_message)
          .setCancelable(false)
          .setPositiveButton(R.string.overlay_dialog_positive, this::requestOverlayPermission)
          .setNegativeButton(R.string.overlay_dialog_negative, this::onOverlayDialogDeclined)
          .create()
          .show();
    }
  }

  private void requestOverlayPermission(DialogInterface dialog, int which) {
    // The "package:" URI opens the setting for this app only. This path runs only on API 23 and
    // up, where the action exists, because canDrawOverlays returns true below that level.
    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Uri.parse("package:" + getPackageName()));
    // Request code 321 must match the check in onActivityResult.
    startActivityForResult(intent, 321);
  }

  private void onOverlayDialogDeclined(DialogInterface dialog, int which) {
    showOverlayDeniedSnackbar();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for other request codes are ignored here.
    if (requestCode == 321) {
      // Permission is checked again here because the user may leave settings without granting it.
      if (Utils.canDrawOverlays(this)) {
        Log.d("Abr/SearchActivity", "overlay permission is granted.");
        // startPlayerService checks again and now takes the direct start branch.
        startPlayerService();
      } else {
        Log.w("Abr/SearchActivity", "overlay permission is NOT granted.");
        showOverlayDeniedSnackbar();
      }
    }
  }

  private void showOverlayDeniedSnackbar() {
    // Snackbar.make searches up from the subclass's anchor view for a parent to attach to.
    Snackbar.make(getSnackbarAnchor(), R.string.overlay_permission_denied, Snackbar.LENGTH_SHORT).show();
  }

  /** The view the denied snackbar is shown from. */
  protected abstract View getSnackbarAnchor();
}
