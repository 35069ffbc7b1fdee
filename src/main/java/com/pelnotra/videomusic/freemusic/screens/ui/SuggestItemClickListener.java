/*
 * Starts a search for a tapped suggestion chip, passing its position and the title stored at that
 * index of suggestList.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import app.adapter.SuggestAdapter;

class SuggestItemClickListener implements SuggestAdapter.OnSuggestClickListener {
    final SuggestObserver owner;

    SuggestItemClickListener(SuggestObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onClickItem(int pos) {
        owner.activity.selectVideoResult(pos, owner.activity.suggestList.get(pos).getTitle());
    }
}
