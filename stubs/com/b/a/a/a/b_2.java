// Stand-in for a web video player view (obfuscated name b_2, event listener b_2.b_3). It renders
// nothing: loading a video reports a "start" event to the listener on the main thread when it is
// set to play when ready.
package com.b.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashMap;

public class b_2 extends FrameLayout {

    /** Receives the player's events, each with the player's state at that moment. */
    public interface b_3 {
        void a(String event, HashMap<String, String> debugState);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_3 listener;
    private boolean playWhenReady;
    private boolean muted;
    private String videoId;

    public b_2(Context context) {
        super(context);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setEventListener(b_3 listener) {
        this.listener = listener;
    }

    /** Loads a video by its id. */
    public void a(String videoId) {
        this.videoId = videoId;
        if (playWhenReady) {
            report("start");
        }
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }

    public void stop() {
        videoId = null;
    }

    private void report(String event) {
        final HashMap<String, String> state = new HashMap<>();
        state.put("videoId", videoId);
        state.put("muted", String.valueOf(muted));
        handler.post(() -> {
            if (listener != null) {
                listener.a(event, state);
            }
        });
    }
}
