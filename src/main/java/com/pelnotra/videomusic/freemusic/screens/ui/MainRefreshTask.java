/*
 * When run, reloads the home data and then registers the action receiver, in that order.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

class MainRefreshTask implements Runnable {
    final MainActivity activity;

    MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadHomeData();
        activity.registerActionReceiver();
    }
}
