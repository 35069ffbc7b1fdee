/*
 * A WebView that hosts a page-driven player. create inflates it from web_view_youtube and
 * configures scripting, attach places it full-size in a container, loadHtml loads the player page,
 * and play, pause, getCurrentTime and getTotalDuration each pass a YouTubeScripts string to
 * loadUrl. A static field holds the most recently constructed instance until detach clears it, so
 * other code reaches the live view through getInstance.
 */
package com.pelnotra.videomusic.freemusic.views.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.pelnotra.videomusic.freemusic.R;

import app.util.PrefsHelper;
import app.util.YouTubeScripts;

public class LayoutYouTubeWebView extends WebView {
    private ViewGroup container;
    private Context context;
    private boolean attached;
    private boolean loaded;
    private static LayoutYouTubeWebView instance;

    public LayoutYouTubeWebView(Context context) {
        super(context);
        this.context = context;
        instance = this;
    }

    public LayoutYouTubeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        instance = this;
    }

    public LayoutYouTubeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        instance = this;
    }

    public static LayoutYouTubeWebView create(Context context) {
        // The cast requires the layout's root element to be this class, and the null parent leaves
        // the view unattached until attach adds it.
        LayoutYouTubeWebView webView = (LayoutYouTubeWebView) LayoutInflater.from(context).inflate(R.layout.web_view_youtube, null);
        webView.setupPlayer(context);
        return webView;
    }

    private void applyFullSizeLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
    }

    public static LayoutYouTubeWebView getInstance() {
        return instance;
    }

    public void detach() {
        if (getParent() != null) {
            // Removal goes through the container recorded by attach, so attach must have run
            // first.
            container.removeView(this);
        }
        instance = null;
        attached = false;
    }

    public void attach(ViewGroup container) {
        // A view that already has a parent is not moved, but the new container is still recorded.
        if (getParent() == null) {
            container.addView(this);
        }

        this.container = container;
        attached = true;

        applyFullSizeLayout();
        requestLayout();
    }

    public void loadHtml(String html) {
        PrefsHelper.putBooleanPref(context, "TAG_STATUS_LOAD_WEBVIEW_HTML", true);
        loaded = true;
        // The base URL gives the HTML that origin, so its relative references and scripts resolve
        // against it.
        loadDataWithBaseURL("https://www.youtube.com/player_api", html, "text/html", null, null);
    }

    public void loadPage(String page) {
        loadUrl(page);
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isHidden() {
        // True for both INVISIBLE and GONE.
        return getVisibility() != VISIBLE;
    }

    public void play() {
        loadPage(YouTubeScripts.playScript());
    }

    public void pause() {
        loadPage(YouTubeScripts.pauseScript());
    }

    public void getCurrentTime() {
        loadPage(YouTubeScripts.getCurrentTimeScript());
    }

    public void getTotalDuration() {
        loadPage(YouTubeScripts.getDurationScript());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void setupPlayer(Context context) {
        setBackgroundColor(getResources().getColor(R.color.black_4F4F4F));
        getSettings().setJavaScriptEnabled(true);
        setWebContentsDebuggingEnabled(true);
        setWebChromeClient(new WebChromeClient());
        // Lets the page start media without a tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:21.0.0) Gecko/20121011 Firefox/21.0.0");
        // Page scripts can call the context's @JavascriptInterface methods through a global object
        // named WebView.
        addJavascriptInterface(context, "WebView");
        setWebViewClient(new YouTubeWebViewClient(this));
    }
}
