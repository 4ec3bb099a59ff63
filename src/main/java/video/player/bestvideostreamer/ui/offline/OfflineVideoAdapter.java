/*
 * Feeds a RecyclerView with video rows, native ad rows and, when it has no items, a single row
 * showing an empty-list message. Every ad row shows the same single native ad. Ad slots are added
 * after every second video, either when a list arrives after the ad has loaded or, through the
 * ad-load callback, into the list already shown. Taps come back from video rows through accept and
 * go on to the click consumer. Swipes and drags edit items directly and notify the view.
 */
package video.player.bestvideostreamer.ui.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tech.cytetec.ad_facade.facebook.FacebookNativeAds;
import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.ui.touch.ItemTouchListener;
import video.player.bestvideostreamer.ui.viewholder.EmptyViewHolder;
import video.player.bestvideostreamer.ui.viewholder.NativeAdViewHolder;
import video.player.bestvideostreamer.util.Utils;

public class OfflineVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Consumer<Video>, ItemTouchListener {

    private final String emptyMessage;

    // Videos, with Integer entries marking native ad slots
    private List<Object> items = new ArrayList<>(30);
    private final Consumer<Video> clickListener;
    private final LayoutInflater inflater;
    /**
     * Only set when a placement ID is given and null otherwise, in which case no ad rows are ever
     * added.
     */
    private NativeAd nativeAd = null;

    public OfflineVideoAdapter(Context context, String listAdPlacementId, String customEmptyMessage, @NonNull Consumer<Video> clickListener) {

        this.inflater = LayoutInflater.from(context);
        this.emptyMessage = customEmptyMessage;
        this.clickListener = clickListener;
        if (listAdPlacementId != null) this.nativeAd = FacebookNativeAds.loadNativeAd(context, listAdPlacementId, this::onAdLoaded);
    }

    private void onAdLoaded(Boolean isLoaded) {

        if (isLoaded) insertAdPlaceholders();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types are layout resource IDs from getItemViewType, so the type is inflated
        // directly before the holder is chosen.
        View view = inflater.inflate(viewType, parent, false);
        if (viewType == R.layout.item_native_ad) {
            return new NativeAdViewHolder(view);
        }
        if (viewType == R.layout.item_offline_video) {
            return new OfflineVideoViewHolder(view, this);
        }
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OfflineVideoViewHolder) {
            OfflineVideoViewHolder videoHolder = (OfflineVideoViewHolder)holder;
            videoHolder.bind((Video)items.get(position));
        }
        else if (holder instanceof NativeAdViewHolder){
            NativeAdViewHolder adHolder = (NativeAdViewHolder)holder;
            adHolder.bindAd(nativeAd);
        }
        else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.setMessage(emptyMessage);
        }
    }

    @Override
    public int getItemCount() {

        // With no items this is 1, and position 0 then gets the empty-message row from
        // getItemViewType.
        return Math.max(items.size(), 1);
    }

    @Override
    public int getItemViewType(int position) {

        if (position < items.size()) {
            if (items.get(position) instanceof Integer) {
                return R.layout.item_native_ad;
            }
            else {
                return R.layout.item_offline_video;
            }
        }
        else {
            return R.layout.item_empty;
        }
    }

    @SuppressWarnings("unchecked")
    public void setVideos(List<Video> videos) {

        // If Utils reports the lists equal for their Video entries, the current items and ad
        // slots are kept.
        if (Utils.listsEqualByType(this.items, videos, Video.class)) return;
        this.items.clear();
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            for (int i = 0; i < videos.size(); i++) {
                items.add(videos.get(i));
                // Adds a slot after each odd index, so four videos give v0, v1, ad, v2, v3, ad.
                if (i % 2 == 1) items.add(0);
            }
        }
        else {
            items.addAll(videos);
        }
        notifyDataSetChanged();
    }

    private void insertAdPlaceholders() {

        // Inserts at 2, 5, 8 and so on, counting slots already added, so three videos become v0,
        // v1, ad, v2. Because the bound uses the growing size, a slot can also land at the very
        // end, so four videos end in an ad.
        for (int i = 2; i <= items.size(); i+=3) {
            items.add(i, 0);
        }
        notifyDataSetChanged();
    }

    @Override
    public void accept(Video video) {

        onVideoClicked(video);
    }

    public void onVideoClicked(Video video) {

        if (clickListener != null) clickListener.accept(video);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {

        // The same index is used to remove the item and to notify the adapter, so the data and the
        // view stay in step. The last item's row stays as the empty-message row.
        int i = viewHolder.getAdapterPosition();
        items.remove(i);
        if (items.isEmpty()) {
            notifyItemChanged(i);
        } else {
            notifyItemRemoved(i);
        }
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        int fromPos = viewHolder.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        // Moves the entry one step at a time with adjacent swaps, so the entries in between shift
        // back by one. Moving 1 to 3 swaps (1,2) then (2,3), turning a, b, c, d into a, c, d, b.
        // Ad slots move like any other entry.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(items, i, i + 1);
            }
        }
        else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPos, toPos);
    }
}
