/*
 * Holds one video's metadata and up to eight thumbnail URLs, one for each fixed pixel size.
 * Identity comes from the id alone. optimumUrl converts a requested size in dp to pixels and
 * returns the smallest present thumbnail at least that large. If there is none, it returns the
 * largest smaller thumbnail.
 */
package video.player.bestvideostreamer.model;

import android.content.Context;
import android.util.TypedValue;

import java.util.Arrays;

public class Video {
    /**
     * Thumbnail sizes in pixels. They must stay ascending for Arrays.binarySearch, and position i
     * matches entry i of urls(), so adding a size means changing both.
     */
    private static final int[] SIZES = { 60, 120, 180, 240, 360, 480, 720, 1080 };

    private String id;

    private String thumbnail_60_url;
    private String thumbnail_120_url;
    private String thumbnail_180_url;
    private String thumbnail_240_url;
    private String thumbnail_360_url;
    private String thumbnail_480_url;
    private String thumbnail_720_url;
    private String thumbnail_1080_url;

    private long created_time;
    private int duration;
    private long likes_total;
    private long views_total;

    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbnail_60_url() {
        return thumbnail_60_url;
    }

    public void setThumbnail_60_url(String thumbnail_60_url) {
        this.thumbnail_60_url = thumbnail_60_url;
    }

    public String getThumbnail_120_url() {
        return thumbnail_120_url;
    }

    public void setThumbnail_120_url(String thumbnail_120_url) {
        this.thumbnail_120_url = thumbnail_120_url;
    }

    public String getThumbnail_180_url() {
        return thumbnail_180_url;
    }

    public void setThumbnail_180_url(String thumbnail_180_url) {
        this.thumbnail_180_url = thumbnail_180_url;
    }

    public String getThumbnail_240_url() {
        return thumbnail_240_url;
    }

    public void setThumbnail_240_url(String thumbnail_240_url) {
        this.thumbnail_240_url = thumbnail_240_url;
    }

    public String getThumbnail_360_url() {
        return thumbnail_360_url;
    }

    public void setThumbnail_360_url(String thumbnail_360_url) {
        this.thumbnail_360_url = thumbnail_360_url;
    }

    public String getThumbnail_480_url() {
        return thumbnail_480_url;
    }

    public void setThumbnail_480_url(String thumbnail_480_url) {
        this.thumbnail_480_url = thumbnail_480_url;
    }

    public String getThumbnail_720_url() {
        return thumbnail_720_url;
    }

    public void setThumbnail_720_url(String thumbnail_720_url) {
        this.thumbnail_720_url = thumbnail_720_url;
    }

    public String getThumbnail_1080_url() {
        return thumbnail_1080_url;
    }

    public void setThumbnail_1080_url(String thumbnail_1080_url) {
        this.thumbnail_1080_url = thumbnail_1080_url;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getLikes_total() {
        return likes_total;
    }

    public void setLikes_total(long likes_total) {
        this.likes_total = likes_total;
    }

    public long getViews_total() {
        return views_total;
    }

    public void setViews_total(long views_total) {
        this.views_total = views_total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Video video = (Video) o;

        // A video with a null id equals only itself (through the identity check above), even
        // though hashCode gives every such video 0. Because getClass is compared, a Video never
        // equals a VideoWithFlags with the same id.
        return id != null && id.equals(video.id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id to stay consistent with equals; the thumbnails, counters and subclass
        // flags are ignored.
        int result = 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    /**
     * Built anew on each call in SIZES order, so a null entry means the thumbnail for that size is
     * missing.
     */
    private String[] urls() {
        return new String[] {
                thumbnail_60_url,
                thumbnail_120_url,
                thumbnail_180_url,
                thumbnail_240_url,
                thumbnail_360_url,
                thumbnail_480_url,
                thumbnail_720_url,
                thumbnail_1080_url,
        };
    }

    /**
     * sizeDp is scaled by the display density and rounded. For example, 100 dp at density 2.0
     * gives 200 px.
     */
    public String optimumUrl(Context ctx, int sizeDp) {
        int pxSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                sizeDp, ctx.getResources().getDisplayMetrics()));

        // A miss returns -(insertionPoint) - 1, which the next step turns back into the index of
        // the first size above pxSize. 200 px yields -4, so startIndex becomes 3 (240). Anything
        // above 1080 yields 8, which skips the upward scan.
        int startIndex = Arrays.binarySearch(SIZES, pxSize);

        if (startIndex < 0)
            startIndex = -startIndex - 1;

        int index;
        String[] urls = urls();

        // Look up
        for (index = startIndex; index < SIZES.length; ++index) {
            if (urls[index] != null)
                break;
        }

        if (index < SIZES.length)
            return urls[index];

        // Look down
        for (index = startIndex - 1; index > -1; --index) {
            if (urls[index] != null)
                break;
        }

        if (index > -1)
            return urls[index];

        // If we got here then this video has no thumbnails at all
        return null;
    }
}
