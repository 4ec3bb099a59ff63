/*
 * Fetches pages of 20 videos from a REST service with Retrofit and pushes each result into the
 * adapter it creates and owns. search and refresh reset to page 1, with or without an encoded
 * query, and start a request. The adapter calls onComplete again when its loading footer binds or
 * its retry row is used. The call field holds the single request in flight and is cleared when it
 * ends, which lets the next onComplete start another.
 */
package video.player.bestvideostreamer.ui.online;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import video.player.bestvideostreamer.ads.AdPlacements;
import video.player.bestvideostreamer.rest.LoadCallback;
import video.player.bestvideostreamer.rest.VideoList;
import video.player.bestvideostreamer.rest.VideoListApi;
import video.player.bestvideostreamer.ui.PlayerStarter;

public class OnlineVideoLoader implements LoadCallback {

	// The system property video.api.url points the loader at another server, such as the stand-in.
	private VideoListApi api = new Retrofit.Builder()
			.baseUrl(System.getProperty("video.api.url", "https://api.dailymotion.com/"))
			.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
			.build()
			.create(VideoListApi.class);

	private OnlineVideoAdapter adapter;
	private Call<VideoList> call;

	private String query;
	private int nextPage;

	public OnlineVideoLoader(Context context, PlayerStarter listener) {
		adapter = new OnlineVideoAdapter(context, AdPlacements.getListPlacementId(context), this, listener);
	}

	public OnlineVideoAdapter getAdapter() {
		return adapter;
	}

	public void search(String query) {
		if (call != null) {
			call.cancel();
			call = null;
		}
		this.nextPage = 1;
		// Encoding is done once here so createRequest can pass the query unchanged; if encoding
		// throws, the previous query is kept.
		try {
			this.query = URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("VideoLoaderImpl", "UTF-8 is not supported.", e);
		}
		onComplete();
	}

	public void refresh() {
		if (call != null) {
			call.cancel();
			call = null;
		}
		this.nextPage = 1;
		// A null query makes createRequest use the plain listing instead of search.
		this.query = null;
		onComplete();
	}

	private Call<VideoList> createRequest() {
		Log.d("VideoLoaderImpl", String.format("creating request, nextPage = %d, query = %s", nextPage, query));
		if (query == null) {
			return api.getVideos(nextPage, 20);
		} else {
			return api.searchVideos(nextPage, 20, query);
		}
	}

	@Override
	public void onComplete() {
		// Only one request runs at a time.
		if (call == null) {
			call = createRequest();
			call.enqueue(new Callback<VideoList>() {
				@Override
				public void onResponse(Call<VideoList> call, Response<VideoList> response) {
					if (response.isSuccessful()) {
						Log.d("VideoLoaderImpl", "response received.");
						VideoList list = response.body();
						// nextPage advances only on success, so after a failure the retry asks for
						// the same page.
						adapter.appendVideos(list.getList(), list.isHas_more());
						nextPage++;
					} else {
						Log.w("VideoLoaderImpl", "request failed with response code:" + response.code());
						adapter.showLoadError();
					}
					// Clearing the field lets the next footer bind start the following page.
					OnlineVideoLoader.this.call = null;
				}

				@Override
				public void onFailure(Call<VideoList> call, Throwable t) {
					// A cancelled request was replaced or dropped on purpose, and call may hold its
					// successor.
					if (call.isCanceled()) {
						return;
					}
					Log.w("VideoLoaderImpl", "request failed with exception.", t);
					adapter.showLoadError();
					OnlineVideoLoader.this.call = null;
				}
			});
		}
	}

	/**
	 * Stops any request in flight; the next onComplete starts a fresh one for the current page and
	 * query.
	 */
	public void cancel() {
		if (call != null) {
			call.cancel();
			call = null;
		}
	}
}
