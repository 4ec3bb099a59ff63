/*
 * Robolectric tests of the custom ads: image download with retries and a reused file, the custom
 * banner and interstitial built from a "link|image URL" unit id, and the interstitial's refusal to
 * show without a link. A local HttpServer on a free port serves a generated PNG and counts hits
 * per path. await polls a condition while idling the main looper, so callbacks from background
 * downloads are delivered. Each test gets a fresh server from setUp, stopped in tearDown.
 */
package tech.cytetec.custom_ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.cytetec.ad_facade.FacadeConfigTest.remoteConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import tech.cytetec.ad_facade.AdBomb;
import tech.cytetec.ad_facade.FacadeConfig;
import tech.cytetec.common.DownloadTask;

@RunWith(RobolectricTestRunner.class)
public class CustomAdsTest {
    /**
     * The link placed before '|' in unit ids; the tests check that a tap opens it.
     */
    private static final String LINK = "https://link.test/offer";

    /**
     * Request counts per path, written on the server's thread and read by the test, hence a
     * concurrent map.
     */
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private HttpServer server;
    private byte[] png;

    /** Serves a small PNG; "/flaky.png" fails twice first and "/broken.png" always fails. */
    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8x8 RGB image encoded as PNG is the body of every successful response.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
        // Port 0 lets the system pick a free port, read back in url().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int hit = hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            // /img.png always succeeds, and /flaky.png succeeds only on its third request, so two
            // retries are needed; every other path gets a 500.
            boolean ok = path.equals("/img.png") || (path.equals("/flaky.png") && hit == 3);
            // A length of -1 sends the 500 with no body.
            exchange.sendResponseHeaders(ok ? 200 : 500, ok ? png.length : -1);
            if (ok) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private int hits(String path) {
        // Zero for paths never requested.
        return hits.containsKey(path) ? hits.get(path).get() : 0;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of about 10 ms each, so roughly five seconds, before the assertion
        // fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Records the downloaded file name, or the failure that DownloadTask reports.
     */
    private static class Result implements DownloadTask.DownloadListener {
        String file;
        boolean failed;

        @Override
        public void onSuccess(String file) {
            this.file = file;
        }

        @Override
        public void onFailure() {
            failed = true;
        }
    }

    @Test
    public void downloadTriesThreeTimesAndReusesItsFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Result first = new Result();
        DownloadTask.start(context, first, url("/flaky.png"));
        await(() -> first.file != null);
        // Two failures, then a success: three requests in all, and the file in filesDir holds
        // exactly the served bytes.
        assertEquals(3, hits("/flaky.png"));
        assertArrayEquals(png, Files.readAllBytes(new File(context.getFilesDir(), first.file).toPath()));

        Result again = new Result();
        DownloadTask.start(context, again, url("/flaky.png"));
        await(() -> again.file != null);
        // The same URL gives back the same file name without a new request; the hit count stays at
        // 3.
        assertEquals(first.file, again.file);
        assertEquals(3, hits("/flaky.png"));

        Result broken = new Result();
        DownloadTask.start(context, broken, url("/broken.png"));
        await(() -> broken.failed);
        // A path that always fails is tried three times before onFailure.
        assertEquals(3, hits("/broken.png"));
    }

    @Test
    public void customBannerShowsTheImageAndOpensItsLinkOnTap() throws Exception {
        // The unit id packs the link and the image URL as CustomAdParams.split expects.
        remoteConfig("banner_b_type", "custom", "banner_b_unit_id", LINK + "|" + url("/img.png"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        FacadeConfig.getInstance(activity).createBanner(activity, "b", container);
        // Waits for the download to finish and the ImageView to get its drawable.
        await(() -> container.getChildCount() == 1
                && ((ImageView) container.getChildAt(0)).getDrawable() != null);
        assertEquals(View.VISIBLE, container.getVisibility());

        container.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The tap opens the link as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(LINK, open.getDataString());
    }

    @Test
    public void customInterstitialShowsTheImageOpensTheLinkAndIsDismissedOnce() throws Exception {
        remoteConfig("interstitial_c_1_type", "custom",
                "interstitial_c_1_unit_id", LINK + "|" + url("/img.png"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] completed = new int[1];
        AdBomb bomb = FacadeConfig.getInstance(activity).createInterstitial(activity, "c")
                .setOnCompletedCallback(() -> completed[0]++)
                .load();
        // Readiness depends on the background download, hence the wait before fire.
        await(bomb::isReady);
        bomb.fire();

        // fire starts Interstitial.Activity. Robolectric only records started activities, so the
        // test builds that activity itself from the recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Interstitial.Activity ad = Robolectric.buildActivity(Interstitial.Activity.class, intent)
                .setup().get();
        View root = ad.findViewById(Resources.Ids.rl_root);
        // The downloaded image becomes the root view's background.
        assertTrue(root.getBackground() instanceof BitmapDrawable);
        root.performClick();
        assertEquals(LINK, shadowOf(ad).getNextStartedActivity().getDataString());

        ad.findViewById(Resources.Ids.fl_close).performClick();
        // Closing and then pressing back both end the ad, yet the completed callback counts a
        // single dismissal.
        ad.onBackPressed();
        assertEquals(1, completed[0]);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void interstitialWithoutALinkReportsFailureInsteadOfOpening() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] failed = new boolean[1];
        // Only the image URL is set; no link is given.
        Interstitial interstitial = new Interstitial(activity).setImageUrl(url("/img.png"))
                .setListener(new CustomAdListener() {
                    @Override
                    public void onLoaded() {
                    }

                    @Override
                    public void onFailed() {
                        failed[0] = true;
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
        interstitial.load();
        await(interstitial::isLoaded);
        // Loading still succeeds, but show returns false, reports onFailed and starts no activity.
        assertFalse(interstitial.show());
        assertTrue(failed[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
