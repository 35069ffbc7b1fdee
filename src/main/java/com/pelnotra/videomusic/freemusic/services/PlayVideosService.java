/*
 * Runs a started service that plays a playlist in a single web view player. The player moves
 * between a small floating window and a full-screen overlay panel; the panel has a seek bar,
 * controls and a scrolling list, and an ongoing media notification mirrors the current item.
 * Control arrives from three sources: clicks and drags on the panel, broadcasts handled by
 * playerReceiver (notification buttons, the full-screen screen, screen on and off), and calls from
 * the page through the @JavascriptInterface methods. All three read and change mPosition and
 * listVideoPlay and drive mLayoutYoutubeWebView, which is attached to whichever container is
 * showing, while loop, shuffle, play status and panel visibility are also written to preferences
 * under named keys. onCreate builds the views, web view and receiver first, setListVideoPlay then
 * builds the notification, and stopSelfService or the dismiss button tears everything down after a
 * 200 ms delay.
 */
package com.pelnotra.videomusic.freemusic.services;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.screens.ui.FullScreenVideoActivity;
import com.pelnotra.videomusic.freemusic.views.layout.LayoutPlayVideoView;
import com.pelnotra.videomusic.freemusic.views.layout.LayoutYouTubeWebView;
import com.pelnotra.videomusic.freemusic.views.layout.VideoRelative;

import app.adapter.VideoListAdapter;
import app.animation.ViewAnimator;
import app.data.FavoriteList;
import lib.core.app.home.watcher.HomeKeyWatcher;
import app.util.AdsManager;
import app.util.AnimationHelper;
import app.util.PrefsHelper;
import app.util.YouTubeScripts;

import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.Glide;

import f.c_2;
import f.e_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.TimeZone;

/**
 * The service is its own listener for the panel's control clicks, for list row clicks, for drag
 * and touch reports from the panel views and for home presses, and it receives the floating-window
 * callbacks overridden further down.
 */
public class PlayVideosService extends Service implements c_2, View.OnClickListener,
        VideoListAdapter.OnVideoItemClickListener, VideoRelative.MoveCallback, LayoutPlayVideoView.TouchCallback, HomeKeyWatcher.HomePressListener {
    public static final String TAG = PlayVideosService.class.getCanonicalName();

    /**
     * Starts true so the first addFloatingView builds a window; addFloatingView sets it false, and
     * removeFloatingView and onUp's expand path set it back to true, which is what lets the video
     * float again.
     */
    private boolean isFloatingViewRemoved = true;
    /**
     * Non-null only while a floating window exists; removeFloatingView and onUp call a() on it and
     * then drop the reference.
     */
    private e_2 mFloatingViewManager;
    /**
     * Container inflated once by findYoutubePlayerFloating; addFloatingView hands it to
     * mFloatingViewManager and attaches the web view inside it while the video floats.
     */
    private RelativeLayout rllYoutubePlayerFloating;
    /**
     * Screen height from AnimationHelper, used as the slide distance: the panel animates from this
     * offset to 0 to open and from 0 to this offset to close.
     */
    private int mHeightScreen;
    /**
     * Full-screen panel that is added to and removed from mWindowManager with mParams; a non-null
     * getParent() is how the code tells that it is currently added.
     */
    private LayoutPlayVideoView mLayoutPlayVideo;
    private RecyclerView rvListVideoViewFullFloating;
    /**
     * Holds the web view while the panel is open; SHOW_VIDEO_DETAIL and onFloatingViewClicked move
     * the web view here from the floating container.
     */
    private VideoRelative rllContainWebViewPlayVideo;
    /**
     * The one player instance, shared by both containers; every load, seek, play and pause goes
     * through it, and in this class each attach to a container follows a detach from the previous
     * one.
     */
    private LayoutYouTubeWebView mLayoutYoutubeWebView;
    private ImageView imgYoutubeLogo;
    /**
     * Header inside the web view layout; it is hidden while the panel is open and shown again each
     * time the video returns to the floating window.
     */
    private LinearLayout lnHeaderVideo;
    /**
     * Last state number the page reported through showPlayerState, exposed by getPlayerState.
     */
    private int playerState;
    // TIME SEEKBAR PLAY VIDEO
    private TextView txvPartialPlayVideoTimeCurrent, txvPartialVideoMaxTime;
    /**
     * Its max and progress are both whole seconds, set by setTextTimeMax and setTextTimeCurrent,
     * so getProgress() can go straight into the seek script.
     */
    private SeekBar skbPartialPlayVideo;
    private TextView tvNameSong;
    private TextView tvNameSinger;
    private ImageView ivFavorite;

    /**
     * Set in onCreate and onStartCommand and cleared in onDestroy, so getInstance returns null
     * whenever no service instance is alive.
     */
    public static PlayVideosService playVideoService;
    /**
     * Playlist owned by the service; setListVideoPlay replaces its contents in place and mPosition
     * indexes into it.
     */
    private ArrayList<VideoEntity> listVideoPlay;
    private ImageView imgPartialPlayVideo__Play, imgPartialPlayVideo__Loop, imgPartialPlayVideo__Random;
    /**
     * Created lazily the first time the panel opens with a non-empty list and reused afterwards;
     * several paths null-check it because it does not exist before that.
     */
    private VideoListAdapter mListVideoPlayWindowMangerAdapters;
    private RelativeLayout layoutPartialPlayVideo;
    /**
     * Toggled by the loop and shuffle buttons and mirrored into TAG_PLAY_LOOP and TAG_PLAY_RANDOM;
     * the end-of-video logic in showPlayerState reads those preferences, not these fields.
     */
    private boolean isLoop = false;
    private boolean isRandom = false;
    /**
     * Index of the playing item; next and previous stop at the ends rather than wrapping, while
     * shuffle may pick any index.
     */
    private int mPosition = 0;
    /**
     * Id of the main media notification; both NotificationTargets are built with it, so a cover
     * that finishes loading re-posts this same notification rather than adding another.
     */
    private int idNotify = 123;

    // favorites database
    private FavoriteList databaseManager = new FavoriteList();

    // NOTIFY
    private Notification mNotification, mNotifyScreenOff;
    private NotificationManager mNotificationManager;
    private RemoteViews bigViewsScreenOff, viewsScreenOff;
    /**
     * Glide targets that write album art into the big and small remote views and then re-notify;
     * the teardown clears them before cancelling notifications.
     */
    private NotificationTarget bigNotificationTarget, smallNotificationTarget;
    private RemoteViews mSmallViewNotifySong;
    private RemoteViews mBigViewNotifySong;

    private LayoutPlayVideoView mLayoutParentWmg;
    /**
     * Application context, set first thing in onCreate because createPlayVideoView already writes
     * preferences through it.
     */
    private Context mContext;
    private WindowManager.LayoutParams mParams;
    private WindowManager mWindowManager;
    /**
     * Header height captured once in initHeaderAnimations; its negative is where the collapse
     * animation ends.
     */
    private int mHeightLimitTop = 0;
    /**
     * True only during the 200 ms close slide started by ACTION_CLOSE_LAYOUT_MANAGER.
     */
    private boolean isAnimRunning = false;
    /**
     * A second handler bound, like mHandler, to the thread that constructs the service, the main
     * thread; playback-state updates and the delayed teardown are posted here.
     */
    private Handler mHandlerDifferent = new Handler();

    /**
     * Non-null only between startHomeWatcher and stopHomeWatcher, which bracket the time the panel
     * is added to the window manager.
     */
    private HomeKeyWatcher homeWatcher;

    /**
     * Must run before anything notifies or cancels; onCreate calls it before registering the
     * receiver whose handlers use it.
     */
    private void createNotifyManager() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * Other screens reach the running service through this; the result is null before onCreate and
     * after onDestroy.
     */
    public static PlayVideosService getInstance() {
        return playVideoService;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initView() {
        createPlayVideoView();
    }

    /**
     * Inflates the panel, caches its views, wires each control either to this service's onClick or
     * to a local listener, resets the panel-visible, loop and shuffle preferences, and finally
     * builds mParams. It does not add the panel to the window; SHOW_VIDEO_DETAIL and
     * onFloatingViewClicked do that.
     */
    private void createPlayVideoView() {
        // mLayoutParentWmg is still null at this point, so View.inflate returns the layout's own
        // root, which the cast expects to be a LayoutPlayVideoView.
        mLayoutPlayVideo = (LayoutPlayVideoView) View.inflate(this, R.layout.view_play_video_floating_full, mLayoutParentWmg);
        rllContainWebViewPlayVideo = (VideoRelative) mLayoutPlayVideo.findViewById(R.id.rll_wmg_contain___webview_play_video);
        rvListVideoViewFullFloating = (RecyclerView) mLayoutPlayVideo.findViewById(R.id.rv_play_video_full_window_mgr);
        ImageView imgDelete = mLayoutPlayVideo.findViewById(R.id.iv_partial_play_video_close);
        ImageView imgDown = mLayoutPlayVideo.findViewById(R.id.iv_dismiss_video_view);

        // GET TEXT TIME SEEKBAR
        layoutPartialPlayVideo = mLayoutPlayVideo.findViewById(R.id.partial_play_video);
        txvPartialPlayVideoTimeCurrent = mLayoutPlayVideo.findViewById(R.id.txv_partial_play_video__time_current);
        txvPartialVideoMaxTime = mLayoutPlayVideo.findViewById(R.id.txv_partial_play_video__time_max);
        skbPartialPlayVideo = mLayoutPlayVideo.findViewById(R.id.skb_partial_play_video_wmg);
        tvNameSong = mLayoutPlayVideo.findViewById(R.id.tv_name_song);
        tvNameSinger = mLayoutPlayVideo.findViewById(R.id.tv_name_singer);
        // Each new service instance starts with the panel marked hidden and with loop and shuffle
        // off, matching the false defaults of isLoop and isRandom.
        PrefsHelper.putBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", false, mContext);
        PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_LOOP", false);
        PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_RANDOM", false);

        skbPartialPlayVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, so one seek script is sent per drag;
                // the progress is already in seconds because setTextTimeMax set the max in
                // seconds.
                mLayoutYoutubeWebView.loadPage(YouTubeScripts.seekToScript(seekBar.getProgress(), true));
                AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Seekbar", "Click Seekbar");
            }
        });

        RelativeLayout rllPlayVideo = mLayoutPlayVideo.findViewById(R.id.rll_partial_play_video__play_video);
        RelativeLayout rllNextVideo = mLayoutPlayVideo.findViewById(R.id.rll_partial_play_video__next_video);
        RelativeLayout rllPrevVideo = mLayoutPlayVideo.findViewById(R.id.rll_partial_play_video__prev_video);
        RelativeLayout rllPlayVideoLoop = mLayoutPlayVideo.findViewById(R.id.rll_partial_play_video__loop_video);
        RelativeLayout rllPlayVideoRandom = mLayoutPlayVideo.findViewById(R.id.rll_partial_play_video__ramdom_play);
        RelativeLayout rllPartialFullScreen = mLayoutPlayVideo.findViewById(R.id.rll_partial_play_video__full_screen);
        imgPartialPlayVideo__Play = mLayoutPlayVideo.findViewById(R.id.img_partial_play_video__play_video);
        imgPartialPlayVideo__Loop = mLayoutPlayVideo.findViewById(R.id.img_partial_play_video_loop_video);
        imgPartialPlayVideo__Random = mLayoutPlayVideo.findViewById(R.id.img_partial_play_video__random_play);
        ivFavorite = mLayoutPlayVideo.findViewById(R.id.iv_favorite_video_view);

        // These six controls share onClick, which switches on the view id.
        rllPlayVideo.setOnClickListener(this);
        rllNextVideo.setOnClickListener(this);
        rllPrevVideo.setOnClickListener(this);
        rllPlayVideoLoop.setOnClickListener(this);
        rllPlayVideoRandom.setOnClickListener(this);
        rllPartialFullScreen.setOnClickListener(this);
        // The panel and the video container report touches back to this service's onDown, onMove
        // and onUp callbacks.
        mLayoutPlayVideo.setOnScrollTranslate(this);
        rllContainWebViewPlayVideo.setOnMoveVideo(this);

        imgDown.setOnClickListener(this);
        ivFavorite.setOnClickListener(this);

        // Closing through this button keeps the video: the panel slides down over 200 ms, then
        // after the same 200 ms it is removed and the video floats again.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimator.animateTranslation(mLayoutPlayVideo, 0, mHeightScreen, 200);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Click Dismiss FloatingView");
                        // The header was hidden when the panel opened; it is shown again before
                        // the web view goes back to the floating container.
                        if (lnHeaderVideo.getVisibility() == View.GONE) {
                            lnHeaderVideo.setVisibility(View.VISIBLE);
                        }
                        try {

                            if (mLayoutPlayVideo != null) {
                                mWindowManager.removeView(mLayoutPlayVideo);
                            }
                            stopHomeWatcher();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        addYoutubeViewToFloating();
                        // Marking the panel hidden lets SHOW_VIDEO_DETAIL open it again later.
                        PrefsHelper.putBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", false, mContext);
                    }
                }, 200);
            }
        });
        // mParams is built once here and reused for every addView of the panel.
        setLayoutParamWindowManager();
    }

    /**
     * Handles every action registered in registerPlayerReceiver, on the main thread, so it can
     * touch views directly. Most notification actions first check TAG_FULL_SCREEN, and while it is
     * set they re-broadcast a matching *_FULL_SCREEN action instead of driving the web view.
     */
    private BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Read for every broadcast, but only the screen-off case uses it.
            boolean isVideoSwipe = PrefsHelper.getBooleanPref3(mContext, "TAG_STATUS_VIDEO_SWIPE");
            switch (action) {
                case "ACTION_CLOSE_FULL_SCREEN":
                    AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Close Video FullScreen", "Close Video Youtube");
                    // The stored full-screen time is in milliseconds and the seek bar works in
                    // seconds, so integer division truncates: 83500 becomes 83.
                    int currentTimeFullScreen = PrefsHelper.getIntPref8(mContext, "TAG_CURRENT_TIME_FULL_SCREEN", 0) / 1000;
                    // The full-screen screen may have moved to another item, so the position is
                    // read back from its preference before the video is loaded.
                    mPosition = PrefsHelper.getIntPref7(mContext, "TAG_POSTION_PLAY_FULL_SCREEN", 0);

                    // The load, seek and play commands are sent to the page in this order, then
                    // the label shows the restored time without waiting for the next time poll.
                    mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(mPosition).getVideoId()));
                    mLayoutYoutubeWebView.loadPage(YouTubeScripts.seekToScript(currentTimeFullScreen, true));
                    mLayoutYoutubeWebView.play();
                    setTextTimeCurrent(currentTimeFullScreen);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addYoutubeViewToFloating();
                        }
                    }, 200);
                    break;
                case "ACTION_CLOSE_LAYOUT_MANAGER":
                    try {
                        AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Click Back Bottom", "Dismiss Video Detail");
                        // A second close broadcast that arrives during the 200 ms slide is
                        // ignored, so the panel is removed only once.
                        if (!isAnimRunning) {
                            isAnimRunning = true;
                            ViewAnimator.animateTranslation(mLayoutPlayVideo, 0f, mHeightScreen, 200);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isAnimRunning = false;

                                    try {
                                        if (lnHeaderVideo.getVisibility() == View.GONE) {
                                            lnHeaderVideo.setVisibility(View.VISIBLE);
                                        }
                                        mWindowManager.removeView(mLayoutPlayVideo);
                                        stopHomeWatcher();
                                        addYoutubeViewToFloating();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 200);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // The page is paused on screen-off only when the play flag says it is playing.
                    if (isVideoSwipe) {
                        AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Pause Video", "Screen Off");
                        mLayoutYoutubeWebView.loadPage(YouTubeScripts.pauseScript());
                    }
                    break;
                case Intent.ACTION_SCREEN_ON:
                    // On screen-on the reminder dialog may appear first; if the keyguard is still
                    // up, the lock-screen notification then replaces the main one.
                    showDialogScreenOff();
                    KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    if (km.inKeyguardRestrictedInputMode()) {
                        notifyScreenOffLockScreen();
                    }
                    break;
                case "ACTION_PLAY_FULL_SCREEN":
                    // The notification views stay null until showNotification has run with a
                    // non-empty list; until then the NullPointerException catch turns these icon
                    // updates into no-ops.
                    try {
                        mSmallViewNotifySong.setImageViewResource(R.id.notify_lock_play, R.drawable.ic_notifi_play);
                        mBigViewNotifySong.setImageViewResource(R.id.notify_big_play, R.drawable.ic_notifi_play);
                        // Re-posting under idNotify replaces the visible notification with the
                        // changed remote views.
                        mNotificationManager.notify(idNotify, mNotification);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;

                case "ACTION_NOTIFI_PAUSE_FULL_SCREEN":
                    try {
                        mSmallViewNotifySong.setImageViewResource(R.id.notify_lock_play, R.drawable.ic_notifi_pause);
                        mBigViewNotifySong.setImageViewResource(R.id.notify_big_play, R.drawable.ic_notifi_pause);
                        mNotificationManager.notify(idNotify, mNotification);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case "ACTION_NOTIFI_EXIT":
                    AdsManager.getInstance(mContext).logEvent(mContext, "Notification Screen", "Small View", "Click Delete Notify");
                    // Pause first, close the full-screen screen if it is open, then
                    // stopSelfService tears everything down 200 ms later.
                    mLayoutYoutubeWebView.pause();
                    if (PrefsHelper.getBooleanPref4(mContext, "TAG_FULL_SCREEN")) {
                        finishFullScreen();
                    }
                    stopSelfService();
                    break;
                case "ACTION_NOTIFI_PLAY":
                    // The notification toggle decides by TAG_STATUS_VIDEO_SWIPE: true means the
                    // page last reported playing, so it pauses and shows the pause drawable; false
                    // plays. In full screen the toggle is forwarded instead.
                    if (!PrefsHelper.getBooleanPref4(mContext, "TAG_FULL_SCREEN")) {
                        if (PrefsHelper.getBooleanPref3(mContext, "TAG_STATUS_VIDEO_SWIPE")) {
                            mSmallViewNotifySong.setImageViewResource(R.id.notify_lock_play, R.drawable.ic_notifi_pause);
                            mBigViewNotifySong.setImageViewResource(R.id.notify_big_play, R.drawable.ic_notifi_pause);
                            mLayoutYoutubeWebView.pause();
                        } else {
                            mSmallViewNotifySong.setImageViewResource(R.id.notify_lock_play, R.drawable.ic_notifi_play);
                            mBigViewNotifySong.setImageViewResource(R.id.notify_big_play, R.drawable.ic_notifi_play);
                            mLayoutYoutubeWebView.play();

                        }
                    } else {
                        sendBroadcast(new Intent("ACTION_NOTIFI_PLAY_FULL_SCREEN"));
                    }
                    break;
                case "ACTION_NOTIFI_NEXT":
                    try {
                        AdsManager.getInstance(mContext).logEvent(mContext, "Notification Screen", "Small View", "Click Next Song");
                        AnimationHelper.clearAnimations(getApplicationContext());
                        if (!PrefsHelper.getBooleanPref4(mContext, "TAG_FULL_SCREEN")) {
                            // Stops at the last item: with 5 items, position 4 does nothing. The
                            // full-screen branch below keeps the same bound but only moves the
                            // index and sends ACTION_NOTIFI_NEXT_FULL_SCREEN.
                            if (mPosition < (listVideoPlay.size() - 1)) {
                                mPosition++;
                                if (mListVideoPlayWindowMangerAdapters != null) mListVideoPlayWindowMangerAdapters.setSelectedPosition(mPosition);
                                if (mListVideoPlayWindowMangerAdapters != null) mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                                mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(mPosition).getVideoId()));
                                mLayoutYoutubeWebView.play();
                                updateNotify();
                                tvNameSinger.setText(listVideoPlay.get(mPosition).getNameArtist());
                                tvNameSong.setText(listVideoPlay.get(mPosition).getNameSing());
                                rvListVideoViewFullFloating.scrollToPosition(mPosition);
                            }
                        } else {
                            if (mPosition < (listVideoPlay.size() - 1)) {
                                mPosition++;
                                sendBroadcast(new Intent("ACTION_NOTIFI_NEXT_FULL_SCREEN"));
                            }
                        }


                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }


                    break;
                case "ACTION_NOTIFI_PREV":
                    AdsManager.getInstance(mContext).logEvent(mContext, "Notification Screen", "Big View", "Click Prev Song");
                    AnimationHelper.clearAnimations(getApplicationContext());
                    if (!PrefsHelper.getBooleanPref4(mContext, "TAG_FULL_SCREEN")) {
                        // Stops at 0, so previous never wraps to the end; in full screen only the
                        // index moves and ACTION_NOTIFI_PREV_FULL_SCREEN is sent.
                        if (mPosition > 0) {
                            mPosition--;
                            if (mListVideoPlayWindowMangerAdapters != null) mListVideoPlayWindowMangerAdapters.setSelectedPosition(mPosition);
                            if (mListVideoPlayWindowMangerAdapters != null) mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                            mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(mPosition).getVideoId()));
                            mLayoutYoutubeWebView.play();
                            updateNotify();
                            tvNameSinger.setText(listVideoPlay.get(mPosition).getNameArtist());
                            tvNameSong.setText(listVideoPlay.get(mPosition).getNameSing());
                            rvListVideoViewFullFloating.scrollToPosition(mPosition);
                        }
                    } else {
                        if (mPosition > 0) {
                            mPosition--;
                            sendBroadcast(new Intent("ACTION_NOTIFI_PREV_FULL_SCREEN"));
                        }

                    }

                    break;
                case "SHOW_VIDEO_DETAIL":
                try {
                    AdsManager.getInstance(mContext).logEvent(mContext, "Notification Screen", "Big View", "Click Show View Detail Video");
                    AnimationHelper.clearAnimations(getApplicationContext());
                    // Opens the panel only when IS_CHECK_SHOW_VIDEO says it is not open yet; the
                    // steps match onFloatingViewClicked without its favourites loop and without
                    // re-registering the click listener on a reused adapter.
                    if (!PrefsHelper.getBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", mContext)) {
                        tvNameSinger.setText(listVideoPlay.get(mPosition).getNameArtist());
                        tvNameSong.setText(listVideoPlay.get(mPosition).getNameSing());
                        showFavoriteState();
                        rvListVideoViewFullFloating.scrollToPosition(mPosition);

                        // WindowManager.addView throws if the panel is still attached, so any
                        // earlier attachment is removed first, together with its home watcher.
                        if (mLayoutPlayVideo.getParent() != null) {
                            mWindowManager.removeView(mLayoutPlayVideo);
                            stopHomeWatcher();
                        }
                        mWindowManager.addView(mLayoutPlayVideo, mParams);
                        // Home presses are watched only while the panel is on screen.
                        startHomeWatcher();

                        if (lnHeaderVideo.getVisibility() == View.VISIBLE) {
                            lnHeaderVideo.setVisibility(View.GONE);
                        }
                        // Slides the panel up from one screen height below to its place over 400
                        // ms.
                        ViewAnimator.animateTranslation(mLayoutPlayVideo, mHeightScreen, 0, 400);
                        // The loop and shuffle icons are re-applied from isLoop and isRandom and
                        // the preferences are written again, keeping icons, fields and preferences
                        // in step each time the panel opens.
                        if (isLoop) {
                            BitmapDrawable bmSelected = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_repeat_selected);
                            imgPartialPlayVideo__Loop.setBackground(bmSelected);
                            isLoop = true;
                            PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_LOOP", true);
                        } else {
                            BitmapDrawable bmSelected = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_repeat_free);
                            imgPartialPlayVideo__Loop.setBackground(bmSelected);
                            isLoop = false;
                            PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_LOOP", false);
                        }
                        if (isRandom) {
                            BitmapDrawable bmSelect = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_shuffle_selected);
                            imgPartialPlayVideo__Random.setBackground(bmSelect);
                            isRandom = true;
                            PrefsHelper.putBooleanPref4(mContext, "TAG_PLAY_RANDOM", true);
                        } else {
                            BitmapDrawable bmSelect = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_shuffle_free);
                            imgPartialPlayVideo__Random.setBackground(bmSelect);
                            isRandom = false;

                            PrefsHelper.putBooleanPref4(mContext, "TAG_PLAY_RANDOM", false);

                        }
                        // Only a web view that is attached somewhere is moved into the panel
                        // container; one that is attached nowhere stays detached.
                        if (mLayoutYoutubeWebView.isAttached()) {
                            mLayoutYoutubeWebView.detach();
                            mLayoutYoutubeWebView.attach(rllContainWebViewPlayVideo);
                        }
                        // The first opening with a non-empty list builds the adapter, layout
                        // manager and both listeners; with an empty list nothing is built and the
                        // next opening tries again.
                        if (mListVideoPlayWindowMangerAdapters == null) {
                            if (mContext != null && listVideoPlay.size() != 0) {
                                mListVideoPlayWindowMangerAdapters = new VideoListAdapter(mContext, listVideoPlay, mPosition);
                                rvListVideoViewFullFloating.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                rvListVideoViewFullFloating.setAdapter(mListVideoPlayWindowMangerAdapters);
                                rvListVideoViewFullFloating.scrollToPosition(mPosition);
                                mListVideoPlayWindowMangerAdapters.setVideoClickListener(PlayVideosService.this);
                                // A row tap plays that row: mPosition is set first so that
                                // updateNotify reads the new item.
                                mListVideoPlayWindowMangerAdapters.setVideoPlayListener(new VideoListAdapter.OnVideoPlayListener() {
                                    @Override
                                    public void onClickItemListVideoPlay(int position) {
                                        mPosition = position;
                                        mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(position).getVideoId()));
                                        mLayoutYoutubeWebView.play();
                                        updateNotify();
                                    }
                                });
                            }

                        } else {
                            // Later openings reuse the adapter but refresh its selection and data
                            // and set a fresh layout manager before scrolling to the current item.
                            if (listVideoPlay.size() != 0) {
                                mListVideoPlayWindowMangerAdapters.setSelectedPosition(mPosition);
                                mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                                mListVideoPlayWindowMangerAdapters.setVideos(listVideoPlay);
                                rvListVideoViewFullFloating.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                rvListVideoViewFullFloating.setAdapter(mListVideoPlayWindowMangerAdapters);
                                rvListVideoViewFullFloating.scrollToPosition(mPosition);
                            }
                        }
                        // Set only after the panel is shown, so an exception earlier in the block
                        // leaves the panel marked hidden.
                        PrefsHelper.putBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", true, mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            }

        }

    };

    /**
     * Asks the full-screen screen to close by broadcast; nothing here waits for it.
     */
    private void finishFullScreen() {
        Intent intentFinish = new Intent("ACTION_NOTIFI_CLOSE_FULL_SCREEN");
        sendBroadcast(intentFinish);
    }

    /**
     * Each action handled by playerReceiver's switch is listed here, so a new case also needs a
     * matching addAction.
     */
    private void registerPlayerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CLOSE_FULL_SCREEN");
        intentFilter.addAction("ACTION_CLOSE_LAYOUT_MANAGER");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction("ACTION_PLAY_FULL_SCREEN");
        intentFilter.addAction("ACTION_NOTIFI_PAUSE_FULL_SCREEN");
        intentFilter.addAction("ACTION_NOTIFI_EXIT");
        intentFilter.addAction("ACTION_NOTIFI_PLAY");
        intentFilter.addAction("ACTION_NOTIFI_NEXT");
        intentFilter.addAction("ACTION_NOTIFI_PREV");
        intentFilter.addAction("SHOW_VIDEO_DETAIL");
        // From Android 13 a runtime receiver must state whether it is exported; not exported keeps
        // out broadcasts from other apps, while this app's own broadcasts and the system screen
        // broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playerReceiver, intentFilter);
        }
    }

    /**
     * Schedules the full shutdown 200 ms later on mHandlerDifferent, giving the pause the caller
     * has just issued that long before the page is reset.
     */
    private void stopSelfService() {
        mHandlerDifferent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Order: reset the web view, clear loop and shuffle, remove the floating window
                // and the panel, request the stop, then drop pending cover loads and cancel the
                // notifications.
                mLayoutYoutubeWebView.detach();
                mLayoutYoutubeWebView.loadPage("");
                PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_LOOP", false);
                PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_RANDOM", false);

                removeFloatingView();

                if (mLayoutPlayVideo.getParent() != null) {
                    mWindowManager.removeView(mLayoutPlayVideo);
                    stopHomeWatcher();
                }

                // stopSelf only requests the stop; onDestroy cannot run until this main-thread
                // runnable returns, so the lines below still run first.
                stopSelf();

                // A cover still loading would post the notification again once it arrives.
                if (bigNotificationTarget != null) {
                    Glide.clear(bigNotificationTarget);
                    Glide.clear(smallNotificationTarget);
                }
                // cancelAll also removes the lock-screen notification posted under 444 by
                // notifyScreenOffLockScreen.
                mNotificationManager.cancelAll();
            }
        }, 200);

        // Runs at once, before the delayed teardown above.
        AnimationHelper.clearAnimations(mContext);
    }

    /**
     * find Youtube player layout to add floating
     */

    public void findYoutubePlayerFloating() {
        // Inflates the container layout without a parent and keeps only the inner container;
        // addFloatingView later hands it to mFloatingViewManager.
        rllYoutubePlayerFloating = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.youtube_player_container, null)
                .findViewById(R.id.rll_youtube_player__container);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        playVideoService = this;
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext must be set before initView, whose preference writes use it.
        mContext = getBaseContext().getApplicationContext();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // initView must run before initHeaderAnimations, which reads layoutPartialPlayVideo.
        // The seek bar listener reads mLayoutYoutubeWebView only on touch, after it is created
        // below.
        initView();
        playVideoService = this;
        // The screen height must be known before the first panel animation, which only happens
        // after onCreate.
        mHeightScreen = AnimationHelper.getScreenHeight(this);
        mLayoutYoutubeWebView = LayoutYouTubeWebView.create(this);
        mLayoutYoutubeWebView.setupPlayer(this);
        // lnHeaderVideo and imgYoutubeLogo belong to the web view's own layout, so they can only
        // be looked up once create has returned.
        lnHeaderVideo = mLayoutYoutubeWebView.findViewById(R.id.ln_header);
        imgYoutubeLogo = mLayoutYoutubeWebView.findViewById(R.id.img_youtube);
        // The list starts empty; the notification is built only when setListVideoPlay supplies
        // items.
        listVideoPlay = new ArrayList<>();
        createNotifyManager();
        findYoutubePlayerFloating();
        // Registered before any notification exists, so every broadcast its buttons send finds the
        // receiver in place.
        registerPlayerReceiver();
        initHeaderAnimations();
        // mTimePollRunnable posts itself again, so this one call starts a time poll every 200 ms,
        // which onDestroy stops.
        mHandler.postDelayed(mTimePollRunnable, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // removeFloatingView skips the window work when mFloatingViewManager is already null,
            // so it may run here even after stopSelfService called it.
            removeFloatingView();

            if (playerReceiver != null) {
                unregisterReceiver(playerReceiver);
                // Nulling the receiver makes a second pass skip unregisterReceiver, which throws
                // IllegalArgumentException for a receiver that is no longer registered.
                playerReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops the 200 ms time poll that onCreate started; without this the runnable keeps
        // posting itself after the service is gone.
        mHandler.removeCallbacks(mTimePollRunnable);
        playVideoService = null;
        // Cleared so the next service instance starts with the flag false.
        PrefsHelper.putBooleanPref(this, "TAG_STATUS_LOAD_WEBVIEW_HTML", false);
    }

    @Override
    public void onFinishFloatingView() {
        // Ends the whole session from the floating window: pause now, full teardown 200 ms later
        // through stopSelfService.
        AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Finish Anim Drag Floating", "Remove Floating");
        mLayoutYoutubeWebView.pause();
        stopSelfService();
    }

    /**
     * Opens the panel from the floating window, with the same steps as SHOW_VIDEO_DETAIL but
     * without its IS_CHECK_SHOW_VIDEO guard, and it also re-registers this service as click
     * listener on a reused adapter.
     */
    @Override
    public void onFloatingViewClicked() {
        try {

            AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Click FloatingView Screen", "Show Video Detail Screen");
            PrefsHelper.putBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", true, mContext);
            // What this loop leaves behind is the POSITION_TRACK_HOT write, made for any favourite
            // whose id the current video id contains; the heart icon it sets is replaced by the
            // call below.
            if (databaseManager.getFavorites().size() != 0) {
                for (int i = 0; i < databaseManager.getFavorites().size(); i++) {
                    if (listVideoPlay.get(mPosition).getVideoId().contains(databaseManager.getFavorites().get(i).getVideoId())) {
                        PrefsHelper.putIntDefaultPref("POSITION_TRACK_HOT", mPosition, mContext);
                        ivFavorite.setImageResource(R.drawable.ic_favorite_enable);
                    } else {
                        ivFavorite.setImageResource(R.drawable.ic_favorite_default);
                    }
                }
            }
            // This check decides the icon shown.
            showFavoriteState();

            tvNameSinger.setText(listVideoPlay.get(mPosition).getNameArtist());
            tvNameSong.setText(listVideoPlay.get(mPosition).getNameSing());
            rvListVideoViewFullFloating.scrollToPosition(mPosition);

            // The panel is removed first if it is already attached, because addView on an attached
            // view throws.
            if (mLayoutPlayVideo.getParent() != null) {
                mWindowManager.removeView(mLayoutPlayVideo);
                stopHomeWatcher();
            }
            mWindowManager.addView(mLayoutPlayVideo, mParams);
            startHomeWatcher();

            if (lnHeaderVideo.getVisibility() == View.VISIBLE) {
                lnHeaderVideo.setVisibility(View.GONE);
            }
            ViewAnimator.animateTranslation(mLayoutPlayVideo, mHeightScreen, 0, 400);
            if (isLoop) {
                BitmapDrawable bmSelected = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_repeat_selected);
                imgPartialPlayVideo__Loop.setBackground(bmSelected);
                isLoop = true;
                PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_LOOP", true);
            } else {
                BitmapDrawable bmSelected = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_repeat_free);
                imgPartialPlayVideo__Loop.setBackground(bmSelected);
                isLoop = false;
                PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_LOOP", false);
            }
            if (isRandom) {
                BitmapDrawable bmSelect = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_shuffle_selected);
                imgPartialPlayVideo__Random.setBackground(bmSelect);
                isRandom = true;
                PrefsHelper.putBooleanPref4(mContext, "TAG_PLAY_RANDOM", true);
            } else {
                BitmapDrawable bmSelect = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_shuffle_free);
                imgPartialPlayVideo__Random.setBackground(bmSelect);
                isRandom = false;

                PrefsHelper.putBooleanPref4(mContext, "TAG_PLAY_RANDOM", false);

            }


            if (mLayoutYoutubeWebView.isAttached()) {
                mLayoutYoutubeWebView.detach();
                mLayoutYoutubeWebView.attach(rllContainWebViewPlayVideo);
            }
            // As in SHOW_VIDEO_DETAIL, the adapter is created on first use and refreshed on later
            // openings.
            if (mListVideoPlayWindowMangerAdapters == null) {
                if (mContext != null && listVideoPlay.size() != 0) {
                    mListVideoPlayWindowMangerAdapters = new VideoListAdapter(mContext, listVideoPlay, mPosition);
                    rvListVideoViewFullFloating.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    rvListVideoViewFullFloating.setAdapter(mListVideoPlayWindowMangerAdapters);
                    rvListVideoViewFullFloating.scrollToPosition(mPosition);
                    mListVideoPlayWindowMangerAdapters.setVideoClickListener(PlayVideosService.this);
                    mListVideoPlayWindowMangerAdapters.setVideoPlayListener(new VideoListAdapter.OnVideoPlayListener() {
                        @Override
                        public void onClickItemListVideoPlay(int position) {
                            mPosition = position;
                            mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(position).getVideoId()));
                            mLayoutYoutubeWebView.play();
                            updateNotify();
                        }
                    });
                }

            } else {
                if (listVideoPlay.size() != 0) {
                    mListVideoPlayWindowMangerAdapters.setVideoClickListener(PlayVideosService.this);
                    mListVideoPlayWindowMangerAdapters.setSelectedPosition(mPosition);
                    mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                    mListVideoPlayWindowMangerAdapters.setVideos(listVideoPlay);
                    rvListVideoViewFullFloating.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    rvListVideoViewFullFloating.setAdapter(mListVideoPlayWindowMangerAdapters);
                    rvListVideoViewFullFloating.scrollToPosition(mPosition);
                }
            }
        } catch (IndexOutOfBoundsException exception) {
            // Only IndexOutOfBoundsException is caught here, which is what an empty playlist or a
            // stale mPosition raises before the panel is added.
            exception.printStackTrace();
        }

    }

    @Override
    public void onFloatingViewFullScreen() {
    }

    /**
     * Home while the panel is open acts like the close button: slide down, and after 200 ms remove
     * the panel, float the video again and clear the panel and dialog flags.
     */
    @Override
    public void onHomePressed() {
        AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Home Pressed");
        ViewAnimator.animateTranslation(mLayoutPlayVideo, 0, mHeightScreen, 200);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lnHeaderVideo.getVisibility() == View.GONE) {
                    lnHeaderVideo.setVisibility(View.VISIBLE);
                }
                try {

                    if (mLayoutPlayVideo != null) {
                        mWindowManager.removeView(mLayoutPlayVideo);
                    }
                    stopHomeWatcher();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addYoutubeViewToFloating();
                PrefsHelper.putBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", false, mContext);
                // Clearing IS_SHOWING_DIALOG here lets showDialogScreenOff show its dialog again
                // on the next screen-on.
                PrefsHelper.putBooleanDefaultPref("IS_SHOWING_DIALOG", false, getBaseContext().getApplicationContext());

            }
        }, 200);
    }

    /**
     * WebView calls interface methods on a background thread, so the time in seconds is stored in
     * mCurrentTime and only the label update is posted to the main thread; the runnable reads the
     * field when it runs, so a burst of calls shows the latest value.
     */
    @JavascriptInterface
    public void onBigCurrentTimeVideoChanged(final int currentTime) {
        mCurrentTime = currentTime;
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTextTimeCurrent(mCurrentTime);
                }
            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for the duration in seconds: store the value, then apply it to the label and
     * the seek bar max on the main thread.
     */
    @JavascriptInterface
    public void getTotalDuration(int totalDurationTime) {
        mTotalDurationTime = totalDurationTime;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setTextTimeMax(mTotalDurationTime);
            }
        });
    }

    /**
     * player state reported by the web view: 3 buffering, 1 playing, 2 paused, 0 ended
     */
    @JavascriptInterface
    public void showPlayerState(final int state) {
        // The page calls in on its own thread; the state is handled on the main thread, which
        // also reads and writes the position and the list.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters this method on the main thread with the same state, so everything below
            // runs on the thread that also changes mPosition and listVideoPlay.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showPlayerState(state);
                }
            });
            return;
        }
        // Recorded before handling, so getPlayerState already returns the new state while the
        // posted updates are still pending.
        setPlayerState(state);
        try {
            // Buffering resets both time labels and the seek bar to zero until a new duration and
            // time arrive.
            if (state == 3) {
                Log.d("VIDEO", "VIDEO_BUFFERING");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        txvPartialPlayVideoTimeCurrent.setText("00:00");
                        skbPartialPlayVideo.setProgress(0);
                        txvPartialVideoMaxTime.setText("00:00");
                    }
                });
            }
            if (state == 1) {
                // TAG_STATUS_VIDEO_SWIPE is the play flag read by the play button, the
                // notification toggle, the screen-off pause and the screen-on dialog; states 2 and
                // 0 set it back to false.
                PrefsHelper.putBooleanPref5(this, "TAG_STATUS_VIDEO_SWIPE", true);
                Log.d("VIDEO", "VIDEO_PLAYING");
                mHandlerDifferent.post(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable bmPlay = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_play);
                        imgPartialPlayVideo__Play.setBackground(bmPlay);
                        // Each time playback starts, the duration is requested from the page again
                        // and the notification shows the playing icon pair.
                        mLayoutYoutubeWebView.loadPage(YouTubeScripts.getDurationScript());
                        mSmallViewNotifySong.setImageViewResource(R.id.notify_lock_play, R.drawable.ic_notifi_play);
                        mBigViewNotifySong.setImageViewResource(R.id.notify_big_play, R.drawable.ic_notifi_play);
                        mNotificationManager.notify(idNotify, mNotification);
                    }
                });
            }
            // Pause swaps the panel's play icon and re-posts the notification without changing its
            // icons.
            if (state == 2) {
                Log.d("VIDEO", "VIDEO_PAUSE");
                mHandlerDifferent.post(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable bmPause = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_pause);
                        imgPartialPlayVideo__Play.setBackground(bmPause);
                        mNotificationManager.notify(idNotify, mNotification);
                    }
                });
                PrefsHelper.putBooleanPref5(this, "TAG_STATUS_VIDEO_SWIPE", false);
            }
            // On end, loop wins over shuffle and shuffle wins over advancing by one; the choice
            // comes from the preferences, not from isLoop and isRandom.
            if (state == 0) {
                Log.d("VIDEO", "VIDEO_END");
                // An ended video is not playing, so play starts it again.
                PrefsHelper.putBooleanPref5(this, "TAG_STATUS_VIDEO_SWIPE", false);
                boolean isLoopShapref = PrefsHelper.getBooleanPref5(mContext, "TAG_PLAY_LOOP");
                boolean isRandomShapref = PrefsHelper.getBooleanPref6(mContext, "TAG_PLAY_RANDOM");
                if (!isLoopShapref) {
                    if (!isRandomShapref) {
                        // With neither mode on, playback stops after the last item: with 4 items,
                        // the end of index 3 returns here and nothing new loads.
                        if (mPosition >= listVideoPlay.size() - 1) {
                            return;
                        }
                        mPosition++;
                        mHandlerDifferent.post(new Runnable() {
                            @Override
                            public void run() {
                                updateNotify();
                                if (mListVideoPlayWindowMangerAdapters != null) {
                                    mListVideoPlayWindowMangerAdapters.setSelectedPosition(mPosition);
                                    mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                                }
                                mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(mPosition).getVideoId()));
                                mLayoutYoutubeWebView.play();
                            }
                        });
                    } else {
                        int size = listVideoPlay.size();
                        Random random = new Random();
                        int nextPosition;
                        // pick another video than the current one when there is one
                        do {
                            // With 3 items and mPosition 1, draws repeat until 0 or 2 comes up;
                            // with 1 item the loop exits on the first draw of 0. An empty list
                            // makes nextInt throw IllegalArgumentException, which the outer catch
                            // absorbs.
                            nextPosition = random.nextInt(size);
                        } while (size > 1 && mPosition == nextPosition);
                        mPosition = nextPosition;
                        mHandlerDifferent.post(new Runnable() {
                            @Override
                            public void run() {
                                updateNotify();
                                if (mListVideoPlayWindowMangerAdapters != null) {
                                    tvNameSinger.setText(listVideoPlay.get(mPosition).getNameArtist());
                                    tvNameSong.setText(listVideoPlay.get(mPosition).getNameSing());
                                    mListVideoPlayWindowMangerAdapters.setSelectedPosition(mPosition);
                                    mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                                }
                                mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(mPosition).getVideoId()));
                                mLayoutYoutubeWebView.play();
                                rvListVideoViewFullFloating.scrollToPosition(mPosition);
                            }
                        });
                    }
                } else {
                    // Loop reloads the same video id and plays it again from the start.
                    mHandlerDifferent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListVideoPlayWindowMangerAdapters != null) {
                                mListVideoPlayWindowMangerAdapters.setSelectedPosition(mPosition);
                                mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                            }
                            mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(mPosition).getVideoId()));
                            mLayoutYoutubeWebView.play();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last current time in seconds reported by the page; getCurrentTime returns it.
     */
    private int mCurrentTime = 0;
    /**
     * Last total duration in seconds reported by the page; setTextTimeCurrent compares the current
     * time against it to detect the end.
     */
    private int mTotalDurationTime = 0;

    /**
     * set text time current
     */
    private void setTextTimeCurrent(final int time) {
        // A zero time only resets the label; the seek bar and the end check are skipped.
        if (time == 0) {
            txvPartialPlayVideoTimeCurrent.setText("00:00");
        } else {
            try {
                // The seconds are formatted as mm:ss by treating time * 1000 as milliseconds from
                // the epoch in UTC, which keeps any local zone offset out: 75 gives 01:15. Only
                // minutes within the hour appear, so 3725 gives 02:05.
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                txvPartialPlayVideoTimeCurrent.setText(sdf.format(time * 1000));
                skbPartialPlayVideo.setProgress(time);
                boolean isLoopShapref = PrefsHelper.getBooleanPref5(mContext, "TAG_PLAY_LOOP");
                boolean isRandomShapref = PrefsHelper.getBooleanPref6(mContext, "TAG_PLAY_RANDOM");
                // The end counts as reached when the two labels match as text or the time equals
                // the total duration; for a 03:20 video, time 200 satisfies both.
                if (txvPartialPlayVideoTimeCurrent.getText().toString().equals(txvPartialVideoMaxTime.getText().toString()) || (mTotalDurationTime - time) == 0) {
                    Log.e(TAG, "isLoopShapref: " + isLoopShapref);
                    // Without loop, the titles switch to the next item; at the last item
                    // get(mPosition + 1) throws, and the catch below leaves the titles unchanged.
                    if (!isLoopShapref) {

                        tvNameSinger.setText(listVideoPlay.get(mPosition + 1).getNameArtist());
                        tvNameSong.setText(listVideoPlay.get(mPosition + 1).getNameSing());
                        rvListVideoViewFullFloating.scrollToPosition(mPosition);
                        if (mListVideoPlayWindowMangerAdapters != null) {
                            mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                            mListVideoPlayWindowMangerAdapters.setVideos(listVideoPlay);
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * set text time max
     */

    private void setTextTimeMax(int timeMax) {
        // Same mm:ss formatting as setTextTimeCurrent; making the seek bar max the seconds count
        // lines its range up with the progress values set there.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        txvPartialVideoMaxTime.setText(sdf.format(timeMax * 1000));
        skbPartialPlayVideo.setMax(timeMax);
    }

    /**
     * Removing first sets isFloatingViewRemoved to true, so addFloatingView builds a new window
     * even when one was already showing.
     */
    public void addYoutubeViewToFloating() {
        removeFloatingView();
        addFloatingView();
    }

    /**
     * add floating
     */

    private void addFloatingView() {
        // Builds a new mFloatingViewManager only after the previous one was removed, configures it
        // from the display-mode preference and the screen metrics, hands it
        // rllYoutubePlayerFloating and then attaches the web view into that container.
        try {
            if (isFloatingViewRemoved) {
                AdsManager.getInstance(mContext).logEventDetailed(mContext, "Main Screen", "Main Screen", "Show Floating View", "Click Song");
                isFloatingViewRemoved = false;
                // The flag is cleared before construction, so a second call before removal returns
                // without building a duplicate window.
                mFloatingViewManager = new e_2(this, this);
                mFloatingViewManager.e(R.drawable.ic_exit);
                mFloatingViewManager.c(R.drawable.ic_floating_remove_border);

                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                loadDynamicOptions();
                e_2.a_2 options = loadOptions(metrics);
                mFloatingViewManager.a(rllYoutubePlayerFloating, options);
                // The container is handed to the manager first, then the web view is attached
                // inside it.
                mLayoutYoutubeWebView.attach(rllYoutubePlayerFloating);

                if (lnHeaderVideo.getVisibility() == View.GONE) {
                    lnHeaderVideo.setVisibility(View.VISIBLE);
                }

                // REMOVE_ADS here pairs with the SHOW_ADS broadcast that removeFloatingView sends
                // when it takes a window down.
                sendBroadcast(new Intent("REMOVE_ADS"));
            }
        } catch (WindowManager.BadTokenException e) {
            // BadTokenException is what WindowManager raises when a window cannot be added, for
            // example when the overlay is not permitted; it is caught so the caller continues.
            e.printStackTrace();
        }
    }

    /**
     * remove floating
     */

    public void removeFloatingView() {
        // SHOW_ADS is sent and the flag reset only when a window actually existed.
        try {
            if (mFloatingViewManager != null) {
                sendBroadcast(new Intent("SHOW_ADS"));
                isFloatingViewRemoved = true;
                mFloatingViewManager.a();
                mFloatingViewManager = null;
                AdsManager.getInstance(mContext).logEvent(mContext, "Main Screen", "Main Screen", "Remove Floating View");
            }

            // The web view is detached even when there was no window, so the caller can attach it
            // somewhere else next.
            if (mLayoutYoutubeWebView.isAttached()) {
                mLayoutYoutubeWebView.detach();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show screen-off dialog
     */

    private void showDialogScreenOff() {
        // Read before the guard because the decision to show further down needs the play flag.
        boolean isVideoSwipe = PrefsHelper.getBooleanPref3(mContext, "TAG_STATUS_VIDEO_SWIPE");
        boolean isShowingDialog = PrefsHelper.getBooleanDefaultPref("IS_SHOWING_DIALOG", getBaseContext().getApplicationContext());
        // IS_SHOWING_DIALOG keeps another screen-on from stacking a second dialog; the OK button,
        // the checkbox and onHomePressed clear it.
        if (!isShowingDialog) {
            // A Dialog built on the application context has no activity window token, so its
            // window type is switched to an overlay type below before it can be shown.
            final Dialog dialogScreenOff = new Dialog(getBaseContext().getApplicationContext());
            dialogScreenOff.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialogScreenOff.setContentView(R.layout.dialog_screen_off);
            dialogScreenOff.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // From Android O an app may only add overlay windows of TYPE_APPLICATION_OVERLAY;
            // older releases use the older system types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialogScreenOff.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                dialogScreenOff.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            } else {
                dialogScreenOff.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            // Not cancelable, so only the OK button or the checkbox clears IS_SHOWING_DIALOG.
            dialogScreenOff.setCancelable(false);
            TextView tvOk = dialogScreenOff.findViewById(R.id.tv_dong_y_dialog);
            final CheckBox cbNoShow = (CheckBox) dialogScreenOff.findViewById(R.id.cb_no_show_dialog);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogScreenOff.dismiss();
                    AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Pause Video", "Screen On");
                    mLayoutYoutubeWebView.loadPage(YouTubeScripts.pauseScript());
                    PrefsHelper.putBooleanDefaultPref("IS_SHOWING_DIALOG", false, getBaseContext().getApplicationContext());
                }
            });
            cbNoShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox writes DISABLE_DIALOG_SCREEN_OFF on each click, so unticking it
                    // turns the dialog back on for later screen-ons.
                    if (cbNoShow.isChecked()) {
                        PrefsHelper.putBooleanDefaultPref("DISABLE_DIALOG_SCREEN_OFF", true, getBaseContext().getApplicationContext());
                    } else {
                        PrefsHelper.putBooleanDefaultPref("DISABLE_DIALOG_SCREEN_OFF", false, getBaseContext().getApplicationContext());
                    }
                    PrefsHelper.putBooleanDefaultPref("IS_SHOWING_DIALOG", false, getBaseContext().getApplicationContext());
                }
            });
            // Shown only while the page is not playing and the dialog has not been disabled; the
            // showing flag is set even when the dialog was already up.
            if (!isVideoSwipe && !PrefsHelper.getBooleanDefaultPref("DISABLE_DIALOG_SCREEN_OFF", getBaseContext().getApplicationContext())) {
                if (!dialogScreenOff.isShowing()) {
                    dialogScreenOff.show();
                }
                PrefsHelper.putBooleanDefaultPref("IS_SHOWING_DIALOG", true, getBaseContext().getApplicationContext());
            }
        }
    }

    /**
     * notify screen off
     */
    private void notifyScreenOffLockScreen() {
        // Swaps the main notification for a close-only one on the lock screen and makes it the
        // foreground notification under 444; the play button's stopForeground and cancel(444) undo
        // this.
        try {
            AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Show Lock Screen When Play Video");
            // The main notification is cancelled first so that only the lock-screen one shows.
            mNotificationManager.cancel(idNotify);
            // Marks playback as stopped, so the next tap on the play button plays rather than
            // pauses.
            PrefsHelper.putBooleanPref5(this, "TAG_STATUS_VIDEO_SWIPE", false);
            if (listVideoPlay != null && listVideoPlay.size() != 0) {
                viewsScreenOff = new RemoteViews(getPackageName(), R.layout.notify_screen_off);
                bigViewsScreenOff = new RemoteViews(getPackageName(), R.layout.notify_screen_off);
                Intent intentCloseNotifyScreenOff = new Intent("ACTION_NOTIFI_EXIT");
                PendingIntent pendingIntentCloseNotify = PendingIntent.getBroadcast(mContext, 0, intentCloseNotifyScreenOff, PendingIntent.FLAG_UPDATE_CURRENT);
                viewsScreenOff.setOnClickPendingIntent(R.id.iv_close_notify, pendingIntentCloseNotify);
                bigViewsScreenOff.setOnClickPendingIntent(R.id.iv_close_notify, pendingIntentCloseNotify);
                // On Android O and later the builder uses the channel id that showNotification
                // creates.
                mNotifyScreenOff = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, "CHANNEL_ONE_ID_MUSIC") : new Notification.Builder(this))
                        .setStyle(new Notification.MediaStyle())
                        .setVisibility(Notification.VISIBILITY_PUBLIC).build();
                mNotifyScreenOff.contentView = viewsScreenOff;
                mNotifyScreenOff.bigContentView = bigViewsScreenOff;
                // FLAG_ONGOING_EVENT keeps the user from swiping this notification away.
                mNotifyScreenOff.flags = Notification.FLAG_ONGOING_EVENT;
                mNotifyScreenOff.icon = R.drawable.ic_notify_black;
                // The lock-screen notification is posted under 444, not idNotify, so the main
                // notification id stays free for updateNotify.
                startForeground(444, mNotifyScreenOff);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * set Layout Param Window Manager
     */

    private void setLayoutParamWindowManager() {
        // Parameters for the full-screen panel, which is added as an overlay window filling the
        // screen.
        mParams = new WindowManager.LayoutParams();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.gravity = Gravity.CENTER;
        // A translucent-capable format lets the transparent parts of the panel show what lies
        // beneath.
        mParams.format = PixelFormat.TRANSPARENT;
        // From Android O, TYPE_APPLICATION_OVERLAY is the window type an app may use for overlays;
        // older releases use TYPE_PHONE.
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

    }

    /**
     * Handles the six panel controls registered in createPlayVideoView plus the dismiss and heart
     * buttons, switching on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rll_partial_play_video__play_video:
                // The play button toggles on TAG_STATUS_VIDEO_SWIPE: true means the page last
                // reported playing, so it pauses; otherwise it plays.
                if (PrefsHelper.getBooleanPref3(mContext, "TAG_STATUS_VIDEO_SWIPE")) {
                    mLayoutYoutubeWebView.pause();
                    AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Click Pause Song");
                } else {
                    // stopForeground(false) ends foreground state but leaves the posted
                    // notification in place; the cancel then removes the lock-screen notification
                    // that notifyScreenOffLockScreen started.
                    stopForeground(false);
                    // lock screen notification
                    mNotificationManager.cancel(444);
                    mLayoutYoutubeWebView.play();
                    AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Click Play Song");

                }
                break;
            case R.id.rll_partial_play_video__next_video:
                // Next stops at the last index and previous stops at 0; each move updates the list
                // selection, loads and plays the new id and refreshes the notification and titles.
                if (mPosition < (listVideoPlay.size() - 1)) {
                    mPosition++;
                    mListVideoPlayWindowMangerAdapters.setSelectedPosition(mPosition);
                    mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                    mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(mPosition).getVideoId()));
                    mLayoutYoutubeWebView.play();
                    updateNotify();
                    tvNameSinger.setText(listVideoPlay.get(mPosition).getNameArtist());
                    tvNameSong.setText(listVideoPlay.get(mPosition).getNameSing());
                    AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Click Next Song");

                }
                break;
            case R.id.rll_partial_play_video__prev_video:
                if (mPosition > 0) {
                    mPosition--;
                    mListVideoPlayWindowMangerAdapters.setSelectedPosition(mPosition);
                    mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
                    mLayoutYoutubeWebView.loadPage(YouTubeScripts.loadVideoScript(listVideoPlay.get(mPosition).getVideoId()));
                    mLayoutYoutubeWebView.play();
                    updateNotify();
                    tvNameSinger.setText(listVideoPlay.get(mPosition).getNameArtist());
                    tvNameSong.setText(listVideoPlay.get(mPosition).getNameSing());
                    AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Click Prev Song");

                }
                break;
            case R.id.rll_partial_play_video__loop_video:
                // The loop button flips isLoop, its icon and TAG_PLAY_LOOP together, so the
                // end-of-video check in showPlayerState sees the new choice.
                if (!isLoop) {
                    BitmapDrawable bmSelected = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_repeat_selected);
                    imgPartialPlayVideo__Loop.setBackground(bmSelected);
                    isLoop = true;
                    PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_LOOP", true);
                    AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Click Replay Song", "Click enable");
                } else {
                    BitmapDrawable bmSelected = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_repeat_free);
                    imgPartialPlayVideo__Loop.setBackground(bmSelected);
                    isLoop = false;
                    PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_LOOP", false);

                    AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Click Replay Song", "Click disable");
                }
                break;
            case R.id.rll_partial_play_video__ramdom_play:
                // The shuffle button flips isRandom, its icon and TAG_PLAY_RANDOM together in the
                // same way.
                if (!isRandom) {
                    BitmapDrawable bmSelect = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_shuffle_selected);
                    imgPartialPlayVideo__Random.setBackground(bmSelect);
                    isRandom = true;
                    PrefsHelper.putBooleanPref4(mContext, "TAG_PLAY_RANDOM", true);
                    AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Click Icon Random Song", "Click enable");

                } else {
                    BitmapDrawable bmSelect = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_control_video_shuffle_free);
                    imgPartialPlayVideo__Random.setBackground(bmSelect);
                    isRandom = false;
                    PrefsHelper.putBooleanPref4(mContext, "TAG_PLAY_RANDOM", false);
                    AdsManager.getInstance(mContext).logEventDetailed(mContext, "FloattingView Screen", "FloattingView Screen", "Click Icon Random Song", "Click disable");

                }
                break;
            case R.id.rll_partial_play_video__full_screen:
                AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Click Full Screen Video");
                Intent intentFullScreen = new Intent(mContext, FullScreenVideoActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                // context such as this application context.
                intentFullScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intentFullScreen);
                mLayoutYoutubeWebView.pause();
                // The panel is removed at once with no slide and marked hidden;
                // ACTION_CLOSE_FULL_SCREEN later reloads the position and time and floats the
                // video again.
                mWindowManager.removeView(mLayoutPlayVideo);
                stopHomeWatcher();
                PrefsHelper.putBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", false, mContext);
                break;

            case R.id.iv_dismiss_video_view:
                AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Click Delete FloatingView");
                // This dismissal matches stopSelfService: slide out, remove the floating view,
                // close full screen, then tear down after 200 ms.
                ViewAnimator.animateTranslation(mLayoutPlayVideo, 0, mHeightScreen, 200);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (lnHeaderVideo.getVisibility() == View.GONE) {
                            lnHeaderVideo.setVisibility(View.VISIBLE);
                        }
                    }
                }, 200);
                // removeFloatingView runs now and again in the delayed block; by then
                // mFloatingViewManager is null, so the second call only detaches the web view if
                // needed.
                removeFloatingView();
                mLayoutYoutubeWebView.pause();
                if (PrefsHelper.getBooleanPref4(mContext, "TAG_FULL_SCREEN")) {
                    finishFullScreen();
                }
                // The 200 ms teardown runs on mHandlerDifferent while the header restore runs on
                // mHandler, both 200 ms after the slide starts.
                mHandlerDifferent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutYoutubeWebView.detach();
                        mLayoutYoutubeWebView.loadPage("");
                        PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_LOOP", false);
                        PrefsHelper.putBooleanPref3(mContext, "TAG_PLAY_RANDOM", false);

                        removeFloatingView();

                        if (mLayoutPlayVideo.getParent() != null) {
                            mWindowManager.removeView(mLayoutPlayVideo);
                            stopHomeWatcher();
                        }

                        stopSelf();

                        if (bigNotificationTarget != null) {
                            Glide.clear(bigNotificationTarget);
                            Glide.clear(smallNotificationTarget);
                        }
                        mNotificationManager.cancelAll();
                    }
                }, 200);
                PrefsHelper.putBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", false, mContext);
                break;
            case R.id.iv_favorite_video_view:
                // The heart's click listener is replaced by the one below and invoked once right
                // away, so this tap runs it; later taps call it directly and no longer pass
                // through this onClick.
                ivFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap adds the video now playing, or removes it when it is already a favourite.
                        if (!databaseManager.isFavorite(listVideoPlay.get(mPosition).getVideoId())) {
                            ivFavorite.setImageResource(R.drawable.ic_favorite_enable);
                            VideoEntity song = new VideoEntity(listVideoPlay.get(mPosition).getNameSing(), listVideoPlay.get(mPosition).getNameArtist(),
                                    listVideoPlay.get(mPosition).getImgUrl(), listVideoPlay.get(mPosition).getVideoId(),
                                    listVideoPlay.get(mPosition).getDuration(), listVideoPlay.get(mPosition).getDescription());
                            databaseManager.addFavorite(song);
                            // POSITION_TRACK_HOT is written only when a favourite is added, not
                            // when one is removed.
                            PrefsHelper.putIntDefaultPref("POSITION_TRACK_HOT", mPosition, mContext);
                            Log.e(TAG, "onClick___JaneRoe " + mPosition);
                        } else {
                            ivFavorite.setImageResource(R.drawable.ic_favorite_default);
                            databaseManager.removeFavorite(listVideoPlay.get(mPosition).getVideoId());
                        }
                        // UPDATE_DATA_FAVORITE is broadcast after both an add and a removal, so
                        // whatever listens can refresh in either case.
                        mContext.sendBroadcast(new Intent("UPDATE_DATA_FAVORITE"));
                    }
                });
                ivFavorite.callOnClick();
                break;
        }
    }

    /**
     * update notify
     */

    public void updateNotify() {
        // Refreshes the heart icon and the titles and cover art of both notification views for
        // mPosition and re-posts under idNotify; it relies on showNotification having created the
        // views, targets and notification.
        try {
            showFavoriteState();
            mSmallViewNotifySong.setTextViewText(R.id.notify_lock_track_name, listVideoPlay.get(mPosition).getNameSing());
            mBigViewNotifySong.setTextViewText(R.id.notify_big_track_name, listVideoPlay.get(mPosition).getNameSing());
            mSmallViewNotifySong.setTextViewText(R.id.notify_lock_artist_name, listVideoPlay.get(mPosition).getNameArtist());
            mBigViewNotifySong.setTextViewText(R.id.notify_big_artist_name, listVideoPlay.get(mPosition).getNameArtist());
            mNotification.contentView = mSmallViewNotifySong;
            mNotification.bigContentView = mBigViewNotifySong;
            // Each cover request shows ic_disk while loading and on failure; the
            // NotificationTarget re-posts the notification when the bitmap arrives.
            com.bumptech.glide.BitmapTypeRequest<String> bigCoverRequest = Glide.with(getApplicationContext())
                    .load(listVideoPlay.get(mPosition).getImgUrl()).asBitmap();
            bigCoverRequest.placeholder(R.drawable.ic_disk);
            bigCoverRequest.error(R.drawable.ic_disk);
            bigCoverRequest.into(bigNotificationTarget);
            com.bumptech.glide.BitmapTypeRequest<String> smallCoverRequest = Glide.with(getApplicationContext())
                    .load(listVideoPlay.get(mPosition).getImgUrl()).asBitmap();
            smallCoverRequest.placeholder(R.drawable.ic_disk);
            smallCoverRequest.error(R.drawable.ic_disk);
            smallCoverRequest.into(smallNotificationTarget);
            mNotificationManager.notify(idNotify, mNotification);
        } catch (IllegalStateException e) {
            // On IllegalStateException the whole update is tried again by calling this method once
            // more.
            e.printStackTrace();
            updateNotify();
        }


    }

    /**
     * The panel's heart shows whether the video now playing is a favourite.
     */
    private void showFavoriteState() {
        // Looks up the id at mPosition, so the caller must hold a valid index into a non-empty
        // list.
        ivFavorite.setImageResource(databaseManager.isFavorite(listVideoPlay.get(mPosition).getVideoId())
                ? R.drawable.ic_favorite_enable : R.drawable.ic_favorite_default);
    }

    /**
     * Same refresh as updateNotify for an index given by the caller, leaving mPosition and the
     * heart icon untouched.
     */
    public void updateNotifyFullScreen(int position) {
        try {
            mSmallViewNotifySong.setTextViewText(R.id.notify_lock_track_name, listVideoPlay.get(position).getNameSing());
            mBigViewNotifySong.setTextViewText(R.id.notify_big_track_name, listVideoPlay.get(position).getNameSing());
            mSmallViewNotifySong.setTextViewText(R.id.notify_lock_artist_name, listVideoPlay.get(position).getNameArtist());
            mBigViewNotifySong.setTextViewText(R.id.notify_big_artist_name, listVideoPlay.get(position).getNameArtist());
            mNotification.contentView = mSmallViewNotifySong;
            mNotification.bigContentView = mBigViewNotifySong;
            com.bumptech.glide.BitmapTypeRequest<String> bigCoverRequest = Glide.with(getApplicationContext())
                    .load(listVideoPlay.get(position).getImgUrl()).asBitmap();
            bigCoverRequest.placeholder(R.drawable.ic_disk);
            bigCoverRequest.error(R.drawable.ic_disk);
            bigCoverRequest.into(bigNotificationTarget);
            com.bumptech.glide.BitmapTypeRequest<String> smallCoverRequest = Glide.with(getApplicationContext())
                    .load(listVideoPlay.get(position).getImgUrl()).asBitmap();
            smallCoverRequest.placeholder(R.drawable.ic_disk);
            smallCoverRequest.error(R.drawable.ic_disk);
            smallCoverRequest.into(smallNotificationTarget);
            mNotificationManager.notify(idNotify, mNotification);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            updateNotifyFullScreen(position);
        }
    }

    /**
     * show notify play video
     */

    private void showNotification() {
        // Builds the two remote views, wires their buttons to broadcasts handled by
        // playerReceiver, creates the channel on Android O and later, starts the cover loads and
        // puts the service in the foreground under idNotify; with an empty list nothing is built.
        try {
            if (listVideoPlay != null && listVideoPlay.size() != 0) {
                mSmallViewNotifySong = new RemoteViews(getPackageName(), R.layout.layout_notify_small_view);
                mBigViewNotifySong = new RemoteViews(getPackageName(), R.layout.layout_notify_bigview);
                // intent show video detail
                Intent intentShowVideoDetail = new Intent("SHOW_VIDEO_DETAIL");
                intentShowVideoDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // All five PendingIntents use request code 0 but stay distinct because their
                // actions differ; FLAG_UPDATE_CURRENT updates an existing one rather than creating
                // another.
                PendingIntent pendingIntentVideoDetail = PendingIntent.getBroadcast(mContext, 0, intentShowVideoDetail, PendingIntent.FLAG_UPDATE_CURRENT);
                // intent prev track
                Intent intentPrevTrack = new Intent("ACTION_NOTIFI_PREV");
                PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(mContext, 0, intentPrevTrack, PendingIntent.FLAG_UPDATE_CURRENT);
                // intent play song
                Intent intentPlaySong = new Intent("ACTION_NOTIFI_PLAY");
                PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(mContext, 0, intentPlaySong, PendingIntent.FLAG_UPDATE_CURRENT);
                // intent next track
                Intent intentNextTrack = new Intent("ACTION_NOTIFI_NEXT");
                PendingIntent pendingIntentNext = PendingIntent.getBroadcast(mContext, 0, intentNextTrack, PendingIntent.FLAG_UPDATE_CURRENT);
                // intent close notify
                Intent intentCloseNotify = new Intent("ACTION_NOTIFI_EXIT");
                PendingIntent pendingIntentCloseNotify = PendingIntent.getBroadcast(mContext, 0, intentCloseNotify, PendingIntent.FLAG_UPDATE_CURRENT);

                // A tap on the notification body sends SHOW_VIDEO_DETAIL, which opens the panel.
                mSmallViewNotifySong.setOnClickPendingIntent(R.id.ln_remote_view_small, pendingIntentVideoDetail);
                mBigViewNotifySong.setOnClickPendingIntent(R.id.rl_remote_big_view, pendingIntentVideoDetail);

                // The play, next, previous and close buttons each send one broadcast action, which
                // playerReceiver handles.
                mSmallViewNotifySong.setOnClickPendingIntent(R.id.notify_lock_play, pendingIntentPlay);
                mBigViewNotifySong.setOnClickPendingIntent(R.id.notify_big_play, pendingIntentPlay);
                mSmallViewNotifySong.setOnClickPendingIntent(R.id.notify_lock_next, pendingIntentNext);

                mBigViewNotifySong.setOnClickPendingIntent(R.id.notify_big_next, pendingIntentNext);
                mSmallViewNotifySong.setOnClickPendingIntent(R.id.notify_big_prev, pendingIntentPrev);
                mBigViewNotifySong.setOnClickPendingIntent(R.id.notify_big_prev, pendingIntentPrev);


                mSmallViewNotifySong.setOnClickPendingIntent(R.id.rll_notify_lock_close, pendingIntentCloseNotify);
                mSmallViewNotifySong.setOnClickPendingIntent(R.id.notify_lock_close, pendingIntentCloseNotify);
                mBigViewNotifySong.setOnClickPendingIntent(R.id.notify_big_close, pendingIntentCloseNotify);

                mSmallViewNotifySong.setImageViewResource(R.id.notify_lock_play, R.drawable.ic_notifi_play);
                mBigViewNotifySong.setImageViewResource(R.id.notify_big_play, R.drawable.ic_notifi_play);
                mSmallViewNotifySong.setImageViewResource(R.id.notify_lock_next, R.drawable.ic_notifi_next);
                mBigViewNotifySong.setImageViewResource(R.id.notify_big_next, R.drawable.ic_notifi_next);
                mBigViewNotifySong.setImageViewResource(R.id.notify_big_prev, R.drawable.ic_notifi_prev);

                mSmallViewNotifySong.setImageViewResource(R.id.notify_lock_close, R.drawable.ic_delete_native);
                mBigViewNotifySong.setImageViewResource(R.id.notify_big_close, R.drawable.ic_delete_native);

                mSmallViewNotifySong.setTextViewText(R.id.notify_lock_track_name, listVideoPlay.get(mPosition).getNameSing());
                mBigViewNotifySong.setTextViewText(R.id.notify_big_track_name, listVideoPlay.get(mPosition).getNameSing());

                mSmallViewNotifySong.setTextViewText(R.id.notify_lock_artist_name, listVideoPlay.get(mPosition).getNameArtist());
                mBigViewNotifySong.setTextViewText(R.id.notify_big_artist_name, listVideoPlay.get(mPosition).getNameArtist());


                // This bitmap is used only as the large icon on releases before O.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notify_black);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Creating a channel that already exists does not reset settings the user has
                    // changed, so repeating this on every list change has no effect on them.
                    NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ONE_ID_MUSIC", "Free Music", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setLightColor(Color.GREEN);
                    notificationChannel.enableVibration(true);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // Both branches build with MediaStyle and public visibility, so the controls
                    // also show on the lock screen.
                    mNotification = new Notification.Builder(this, "CHANNEL_ONE_ID_MUSIC")
                            .setStyle(new Notification.MediaStyle())
                            .setVisibility(Notification.VISIBILITY_PUBLIC).setSmallIcon(R.drawable.ic_notify_black).setOnlyAlertOnce(false).build();

                } else {
                    mNotification = new Notification.Builder(this)
                            .setSmallIcon(R.drawable.ic_notify_black)
                            .setLargeIcon(bm)
                            .setCategory("service")
                            .setStyle(new Notification.MediaStyle())
                            .setVisibility(Notification.VISIBILITY_PUBLIC)
                            .setOnlyAlertOnce(false).build();
                }

                // The targets are given the notification and idNotify, so a cover that loads later
                // is drawn into these views and posted under the same id.
                bigNotificationTarget = new NotificationTarget(mContext, mBigViewNotifySong, R.id.notify_big_album_art, mNotification, idNotify);
                smallNotificationTarget = new NotificationTarget(mContext, mSmallViewNotifySong, R.id.notify_lock_album_art, mNotification, idNotify);
                com.bumptech.glide.BitmapTypeRequest<String> bigCoverRequest = Glide.with(mContext)
                        .load(listVideoPlay.get(mPosition).getImgUrl()).asBitmap();
                bigCoverRequest.error(R.drawable.ic_disk);
                bigCoverRequest.into(bigNotificationTarget);

                com.bumptech.glide.BitmapTypeRequest<String> smallCoverRequest = Glide.with(mContext)
                        .load(listVideoPlay.get(mPosition).getImgUrl()).asBitmap();
                smallCoverRequest.error(R.drawable.ic_disk);
                smallCoverRequest.into(smallNotificationTarget);

                // The remote views are assigned onto the built notification after the builder, and
                // FLAG_ONGOING_EVENT replaces its flags, so the user cannot swipe it away.
                mNotification.contentView = mSmallViewNotifySong;
                mNotification.bigContentView = mBigViewNotifySong;
                mNotification.flags = Notification.FLAG_ONGOING_EVENT;
                mNotification.icon = R.drawable.ic_notify_black;
                // Foreground start uses the same id as later updates, so updateNotify's notify
                // calls replace this notification.
                startForeground(idNotify, mNotification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the titles and the list scroll for the tapped row without touching mPosition; the
     * adapter's play listener is what changes the position and loads the video.
     */
    @Override
    public void onClickItem(int positionList) {
        try {
            tvNameSinger.setText(listVideoPlay.get(positionList).getNameArtist());
            tvNameSong.setText(listVideoPlay.get(positionList).getNameSing());
            mListVideoPlayWindowMangerAdapters.notifyDataSetChanged();
            mListVideoPlayWindowMangerAdapters.setVideos(listVideoPlay);
            rvListVideoViewFullFloating.scrollToPosition(positionList);
            AdsManager.getInstance(mContext).logEvent(mContext, "FloattingView Screen", "FloattingView Screen", "Click Item List Song");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load setting floating View
     */

    private void loadDynamicOptions() {
        // Maps the settings_display_mode preference to a number passed to mFloatingViewManager.d;
        // a missing or unrecognized value makes no call.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String displayModePrefName = "settings_display_mode";
        String showPref = sp.getString(displayModePrefName, "");

        if ("Always".equals(showPref)) {
            mFloatingViewManager.d(1);
        } else if ("FullScreen".equals(showPref)) {
            mFloatingViewManager.d(3);
        } else if ("Hide".equals(showPref)) {
            mFloatingViewManager.d(2);
        }
    }

    /**
     * Load floating view options
     */
    private e_2.a_2 loadOptions(DisplayMetrics metrics) {
        // Fills the options passed to mFloatingViewManager.a; d and c get the same density-based
        // value, and the cast covers the whole sum: at density 2.0, -(int)(16 + 48) = -64, and at
        // 2.625, -(int)(21 + 48) = -69.
        e_2.a_2 options = new e_2.a_2();
        options.a = 1.4142f;
        options.e = 0;
        options.d = -(int) (8 * metrics.density + 48);
        options.c = options.d;
        options.f = true;

        return options;
    }

    /**
     * Copies the caller's items into the service's own list, so later changes to the caller's list
     * are not seen here; the list object itself is kept and only its contents change.
     */
    public void setListVideoPlay(ArrayList<VideoEntity> listVideoPlays) {
        try {
            // Both branches end with the same contents, since clearing an empty list changes
            // nothing.
            if (listVideoPlay.size() != 0) {
                listVideoPlay.clear();
                listVideoPlay.addAll(listVideoPlays);
            } else {
                listVideoPlay.addAll(listVideoPlays);
            }
            // Rebuilds the notification on every call for the item at the current mPosition, which
            // this method does not reset.
            showNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's own list, not a copy, so changes made through it are seen here too.
     */
    public ArrayList<VideoEntity> getListVideoPlay() {
        return listVideoPlay;
    }

    public void setPlayerState(int playerState) {
        this.playerState = playerState;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * There is no bounds check; the caller must pass an index that is valid for listVideoPlay
     * before anything reads it.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public LayoutYouTubeWebView getYoutubeWebView() {
        if (mLayoutYoutubeWebView != null) {
            return mLayoutYoutubeWebView;
        }
        return null;
    }

    /**
     * Drags the panel down with the finger: with mDownY 100 and a header of 300, a move to 150
     * gives an offset of 50 and translates the panel by 50, while a move to 115 gives 15 and is
     * ignored as under 20. The height test compares the raw position, not the offset.
     */
    @Override
    public void onMove(float move) {
        if (move - mDownY > 20) {
            if (move < layoutPartialPlayVideo.getMeasuredHeight()) {
                mLayoutPlayVideo.setTranslationY(move - mDownY);
            }
        }
    }

    private float mDownY = 0;

    /**
     * Records where the touch started; onMove and onUp measure the drag from this value.
     */
    @Override
    public void onDown(float y) {
        this.mDownY = y;
    }

    /**
     * Builds two 300 ms translationY animators for the header: expand from its height to 0,
     * collapse from 0 to minus its height. The height is read once here, and onUp resets both
     * animators' values from the live translation before each start.
     */
    private void initHeaderAnimations() {
        // Read when onCreate calls this, before the panel has been added to a window.
        mHeightLimitTop = layoutPartialPlayVideo.getMeasuredHeight();
        mExpandHeaderAnimation = ObjectAnimator.ofFloat(layoutPartialPlayVideo, "translationY", mHeightLimitTop, 0f);
        mExpandHeaderAnimation.setDuration(300);
        mCollapseHeaderAnimation = ObjectAnimator.ofFloat(layoutPartialPlayVideo, "translationY", 0f, -mHeightLimitTop);
        mCollapseHeaderAnimation.setDuration(300);
        mCollapseHeaderAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private ObjectAnimator mExpandHeaderAnimation, mCollapseHeaderAnimation;

    /**
     * Passes whether a drag is in progress on to the panel view.
     */
    @Override
    public void onMove(boolean isMove) {
        mLayoutPlayVideo.setMove(isMove);
    }

    /**
     * Decides on release whether the panel closes into the floating window or springs back.
     */
    @Override
    public void onUp(final float y) {
        ObjectAnimator objectAnimator;
        // The threshold is half the header height, using integer division. A height of 301 gives
        // 150. A release below it, after a drag of more than 20 px (as in onMove), expands and
        // switches to the floating view; otherwise (a tap too) the header collapses upward.
        if (y - mDownY > 20 && y > (layoutPartialPlayVideo.getHeight() / 2)) {
            // Listeners are cleared first because this animator is reused, so earlier releases do
            // not leave their end handlers attached.
            mExpandHeaderAnimation.removeAllListeners();
            mExpandHeaderAnimation.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // y is the release value captured by the closure, so this repeats the test
                    // that chose this branch.
                    if (y > (layoutPartialPlayVideo.getHeight() / 2)) {
                        // The panel is removed 200 ms after the animation ends; if it is already
                        // gone, removeView throws IllegalArgumentException, which is caught, and
                        // the home watcher is then left running.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The header goes back in place for the panel's next opening.
                                layoutPartialPlayVideo.setTranslationY(0);
                                try {
                                    mWindowManager.removeView(mLayoutPlayVideo);
                                    stopHomeWatcher();

                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 200);

                        if (lnHeaderVideo.getVisibility() == View.GONE) {
                            lnHeaderVideo.setVisibility(View.VISIBLE);
                        }

                        // The manager is taken down here without removeFloatingView, so no
                        // SHOW_ADS is sent; addFloatingView below then sends REMOVE_ADS.
                        if (mFloatingViewManager != null) {
                            isFloatingViewRemoved = true;
                            mFloatingViewManager.a();
                            mFloatingViewManager = null;
                        }
                        if (mLayoutYoutubeWebView.isAttached()) {
                            mLayoutYoutubeWebView.detach();
                        }

                        // isFloatingViewRemoved is true at this point, so addFloatingView builds a
                        // fresh window and attaches the web view into it.
                        addFloatingView();
                        PrefsHelper.putBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", false, mContext);

                    }

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            objectAnimator = mExpandHeaderAnimation;

            // Animates from wherever the drag left the header down to its full height, replacing
            // the values set in initHeaderAnimations.
            objectAnimator.setFloatValues(layoutPartialPlayVideo.getTranslationY(), layoutPartialPlayVideo.getMeasuredHeight());


        } else {
            // The panel moved by the drag goes back in place.
            mLayoutPlayVideo.setTranslationY(0);
            objectAnimator = mCollapseHeaderAnimation;
            // Collapses from the current position up to minus the height captured in
            // initHeaderAnimations.
            objectAnimator.setFloatValues(layoutPartialPlayVideo.getTranslationY(), -mHeightLimitTop);
        }
        // Only one of the two animators starts per release.
        objectAnimator.start();
    }

    /**
     * Main-thread handler used for the time poll, the re-entry of page callbacks and the panel
     * animations; it binds to the thread that constructs the service, the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Each run asks the page for the current time and then schedules itself again 200 ms later, so
     * one post from onCreate keeps it going until onDestroy removes it.
     */
    private Runnable mTimePollRunnable = new Runnable() {
        @Override
        public void run() {
            // Sent even while nothing is playing, because the runnable has no state check.
            mLayoutYoutubeWebView.loadPage(YouTubeScripts.getCurrentTimeScript());

            mHandler.postDelayed(mTimePollRunnable, 200);
        }
    };

    /**
     * Calling this twice creates only one watcher. stopHomeWatcher clears it so the next start
     * makes a new one.
     */
    private void startHomeWatcher() {
        // The watcher reports presses to onHomePressed, which closes the panel.
        if (homeWatcher == null) {
            homeWatcher = new HomeKeyWatcher(mContext);
            homeWatcher.setHomePressListener(this);
            homeWatcher.startWatching();
        }
    }

    /**
     * Stops watching and drops the watcher; with none running it does nothing, so it can follow
     * every panel removal.
     */
    private void stopHomeWatcher() {
        if (homeWatcher != null) {
            homeWatcher.stopWatching();
            homeWatcher = null;
        }
    }

}
