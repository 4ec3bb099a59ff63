/*
 * Feeds a RecyclerView with pages of online videos, puts native ad slots between them, and ends
 * the list with one footer row that shows loading, a retry prompt or an empty message. The loader
 * pushes each page in through appendVideos and each failure through showLoadError. When the
 * loading footer binds, it calls the loader's onComplete to fetch the next page, and the retry row
 * gets this adapter as its LoadCallback. Favorite and playlist id sets are applied to rows already
 * shown and to every later page. View types are layout resource ids, so onCreateViewHolder
 * inflates the type it is given.
 */
package video.player.bestvideostreamer.ui.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tech.cytetec.ad_facade.facebook.FacebookNativeAds;
import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.VideoWithFlags;
import video.player.bestvideostreamer.rest.LoadCallback;
import video.player.bestvideostreamer.ui.PlayerStarter;
import video.player.bestvideostreamer.ui.viewholder.EmptyViewHolder;
import video.player.bestvideostreamer.ui.viewholder.NativeAdViewHolder;
import video.player.bestvideostreamer.ui.viewholder.RetryViewHolder;

public class OnlineVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements LoadCallback {

	private final Context context;
	private final LayoutInflater inflater;
	private PlayerStarter listener;
	/**
	 * Holds videos and null ad slots in display order; the footer row is not stored but sits at
	 * index videoItems.size().
	 */
	private List<VideoWithFlags> videoItems = new ArrayList<>(60);
	private Set<String> favoriteIds;
	private Set<String> playlistIds;

	/**
	 * Starts true so the loading footer shows before the first page arrives.
	 */
	private boolean hasMore = true;
	private boolean loadFailed = false;

	private LoadCallback videoLoader;
	/**
	 * Stays null when no placement id is given, and then no ad slots are added.
	 */
	private NativeAd nativeAd = null;

	public OnlineVideoAdapter(Context context, String adPlacementId, LoadCallback videoLoader, PlayerStarter listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.videoLoader = videoLoader;
		this.listener = listener;
		if (adPlacementId != null) {
			nativeAd = FacebookNativeAds.loadNativeAd(context, adPlacementId, this::onNativeAdLoaded);
		}
	}

	private void onNativeAdLoaded(Boolean loaded) {
		if (loaded) {
			insertAdSlots();
		}
	}

	// A null entry marks a native ad slot after every two videos.
	private void insertAdSlots() {
		if (!videoItems.isEmpty()) {
			// Slots go at indexes 2, 5, 8 and so on: with five videos a slot enters at 2 and the
			// list grows to six, the next enters at 5 for seven rows, and the loop stops at 8; the
			// <= lets a slot follow a final pair, as appendVideos does.
			for (int i = 2; i <= videoItems.size(); i += 3) {
				videoItems.add(i, null);
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public void onComplete() {
		loadFailed = false;
		notifyItemChanged(videoItems.size());
		videoLoader.onComplete();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(viewType, parent, false);
		if (viewType == R.layout.item_online_video) {
			return new OnlineVideoViewHolder(itemView, listener);
		} else if (viewType == R.layout.item_native_ad) {
			return new NativeAdViewHolder(itemView);
		} else if (viewType == R.layout.item_online_failed) {
			return new RetryViewHolder(itemView, this);
		} else if (viewType == R.layout.item_empty) {
			return new EmptyViewHolder(itemView);
		} else {
			// The loading footer falls through to a plain holder that has nothing to bind.
			return new RecyclerView.ViewHolder(itemView) { };
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof OnlineVideoViewHolder) {
			((OnlineVideoViewHolder) holder).bind(videoItems.get(position));
		} else if (holder instanceof NativeAdViewHolder) {
			((NativeAdViewHolder) holder).bindAd(nativeAd);
		} else if (holder instanceof EmptyViewHolder) {
			((EmptyViewHolder) holder).setMessage(context.getString(R.string.list_empty_message_online));
		} else if (!(holder instanceof RetryViewHolder)) {
			// The loading footer became visible, so the next page is requested.
			if (!videoItems.isEmpty()) {
				// With no videos yet the first page comes from the loader's search or refresh, so
				// binding the footer starts no request.
				videoLoader.onComplete();
			}
		}
	}

	@Override
	public int getItemCount() {
		// A footer row is added unless the list is finished and no load failed, and the max keeps
		// one row for an empty finished list so item_empty can show; 40 items with more pages
		// gives 41, 0 items and nothing more gives 1.
		return Math.max(videoItems.size() + ((!hasMore && !loadFailed) ? 0 : 1), 1);
	}

	@Override
	public int getItemViewType(int position) {
		if (position < videoItems.size()) {
			if (videoItems.get(position) == null) {
				return R.layout.item_native_ad;
			} else {
				return R.layout.item_online_video;
			}
		} else if (hasMore) {
			return (loadFailed ? R.layout.item_online_failed : R.layout.item_online_loading);
		} else {
			return R.layout.item_empty;
		}
	}

	public synchronized void appendVideos(List<VideoWithFlags> list, boolean hasMore) {
		// Reflects the actual favorite status of videos.
		if (favoriteIds != null) {
			for (VideoWithFlags v : list) {
				v.setFavorite(favoriteIds.contains(v.getId()));
			}
		}
		// Reflects the actual playlist status of videos.
		if (playlistIds != null) {
			for (VideoWithFlags v : list) {
				v.setInPlaylist(playlistIds.contains(v.getId()));
			}
		}
		int prevCount = videoItems.size();
		// With the ad ready, a slot follows each video whose addition makes the size 2 mod 3,
		// keeping slots at indexes 2, 5, 8 as insertAdSlots does; at size 4, adding one video
		// gives 5, so a null follows.
		if (nativeAd != null && nativeAd.isAdLoaded()) {
			for (VideoWithFlags v : list) {
				videoItems.add(v);
				if ((videoItems.size() % 3) == 2) {
					videoItems.add(null);
				}
			}
		} else {
			videoItems.addAll(list);
		}
		this.hasMore = hasMore;
		// An empty list showed only the footer row, so everything is redrawn.
		if (prevCount == 0) {
			notifyDataSetChanged();
		} else {
			// The old footer at prevCount is replaced by the new rows and ad slots, plus a new footer
			// when more pages remain.
			notifyItemRemoved(prevCount);
			// With 30 rows, 20 new videos, no ad and more pages left, the footer at 30 is removed
			// and 21 rows are inserted from 30, giving 51 in all.
			notifyItemRangeInserted(prevCount, videoItems.size() - prevCount + (hasMore ? 1 : 0));
		}
	}

	/**
	 * Needs a non-null list. Replaces the stored set, then flips only rows whose flag disagrees
	 * with it and redraws just those positions, skipping null ad slots; appendVideos applies the
	 * same set to each later page.
	 */
	public synchronized void setFavoriteIds(List<String> ids) {
		favoriteIds = new HashSet<>(ids.size());
		favoriteIds.addAll(ids);
		for (int i = 0; i < videoItems.size(); i++) {
			VideoWithFlags item = videoItems.get(i);
			if (item != null) {
				if (item.isFavorite() && !favoriteIds.contains(item.getId())) {
					item.setFavorite(false);
					notifyItemChanged(i);
				} else if (!item.isFavorite() && favoriteIds.contains(item.getId())) {
					item.setFavorite(true);
					notifyItemChanged(i);
				}
			}
		}
	}

	/**
	 * Works as setFavoriteIds does, but for the in-playlist flag.
	 */
	public synchronized void setPlaylistIds(List<String> ids) {
		playlistIds = new HashSet<>(ids.size());
		playlistIds.addAll(ids);
		for (int i = 0; i < videoItems.size(); i++) {
			VideoWithFlags item = videoItems.get(i);
			if (item != null) {
				if (item.isInPlaylist() && !playlistIds.contains(item.getId())) {
					item.setInPlaylist(false);
					notifyItemChanged(i);
				} else if (!item.isInPlaylist() && playlistIds.contains(item.getId())) {
					item.setInPlaylist(true);
					notifyItemChanged(i);
				}
			}
		}
	}

	/**
	 * Marks the footer as failed and redraws it, so getItemViewType turns it into the retry row
	 * while more pages remain.
	 */
	public synchronized void showLoadError() {
		loadFailed = true;
		notifyItemChanged(videoItems.size());
	}
}
