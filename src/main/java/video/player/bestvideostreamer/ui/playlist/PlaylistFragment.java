package video.player.bestvideostreamer.ui.playlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.LinkedList;
import java.util.List;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.ads.AdPlacements;
import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideo;
import video.player.bestvideostreamer.model.db.entity.RepeatMode;
import video.player.bestvideostreamer.service.PlayerService;
import video.player.bestvideostreamer.ui.AutoPlayer;
import video.player.bestvideostreamer.ui.PlayerStarter;
import video.player.bestvideostreamer.ui.SearchViewModel;
import video.player.bestvideostreamer.ui.offline.OfflineVideoAdapter;
import video.player.bestvideostreamer.ui.touch.ItemTouchCallback;
import video.player.bestvideostreamer.util.Utils;

/**
 * Hosts the playlist and can take over the player view from PlayerService, animating it from its
 * floating spot into an embedded player above the list.
 */
public class PlaylistFragment extends Fragment implements ServiceConnection, Consumer {

    private SearchViewModel viewModel;
    private OfflineVideoAdapter adapter;
    private PlayConfig.Repository playConfig;

    @BindView(R.id.fl_playlist_player_container)
    FrameLayout flPlayerContainer;
    @BindView(R.id.rl_player_info)
    RelativeLayout rlPlayerInfo;
    @BindView(R.id.iv_embedded_shuffle)
    ImageView ivShuffle;
    @BindView(R.id.iv_embedded_repeat)
    ImageView ivRepeat;
    @BindView(R.id.tv_embedded_title)
    TextView tvTitle;
    @BindView(R.id.rv_playlist)
    RecyclerView rvVideos;

    private PlayerService service;
    private AutoPlayer player;
    private long resumeTime;
    private boolean pendingAttach;
    private boolean animating;
    private int leftOffset;
    private int topOffset;
    private int startWidth;
    private int startHeight;
    private int endHeight;

    @Override
    public void accept(Object o) {
        // The argument must be a Video; any other type throws ClassCastException.
        playVideo((Video) o);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        adapter = new OfflineVideoAdapter(getContext(), AdPlacements.getListPlacementId(getContext()), getString(R.string.list_empty_message_playlist), this);
        // Paired with the unbindService call in onDestroy().
        getContext().bindService(new Intent(getContext(), PlayerService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        ButterKnife.bind(this, view);
        rvVideos.setAdapter(adapter);
        rvVideos.setLayoutManager(new LinearLayoutManager(getContext()));
        // Swipes and moves pass through PlaylistSwipeCallback, which updates the stored playlist,
        // and then reach the adapter as its delegate.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchCallback(new PlaylistSwipeCallback(getContext(), adapter)));
        touchHelper.attachToRecyclerView(rvVideos);
        viewModel.getPlaylist().observe(getViewLifecycleOwner(), this::setPlaylistVideos);
        viewModel.getShuffle().observe(getViewLifecycleOwner(), this::updateShuffleIcon);
        viewModel.getRepeatMode().observe(getViewLifecycleOwner(), this::updateRepeatIcon);
        return view;
    }

    private void setPlaylistVideos(List<PlaylistVideo> playlistVideos) {
        // Keeps the playlist order; only the Video of each entry is shown.
        List<Video> videos = new LinkedList<>();
        for (PlaylistVideo playlistVideo : playlistVideos) {
            videos.add(playlistVideo.getVideo());
        }
        adapter.setVideos(videos);
    }

    private void updateShuffleIcon(Boolean shuffleOn) {
        int drawableResId = shuffleOn ? R.drawable.ic_shuffle_on_16 : R.drawable.ic_shuffle_off_16;
        ivShuffle.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResId));
    }

    private void updateRepeatIcon(RepeatMode repeatMode) {
        int drawableResId = 0;
        switch (repeatMode) {
            case NONE:
                drawableResId = R.drawable.ic_repeat_none_16;
                break;
            case ALL:
                drawableResId = R.drawable.ic_repeat_all_16;
                break;
            case SINGLE:
                drawableResId = R.drawable.ic_repeat_one_16;
                break;
        }
        ivRepeat.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResId));
    }

    @OnClick(R.id.fl_embedded_repeat_container)
    public void toggleRepeat() {
        getPlayConfig().toggleRepeat();
    }

    @OnClick(R.id.fl_embedded_shuffle_container)
    public void toggleShuffle() {
        getPlayConfig().toggleShuffle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-zero resumeTime is what expandPlayer and the title marquee check before acting.
        resumeTime = System.currentTimeMillis();
        // An expand requested before this point was deferred through pendingAttach.
        if (pendingAttach) {
            expandPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero marks the fragment as not ready, so later expand requests are deferred again.
        resumeTime = 0;
        // While the expand animation runs, the player stays here; otherwise it goes back to the
        // service and the embedded views are hidden.
        if (player != null && service != null && !animating) {
            service.play(player);
            player = null;
            flPlayerContainer.setVisibility(View.GONE);
            rlPlayerInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unbindService(this);
    }

    public void playVideo(Video video) {
        // startPlayback runs as the callback once the current video is set.
        getPlayConfig().setCurrentVideo(video, this::startPlayback);
    }

    private void startPlayback() {
        // If the player is already embedded here, it only reloads; otherwise the activity is asked
        // to start the service, but only when it implements PlayerStarter.
        if (player != null) {
            player.loadCurrentVideo();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof PlayerStarter) {
                ((PlayerStarter) activity).startPlayerService();
            }
        }
    }

    private PlayConfig.Repository getPlayConfig() {
        // Created lazily on first use and reused afterwards.
        if (playConfig == null) {
            playConfig = new PlayConfig.Repository(getContext());
        }
        return playConfig;
    }

    public void expandPlayer() {
        // If either the service or the fragment haven't yet resumed,
        // we'll set a flag for the player to be enabled onResume
        if (service == null || resumeTime == 0) {
            pendingAttach = true;
            return;
        }
        pendingAttach = false;
        // Set before the retry returns, so onPause() will not hand the player back while an expand is
        // still pending.
        animating = true;

        long timeSinceOnResumeCalled = System.currentTimeMillis() - resumeTime;
        // Example: 20 ms after resume the retry waits 50 ms; 180 ms after resume it waits 180 ms.
        if (timeSinceOnResumeCalled < 250) {
            // Resumed only moments ago: retry after a short delay.
            rvVideos.postDelayed(this::retryExpandShortDelay, Math.max(timeSinceOnResumeCalled, 50));
            return;
        }

        player = service.getPlayerView();
        if (player == null) {
            // The service has no player view yet; retry every 50 ms until it has one.
            rvVideos.postDelayed(this::retryExpandNoPlayer, 50);
            return;
        }

        // start bounds of the player in its original position, global screen coordinates
        int[] startBounds = new int[2];
        player.getLocationOnScreen(startBounds);
        Log.d("Abr/PlaylistFrag", "player location: " + startBounds[0] + "," + startBounds[1]);

        ViewGroup parent = (ViewGroup) player.getParent();
        // The view must leave its old parent before addView below, which throws if it still has
        // one.
        parent.removeView(player);

        // start size of the floating player and final height of the embedded one
        startWidth = Utils.dpToPx(getContext(), 96);
        startHeight = Utils.dpToPx(getContext(), 54);
        // Keeps a 96:54 (16:9) ratio at full list width, e.g. 1080 px wide gives 54 * 1080 / 96 =
        // 607 px in integer math.
        endHeight = 54 * rvVideos.getWidth() / 96;

        // global screen coordinates for the playlist
        int[] playlistBounds = new int[2];
        rvVideos.getLocationOnScreen(playlistBounds);
        Log.d("Abr/PlaylistFrag", "rvVideos location: " + playlistBounds[0] + "," + playlistBounds[1]);

        // Offset of the floating player from the list origin; the container margins start here and
        // shrink to zero.
        leftOffset = startBounds[0] - playlistBounds[0];
        topOffset = startBounds[1] - playlistBounds[1];

        // initial positioning of the FL container to match the location of the floating player
        RelativeLayout.LayoutParams flParams = (RelativeLayout.LayoutParams) flPlayerContainer.getLayoutParams();
        flParams.leftMargin = leftOffset;
        flParams.topMargin = topOffset;
        flPlayerContainer.setLayoutParams(flParams);
        flPlayerContainer.addView(player);
        flPlayerContainer.setVisibility(View.VISIBLE);
        // The floating copy is hidden only once the view sits in this container.
        service.hideFloatingPlayer();

        // Updates the title bar whenever the player reports its video; null videos are ignored.
        player.setListener(this::showVideoTitle);

        // Let the layout pass place the FrameLayout based on its newly set params, then start the animation.
        flPlayerContainer.requestLayout();
        flPlayerContainer.postDelayed(this::startExpandAnimationDelayed, 150);

        // rlPlayerInfo is aligned to the top of the parent, full width
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(getContext(), 33));
        // Starts at the top; the animation pushes it down through its top margin, and the end
        // state puts it below the player instead.
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlPlayerInfo.setLayoutParams(rlParams);
        rlPlayerInfo.setVisibility(View.VISIBLE);
    }

    private void retryExpandShortDelay() {
        expandPlayer();
    }

    private void retryExpandNoPlayer() {
        expandPlayer();
    }

    private void showVideoTitle(Video video) {
        if (video != null) {
            tvTitle.setText(video.getTitle());
        }
    }

    private void startExpandAnimationDelayed() {
        startExpandAnimation();
    }

    /**
     * Grows the player from its floating size to the full width of the playlist
     * while moving it into place, then pins the views to their final layout.
     */
    private void startExpandAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // Runs for 450 ms; the fraction goes from 0 to 1.
        animator.setDuration(450);

        animator.addUpdateListener(this::applyAnimationFrame);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the final layout so onPause() can return the player from here on.
                animating = false;
                // A pause during the animation or its start delay skipped the hand-back, so it
                // happens now.
                if (resumeTime == 0 && service != null) {
                    service.play(player);
                    player = null;
                    flPlayerContainer.setVisibility(View.GONE);
                    rlPlayerInfo.setVisibility(View.GONE);
                    return;
                }
                // set final values for FL container params -- all margins 0, aligned to top, left and right of parent
                RelativeLayout.LayoutParams flParams = (RelativeLayout.LayoutParams) flPlayerContainer.getLayoutParams();
                flParams.leftMargin = 0;
                flParams.topMargin = 0;
                flParams.rightMargin = 0;
                flParams.bottomMargin = 0;
                flParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                flParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                flParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                flPlayerContainer.setLayoutParams(flParams);

                // set final values for RL info params -- all margins 0, full width, below FL
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlPlayerInfo.getLayoutParams();
                rlParams.leftMargin = 0;
                rlParams.topMargin = 0;
                rlParams.rightMargin = 0;
                rlParams.bottomMargin = 0;
                rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Passing 0 removes ALIGN_PARENT_TOP, which would otherwise conflict with BELOW.
                rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                rlParams.addRule(RelativeLayout.BELOW, flPlayerContainer.getId());
                rlPlayerInfo.setLayoutParams(rlParams);

                // set final values for RV params -- all margins 0, full width, below RL info down to the parent bottom
                RelativeLayout.LayoutParams rvParams = (RelativeLayout.LayoutParams) rvVideos.getLayoutParams();
                rvParams.leftMargin = 0;
                rvParams.topMargin = 0;
                rvParams.rightMargin = 0;
                rvParams.bottomMargin = 0;
                rvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rvParams.addRule(RelativeLayout.BELOW, rlPlayerInfo.getId());
                rvParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rvVideos.setLayoutParams(rvParams);

                // wait a bit, then start scrolling the video title
                tvTitle.postDelayed(() -> {
                    // The marquee starts only while resumeTime is set, so it does not start after
                    // onPause() has cleared it.
                    if (resumeTime > 0) {
                        tvTitle.setSelected(true);
                    }
                }, 100);
            }
        });

        animator.start();
    }

    private void applyAnimationFrame(ValueAnimator animation) {
        double fraction = ((Float) animation.getAnimatedValue()).floatValue();

        // Each size and offset is interpolated linearly. Example at fraction 0.25 with leftOffset
        // 300: margin is round(0.75 * 300) = 225.
        int nextWidth = startWidth + (int) Math.round((rvVideos.getWidth() - startWidth) * fraction);
        int nextHeight = startHeight + (int) Math.round((endHeight - startHeight) * fraction);
        int nextLeftOffset = (int) Math.round((1 - fraction) * leftOffset);
        int nextTopOffset = (int) Math.round((1 - fraction) * topOffset);

        // Set new values for the player view -- dimensions that grow with the animation
        ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
        layoutParams.width = nextWidth;
        layoutParams.height = nextHeight;
        player.setLayoutParams(layoutParams);

        // Set new values for the parent FL -- margins that shrink with the animation
        RelativeLayout.LayoutParams flParams = (RelativeLayout.LayoutParams) flPlayerContainer.getLayoutParams();
        flParams.leftMargin = nextLeftOffset;
        flParams.topMargin = nextTopOffset;
        flPlayerContainer.setLayoutParams(flParams);

        // Set new values for RL info -- top margin that grows with the animation
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlPlayerInfo.getLayoutParams();
        // Reaches endHeight at fraction 1, where the end state lines the bar up below the player.
        rlParams.topMargin = (int) Math.round(endHeight * fraction);
        rlPlayerInfo.setLayoutParams(rlParams);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        PlayerService.LocalBinder binder = (PlayerService.LocalBinder) iBinder;
        service = binder.getService();
        // An expand requested before the service was bound runs now.
        if (pendingAttach) {
            expandPlayer();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        service = null;
    }
}
