/*
 * Downloads a URL into a private app file on a background thread and reports the file name on the
 * main thread. doInBackground first looks for a file name stored under the URL's MD5 in shared
 * preferences. If none is found, it streams the URL into a timestamp-named file, trying up to
 * three times, and stores the name on success. onPostExecute reports a null result as a failure
 * and any other result as a success.
 */
package tech.cytetec.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, Void, String> {

    public interface DownloadListener {
        void onSuccess(String file);
        void onFailure();
    }

    private final Context context;
    private final DownloadListener listener;
    /**
     * Set to false by start, the only caller of the private constructor, so the cache is checked
     * on every download started there.
     */
    private final boolean ignoreCache;

    private DownloadTask(Context context, DownloadListener listener, boolean ignoreCache) {
        this.context = context;
        this.listener = listener;
        this.ignoreCache = ignoreCache;
    }

    /**
     * Starts a background download into a private app file. Successful downloads are
     * remembered per url, so later calls for the same url reuse the local copy.
     *
     * @param context Android context.
     * @param listener Called to notify of download success or failure.
     * @param url URL to download.
     */
    public static void start(Context context, DownloadListener listener, String url) {
        DownloadTask task = new DownloadTask(context, listener, false);
        task.execute(url);
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("commons_download_prefs", Context.MODE_PRIVATE);
    }

    private String readCache(String url) {
        if (url != null) {
            // The key is the hex MD5 digest of the URL, so every URL maps to a fixed-length key.
            String key = OakUtils.md5(url);
            return getPrefs().getString(key, null);
        } else {
            return null;
        }
    }

    private void saveCache(String url, String filePath) {
        // apply writes to disk in the background, but the new value is visible to readers in this
        // process at once.
        getPrefs().edit().putString(OakUtils.md5(url), filePath).apply();
    }

    @Override
    protected String doInBackground(String... params) {
        String url = params[0];

        // Early return for cached copies.
        if (!ignoreCache) {
            // On a hit, the stored file name is returned and reaches the listener as a success.
            String cachedFile = readCache(url);
            if (cachedFile != null) {
                return cachedFile;
            }
        }

        if (params.length == 0) {
            return null;
        }

        URL urlObj;
        try {
            urlObj = new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }

        // Prepare a tmp file to copy to.
        String tmpName = "download_" + System.currentTimeMillis() + ".tmp";
        // Each attempt opens a new connection and rewrites the same tmp file from the start, since
        // MODE_PRIVATE truncates it.
        int attempts = 0;

        while (attempts < 3) {
            InputStream in = null;
            OutputStream out = null;

            try {
                URLConnection urlConnection = urlObj.openConnection();
                urlConnection.connect();

                in = urlConnection.getInputStream();
                out = context.openFileOutput(tmpName, Context.MODE_PRIVATE);

                byte data[] = new byte[1024];
                int count;
                // read returns -1 at end of stream, which ends the copy.
                while ((count = in.read(data)) > -1) {
                    out.write(data, 0, count);
                }

                in.close();
                out.flush();
                out.close();

                // Only a complete copy is cached, so a failed attempt leaves no entry.
                saveCache(url, tmpName);

                return tmpName;
            } catch (IOException e) {
                // An I/O failure is logged and the loop retries; after the third failure the
                // method returns null.
                Log.w("Abr/DownloadTask", "load attempt failed.");
            } finally {
                // Closing again after the explicit closes is harmless, and it covers the paths
                // where an exception skipped them.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            attempts++;
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        deliverResult(s);
    }

    /**
     * With a null listener the result is dropped.
     */
    protected void deliverResult(String s) {
        if (listener != null) {
            if (s == null) {
                listener.onFailure();
            } else {
                listener.onSuccess(s);
            }
        }
    }

}
