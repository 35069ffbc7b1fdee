/* Stand-in for the YouTube Android Player API (not served here): the player view. initialize()
 * reports success to its listener (posted, as the real one answers later) with a player that keeps
 * the loaded video id, its current time and play state and tells the registered listeners. It
 * decodes and shows no video; while playing, the time moves with the clock (SystemClock). */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Player player = new Player();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        player.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    /** Listener calls are posted in order, so each runs after the call that caused it returns. */
    private static class Player implements YouTubePlayer {
        final Handler handler = new Handler(Looper.getMainLooper());
        private OnFullscreenListener fullscreenListener;
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private String videoId;
        private boolean fullscreen;
        private int controlFlags;
        private boolean playing;
        private boolean started;
        private int timeMillis;
        private long playingSince;

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (this.fullscreen == fullscreen) return;
            this.fullscreen = fullscreen;
            final boolean mode = fullscreen;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullscreenListener != null) fullscreenListener.onFullscreen(mode);
                }
            });
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            controlFlags |= flag;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        /** Stops what plays, then loads the video at time 0: onLoading, onLoaded(id). */
        @Override
        public void loadVideo(String id) {
            // Unlike the real player, whose loadVideo also starts playback, this one only loads;
            // onVideoStarted and onPlaying come only after play().
            boolean wasPlaying = playing;
            playing = false;
            started = false;
            timeMillis = 0;
            if (id == null || id.isEmpty()) {
                videoId = null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (stateListener != null) stateListener.onError(ErrorReason.INVALID_VIDEO_ID);
                    }
                });
                return;
            }
            videoId = id;
            final String loaded = id;
            if (wasPlaying) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playbackListener != null) playbackListener.onStopped();
                    }
                });
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onLoading();
                        stateListener.onLoaded(loaded);
                    }
                }
            });
        }

        /** Plays the loaded video: onVideoStarted the first time after a load, then onPlaying. */
        @Override
        public void play() {
            if (playing || videoId == null) return;
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            final boolean first = !started;
            started = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (first && stateListener != null) stateListener.onVideoStarted();
                    if (playbackListener != null) playbackListener.onPlaying();
                }
            });
        }

        @Override
        public void pause() {
            if (!playing) return;
            timeMillis = getCurrentTimeMillis();
            playing = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) playbackListener.onPaused();
                }
            });
        }

        @Override
        public void seekToMillis(final int millis) {
            timeMillis = Math.max(0, millis);
            playingSince = SystemClock.uptimeMillis();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) playbackListener.onSeekTo(millis);
                }
            });
        }

        @Override
        public int getCurrentTimeMillis() {
            if (!playing) return timeMillis;
            return timeMillis + (int) (SystemClock.uptimeMillis() - playingSince);
        }
    }
}
