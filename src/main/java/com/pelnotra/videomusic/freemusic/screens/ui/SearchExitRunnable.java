package com.pelnotra.videomusic.freemusic.screens.ui;

class SearchExitRunnable implements Runnable {
    final SearchVideoActivity dialog;

    SearchExitRunnable(SearchVideoActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.finishWithoutTransition();
        dialog.overridePendingTransition(0, 0);
    }
}
