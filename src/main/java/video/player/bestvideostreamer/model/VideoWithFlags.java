/*
 * Adds favorite and in-playlist flags to a Video. These flags take no part in equals or hashCode,
 * which compare only the id and the exact class.
 */
package video.player.bestvideostreamer.model;

public class VideoWithFlags extends Video {
    private boolean favorite;
    private boolean inPlaylist;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isInPlaylist() {
        return inPlaylist;
    }

    public void setInPlaylist(boolean inPlaylist) {
        this.inPlaylist = inPlaylist;
    }
}
