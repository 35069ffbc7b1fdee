/*
 * Runs a search when the keyboard's search action fires in SearchVideoActivity's search bar. It
 * logs an event through AdsManager, hides the keyboard, shows the result list and loading view in
 * place of the key suggestions, rebuilds the result list and starts the network search with the
 * bar's text. The query is then written to search history, but only when it is at least three
 * characters long.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.AdsManager;

import com.pelnotra.videomusic.freemusic.models.HistorySearchEntity;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchVideoActivity activity;

    SearchEditorActionListener(SearchVideoActivity searchVideoActivity) {
        this.activity = searchVideoActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AdsManager.getInstance(this.activity).logEvent(activity, "Main Screen", "Search Screen", "Click icon search");
            activity.hideKeyboard();
            activity.resultRecycler.setVisibility(View.VISIBLE);
            activity.keySuggestRecycler.setVisibility(View.INVISIBLE);
            activity.loadingView.show();
            activity.setupResultList();
            activity.searchVideos(activity.searchBar.getEditText().getText().toString());
            if (activity.searchBar != null && activity.searchBar.getEditText().getText() != null) {
                HistorySearchEntity historySearchEntity = new HistorySearchEntity();
                // The history id is the current time in milliseconds, written as a string.
                historySearchEntity.setId(String.valueOf(System.currentTimeMillis()));
                historySearchEntity.setNameHistorySearch(this.activity.searchBar.getEditText().getText().toString());
                // For example, "ab" is searched but not stored, while "abc" is both searched and
                // stored.
                if (this.activity.searchBar.getEditText().getText().toString().length() >= 3) {
                    this.activity.historyRepository.insertHistory(historySearchEntity);
                }
            }
        }
        // Returns true for every action id, including ones that are not a search, so the editor
        // treats each event as handled.
        return true;
    }
}
