/*
 * Handles navigation for LayoutYouTubeWebView, loading only https URLs on youtube.com or its
 * subdomains and dropping all others.
 */
package com.pelnotra.videomusic.freemusic.views.layout;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class YouTubeWebViewClient extends WebViewClient {
    final LayoutYouTubeWebView webView;

    YouTubeWebViewClient(LayoutYouTubeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the player's own site is loaded in place, since its scripts reach the app's bridge.
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("https".equals(uri.getScheme()) && host != null && (host.equals("youtube.com") || host.endsWith(".youtube.com"))) {
            view.loadUrl(url);
        }
        return true;
    }


}
