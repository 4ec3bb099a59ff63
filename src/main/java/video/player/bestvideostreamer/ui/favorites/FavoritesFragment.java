/*
 * Shows the user's favorite videos in a list and starts playback when one is tapped. Favorites
 * arrive from the view model's LiveData, are mapped to videos and handed to an adapter that lives
 * as long as the fragment. Swipes and drags pass from an ItemTouchHelper through ItemTouchCallback
 * and FavoritesTouchListener, which updates the stored favorites, and then on to the adapter. A
 * tap comes back from the adapter to accept, which sets the current video in the play-config
 * repository. It passes startPlayerOnHost as the callback that asks the host activity to start the
 * player service.
 */
package video.player.bestvideostreamer.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.LinkedList;
import java.util.List;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.ads.AdPlacements;
import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.ui.PlayerStarter;
import video.player.bestvideostreamer.ui.SearchViewModel;
import video.player.bestvideostreamer.ui.offline.OfflineVideoAdapter;
import video.player.bestvideostreamer.ui.touch.ItemTouchCallback;

@SuppressWarnings("unused")
public class FavoritesFragment extends Fragment implements Consumer<Video> {

    private PlayConfig.Repository repository;
    private SearchViewModel viewModel;
    private OfflineVideoAdapter adapter;

    @BindView(R.id.rv_favorites)
    RecyclerView rvVideos;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        // Built here rather than in onCreateView, so the list and any loaded ad survive view
        // recreation. The fragment itself is the click consumer, so taps end in accept.
        adapter = new OfflineVideoAdapter(
                getContext(),
                AdPlacements.getListPlacementId(getContext()),
                getString(R.string.list_empty_message_favorites),
                this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favorites,
                container,
                false);
        // Fills rvVideos, which must happen before the field is used just below.
        ButterKnife.bind(this, view);

        rvVideos.setAdapter(adapter);
        rvVideos.setLayoutManager(new LinearLayoutManager(getContext()));

        ItemTouchCallback callback = new ItemTouchCallback(new FavoritesTouchListener(getContext(), adapter));
        new ItemTouchHelper(callback).attachToRecyclerView(rvVideos);

        // Observing with the view's lifecycle removes this observer when the view is destroyed, so
        // a recreated view does not keep an earlier view's observer.
        viewModel.getFavorites().observe(getViewLifecycleOwner(), this::showFavorites);

        return view;
    }

    @SuppressWarnings("unchecked")
    private void showFavorites(@NonNull List list) {

        List<Video> items = new LinkedList<>();
        // Entries are taken as FavoriteVideo and mapped, in order, to their videos.
        for (FavoriteVideo favorite : (List<FavoriteVideo>)list) {
            items.add(favorite.getVideo());
        }
        adapter.setVideos(items);
    }

    @Override
    public void accept(Video video) {

        playVideo(video);
    }

    public void playVideo(Video video) {

        getRepository().setCurrentVideo(video, this::startPlayerOnHost);
    }

    private void startPlayerOnHost() {

        FragmentActivity activity = getActivity();
        // getActivity() is null while the fragment is detached, and the player only starts when
        // the host implements PlayerStarter.
        if (activity != null && activity instanceof PlayerStarter) {
            ((PlayerStarter)activity).startPlayerService();
        }
    }

    private PlayConfig.Repository getRepository() {

        if (repository == null) {
            repository = new PlayConfig.Repository(getContext());
        }
        return repository;
    }
}
