/*
 * Tests OnlineVideoLoader's adapter inside a bare AppCompatActivity, with the video.api.url system
 * property pointing at a local HTTP server. showList builds the RecyclerView, attaches the
 * loader's adapter and calls refresh. Pages arrive asynchronously, so tests await item counts
 * before they assert. Three tests serve VideoApiServer's data set, and the retry test serves its
 * own pages with the JDK HttpServer. The @After hook clears the property and the Remote Config
 * defaults, then stops whichever server the test stored in stop.
 */
package video.player.bestvideostreamer.ui.online;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static video.player.bestvideostreamer.ui.FragmentHost.await;
import static video.player.bestvideostreamer.ui.FragmentHost.notifiedCount;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.stub.VideoApiServer;

/** The popular list as MainActivity joins it: a loader whose adapter fills a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class OnlineVideoLoaderTest {

  private RecyclerView list;
  /**
   * Every test has to assign this before it ends, because stopServer always runs it.
   */
  private Runnable stop;

  @After
  public void stopServer() {
    System.clearProperty("video.api.url");
    FirebaseRemoteConfig.getInstance().setDefaults(new HashMap<>());
    stop.run();
  }

  private OnlineVideoLoader showList(String apiUrl) {
    System.setProperty("video.api.url", apiUrl);
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    list = new RecyclerView(host);
    list.setLayoutManager(new LinearLayoutManager(host));
    host.setContentView(list);
    OnlineVideoLoader loader = new OnlineVideoLoader(host, () -> { });
    list.setAdapter(loader.getAdapter());
    loader.refresh();
    return loader;
  }

  private int type(int position) {
    return list.getAdapter().getItemViewType(position);
  }

  /**
   * Scrolls first, because findViewHolderForAdapterPosition gives null for a row that has not been
   * laid out, and then waits until the row is bound.
   */
  private String title(int position) {
    list.scrollToPosition(position);
    await(() -> list.findViewHolderForAdapterPosition(position) != null);
    return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
        .findViewById(R.id.tv_online_title)).getText().toString();
  }

  @Test
  public void bindingTheLoadingRowAppendsTheNextPageInOrderUntilTheLast() throws Exception {
    VideoApiServer server = VideoApiServer.start(0, Paths.get(VideoApiServer.DATA));
    stop = server::stop;
    showList(server.url());
    // 21 is the first page's 20 videos plus the loading row, which sits at position 20.
    await(() -> list.getAdapter().getItemCount() == 21);
    assertEquals(R.layout.item_online_loading, type(20));
    assertEquals("City Lights Electro Pop", title(2));

    // Binding the loading row asks for the next page. The last page adds 10 videos and no loading
    // row, so the list ends at 30 items and position 29 is a video.
    list.scrollToPosition(20);
    await(() -> list.getAdapter().getItemCount() == 30);
    assertEquals(R.layout.item_online_video, type(29));
    assertEquals("Country Road Ballad", title(19));
    assertEquals("Acoustic Morning Session", title(20));
    assertEquals("Children Song Sing Along", title(29));
    assertEquals(30, list.getAdapter().getItemCount());
  }

  @Test
  public void laterPagesGetTheirAdSlotsAndARecycledAdRowKeepsOneAdChoicesView() throws Exception {
    FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("native_list_type", "facebook"));
    VideoApiServer server = VideoApiServer.start(0, Paths.get(VideoApiServer.DATA));
    stop = server::stop;
    showList(server.url());
    // 20 videos with an ad slot after every two, then the loading row.
    await(() -> list.getAdapter().getItemCount() == 31);
    AtomicInteger notified = notifiedCount(list.getAdapter());
    list.scrollToPosition(30);
    // Page 2's 10 videos get 5 ad slots. That makes 31 - 1 loading row + 10 + 5 = 45, with an ad
    // slot last at position 44 and no loading row after it.
    await(() -> list.getAdapter().getItemCount() == 45);
    assertEquals(45, notified.get());
    assertEquals("Children Song Sing Along", title(43));
    assertEquals(R.layout.item_native_ad, type(44));

    list.scrollToPosition(44);
    await(() -> list.findViewHolderForAdapterPosition(44) != null);
    RecyclerView.ViewHolder ad = list.findViewHolderForAdapterPosition(44);
    // Binds the same holder a second time, so the assertion checks that rebinding leaves one
    // AdChoices view rather than adding another.
    list.getAdapter().bindViewHolder(ad, 44);
    assertEquals(1, ((ViewGroup) ad.itemView.findViewById(R.id.fl_list_native_ad_choices_container))
        .getChildCount());
  }

  @Test
  public void aRefreshDuringARequestShowsNoErrorForTheCancelledOne() throws Exception {
    VideoApiServer server = VideoApiServer.start(0, Paths.get(VideoApiServer.DATA));
    stop = server::stop;
    // A second refresh right after the first, while the first request is still open.
    showList(server.url()).refresh();
    await(() -> list.getAdapter().getItemCount() == 21);
    // Allows about 200 ms, ten passes of a 20 ms sleep each followed by an await, for the earlier
    // request to come back. The loading row must still be at position 20, not an error row.
    for (int i = 0; i < 10; i++) {
      Thread.sleep(20);
      await(() -> true);
    }
    assertEquals(R.layout.item_online_loading, type(20));
  }

  @Test
  public void aFailedPageShowsTheRetryRowAndRetryAsksForThatPageAgain() throws Exception {
    // Page 1 holds one video and more follow; page 2 fails once, then holds the last video.
    List<String> pages = new ArrayList<>();
    // Listens on loopback at port 0, so the system picks a free port, which is read back for the
    // URL below.
    HttpServer server = HttpServer.create(
        new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/videos", exchange -> {
      String page = exchange.getRequestURI().getQuery().replaceAll(".*[?&]page=(\\d+).*", "$1");
      pages.add(page);
      // The second request, which is page 2 the first time, gets "{}" with status 500. Any later
      // page-2 request gets the last video with has_more false.
      String body = page.equals("1") ? "{\"list\":[{\"id\":\"a\",\"title\":\"A\"}],\"has_more\":true}"
          : pages.size() == 2 ? "{}" : "{\"list\":[{\"id\":\"b\",\"title\":\"B\"}],\"has_more\":false}";
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(pages.size() == 2 ? 500 : 200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    stop = () -> server.stop(0);
    showList("http://127.0.0.1:" + server.getAddress().getPort() + "/");

    // After page 2 fails, position 1 becomes the failed row. The wait also requires its retry
    // button to be bound before it is clicked.
    await(() -> list.getAdapter().getItemCount() == 2 && type(1) == R.layout.item_online_failed
        && list.findViewHolderForAdapterPosition(1) != null
        && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_retry) != null);
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_retry).performClick();
    await(() -> list.getAdapter().getItemCount() == 2 && type(1) == R.layout.item_online_video);
    // Page 2 was requested twice: once failing and once on retry.
    assertEquals(asList("1", "2", "2"), pages);
    assertEquals(asList("A", "B"), asList(title(0), title(1)));
  }
}
