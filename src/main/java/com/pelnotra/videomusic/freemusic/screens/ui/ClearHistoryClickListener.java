/*
 * Clears all stored search history and reloads the history list so the screen shows the emptied
 * state; does nothing when there is no repository.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchVideoActivity dialog;

    ClearHistoryClickListener(SearchVideoActivity a) {
        dialog = a;
    }

    @Override
    public void onClick(View v) {
        if (dialog.historyRepository != null) {
            dialog.historyRepository.clearAll();
            dialog.loadHistory();
        }
    }
}
