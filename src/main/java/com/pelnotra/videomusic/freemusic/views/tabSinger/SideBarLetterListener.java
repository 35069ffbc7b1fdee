/*
 * Connects the wave side bar to a SingerPartialView: a touched letter is passed to the view's
 * adapter, and the list scrolls to the returned position.
 */
package com.pelnotra.videomusic.freemusic.views.tabSinger;

import cc.solart.wave.WaveSideBarView;

class SideBarLetterListener implements WaveSideBarView.OnTouchLetterChangeListener {

    final SingerPartialView partialView;

    SideBarLetterListener(SingerPartialView singerPartialView) {
        this.partialView = singerPartialView;
    }

    @Override
    public void a(String letter) {
        // The adapter is null until setDataSingerList first runs; a returned -1 causes no scroll.
        if (partialView.adapter != null) {
            int pos = partialView.adapter.a(letter);
            if (pos != -1) partialView.singerList.scrollToPosition(pos);
        }
    }

}
