/*
 * Main screen hosting a TabLayout whose tabs swap fragment pages into one container, with the
 * popular RecyclerView shown only on the first tab. onCreate restores the pages and the selected
 * tab, links the popular loader to the SearchViewModel's favorite and playlist ids, and starts
 * loading the ads. onTabSelected and onTabUnselected then attach and detach pages and rotate
 * through the menu interstitials. An intent carrying EXTRA_EMBED, at creation or through
 * onNewIntent, switches to the playlist and expands its player. Search submits go to
 * SearchActivity, and back presses pass first through a one-time dialog ad.
 */
package video.player.bestvideostreamer.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import tech.cytetec.ad_facade.AdBomb;
import tech.cytetec.dialog.DialogAd;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.ads.AdPlacements;
import video.player.bestvideostreamer.ui.favorites.FavoritesFragment;
import video.player.bestvideostreamer.ui.online.OnlineVideoLoader;
import video.player.bestvideostreamer.ui.playlist.PlaylistFragment;

/**
 * Main screen: the popular list and tabs for the playlist, favorites and settings, a search entry
 * that opens SearchActivity, and the "3sec", menu and dialog ads.
 */
public class MainActivity extends OverlayPermissionActivity
    implements TabLayout.OnTabSelectedListener, SearchView.OnQueryTextListener {

  /**
   * Set by the floating player's open button: show the playlist with the player embedded.
   */
  public static final String EXTRA_EMBED = "bestvideostreamer.EMBED";
  /**
   * Bundle key for the selected tab index, so a recreated screen reopens on the same tab.
   */
  private static final String STATE_SELECTED_TAB = "selected_tab";
  /**
   * Prefix of fragment tags: page i is added as "tab" + i, which onCreate looks up after
   * recreation.
   */
  private static final String TAB_TAG = "tab";

  private TabLayout tlTabs;
  private RecyclerView rvVideos;

  /** Tab index to the fragment it shows; the popular list's tab shows an empty one. */
  private final Fragment[] tabFragments =
      {new Fragment(), new PlaylistFragment(), new FavoritesFragment(), new SettingsFragment()};
  /**
   * Built once in onCreate; onTabSelected cycles through them, starting at nextMenuAd.
   */
  private AdBomb[] menuAds;
  /**
   * Index of the menu ad to try first on the next tab change, always in 0 to menuAds.length - 1.
   */
  private int nextMenuAd = 0;
  /**
   * Created lazily on the first back press and kept afterwards.
   */
  private DialogAd dialogAd;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Views are looked up directly: no ViewBinding class is generated for this screen.
    tlTabs = findViewById(R.id.tl_main_tabs);
    rvVideos = findViewById(R.id.rv_main_popular);
    setSupportActionBar(findViewById(R.id.toolbar));
    ((SearchView) findViewById(R.id.sv_main_search)).setOnQueryTextListener(this);
    // After a recreation the FragmentManager has put back the pages shown before, the selected
    // tab's page attached: they are reused and the tab is selected again without a menu ad.
    for (int i = 0; i < tabFragments.length; i++) {
      Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
      if (restored != null) {
        tabFragments[i] = restored;
      }
    }
    int selectedTab = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_SELECTED_TAB);
    // The tab listener is only added further down, so it is not notified of this select. No page
    // transaction happens here, and on a fresh start tab 0's bare page stays unadded until tab 0
    // is selected again through the listener.
    tlTabs.getTabAt(selectedTab).select();
    // Set by hand because the listener that normally toggles the list's visibility is not
    // registered yet.
    rvVideos.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
    tlTabs.addOnTabSelectedListener(this);

    OnlineVideoLoader popularLoader = new OnlineVideoLoader(this, this);
    rvVideos.setAdapter(popularLoader.getAdapter());
    rvVideos.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    SearchViewModel viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
    // The adapter's favorite and playlist markers follow the view model's LiveData while this
    // activity is at least started.
    viewModel.getFavoriteIds().observe(this, popularLoader.getAdapter()::setFavoriteIds);
    viewModel.getPlaylistIds().observe(this, popularLoader.getAdapter()::setPlaylistIds);
    popularLoader.refresh();

    // Loads now and shows 3 seconds after the screen opens, or once loaded if that takes longer.
    AdBomb threeSecAd = AdPlacements.get3SecAd(this).load();
    rvVideos.postDelayed(threeSecAd::fire, 3000);
    menuAds = AdPlacements.getMenuAds(this);
    for (AdBomb menuAd : menuAds) {
      // Each menu ad starts loading at creation, so one may be ready by the first tab change.
      menuAd.setRepeating().load();
    }
    // Handles EXTRA_EMBED on a fresh launch; intents delivered to an existing instance arrive
    // through onNewIntent instead.
    embedPlayerIfAsked(getIntent());
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Read back in onCreate to select the same tab again.
    outState.putInt(STATE_SELECTED_TAB, tlTabs.getSelectedTabPosition());
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    embedPlayerIfAsked(intent);
  }

  private void embedPlayerIfAsked(Intent intent) {
    if (intent.getBooleanExtra(EXTRA_EMBED, false)) {
      // Selecting tab 1 runs onTabSelected, whose commitNow attaches the PlaylistFragment before
      // expandPlayer is called; it may also show a menu ad. If tab 1 is already selected, its page
      // is already attached. The cast holds because index 1 holds a PlaylistFragment both in the
      // initial array and when restored under the tag "tab1".
      tlTabs.getTabAt(1).select();
      ((PlaylistFragment) tabFragments[1]).expandPlayer();
    }
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    rvVideos.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
    // A page stays attached to this activity once shown, only detached while another tab is
    // selected, so its callbacks that answer after it was left still have their activity.
    Fragment page = tabFragments[tab.getPosition()];
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // A page detached earlier is attached again. A page never shown, including tab 0's bare page,
    // is added under its tag.
    if (page.isDetached()) {
      transaction.attach(page);
    } else {
      transaction.add(R.id.fl_main_fragment_container, page, TAB_TAG + tab.getPosition());
    }
    // commitNow applies the change before this method returns, so the page is in place for callers
    // such as embedPlayerIfAsked.
    transaction.commitNow();
    // Shows the next menu interstitial that is ready; each loads again once it has been shown.
    for (int i = 0; i < menuAds.length; i++) {
      // Example with three ads and nextMenuAd 1: if ad 1 is not ready and ad 2 is, then i is 1, ad
      // 2 fires and nextMenuAd becomes (1 + 1 + 1) % 3 = 0. If no ad is ready, nothing fires and
      // nextMenuAd stays; an empty array skips the loop entirely.
      AdBomb menuAd = menuAds[(nextMenuAd + i) % menuAds.length];
      if (menuAd.isReady()) {
        nextMenuAd = (nextMenuAd + i + 1) % menuAds.length;
        menuAd.fire();
        break;
      }
    }
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {
    Fragment page = tabFragments[tab.getPosition()];
    // Tab 0's bare page may never have been added, so only added pages are detached.
    if (page.isAdded()) {
      getSupportFragmentManager().beginTransaction().detach(page).commitNow();
    }
  }

  /**
   * Selecting the current tab again changes nothing and shows no ad.
   */
  @Override public void onTabReselected(TabLayout.Tab tab) {
  }

  @Override public boolean onQueryTextSubmit(String query) {
    Intent intent = new Intent(this, SearchActivity.class);
    intent.setAction(Intent.ACTION_SEARCH);
    intent.putExtra(SearchManager.QUERY, query);
    startActivity(intent);
    // Returning true marks the query as handled, so the SearchView takes no default action.
    return true;
  }

  @Override public boolean onQueryTextChange(String newText) {
    // Returning false leaves text changes to the SearchView's default handling; nothing is
    // filtered while typing.
    return false;
  }

  @Override public void onBackPressed() {
    // The dialog ad shows once; declining it leaves the screen.
    if (dialogAd == null) {
      dialogAd = DialogAd.create(this);
    }
    // Back falls through to the default when no dialog ad could be created or show() reports it
    // did not show. Otherwise the press only opens the dialog, and the dialog's negative action
    // finishes the screen.
    if (dialogAd == null || !dialogAd.setNegativeAction(this::finish).show()) {
      super.onBackPressed();
    }
  }

  @Override protected View getSnackbarAnchor() {
    // The popular list anchors the overlay-permission denial snackbar.
    return rvVideos;
  }
}
