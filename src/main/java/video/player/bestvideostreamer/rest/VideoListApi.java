/*
 * Retrofit requests for a video listing. Both fix the returned fields, the music channel, no live
 * videos and the duration bounds, and page through results with page and limit.
 */
package video.player.bestvideostreamer.rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoListApi {

  @GET("videos?fields=created_time,duration,id,likes_total,thumbnail_60_url,thumbnail_120_url,thumbnail_180_url,thumbnail_240_url,thumbnail_360_url,thumbnail_480_url,thumbnail_720_url,thumbnail_1080_url,title,views_total,&channel=music&flags=no_live&longer_than=1&shorter_than=10&sort=visited-week")
  Call<VideoList> getVideos(@Query("page") int pageIndex, @Query("limit") int size);

  /**
   * Differs from getVideos only in sorting by relevance. encoded = true sends searchTerm as given,
   * so the caller must URL-encode it.
   */
  @GET("videos?fields=created_time,duration,id,likes_total,thumbnail_60_url,thumbnail_120_url,thumbnail_180_url,thumbnail_240_url,thumbnail_360_url,thumbnail_480_url,thumbnail_720_url,thumbnail_1080_url,title,views_total,&channel=music&flags=no_live&longer_than=1&shorter_than=10&sort=relevance")
  Call<VideoList> searchVideos(@Query("page") int pageIndex,
                               @Query("limit") int size,
                               @Query(value = "search", encoded = true) String searchTerm);
}
