package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.models.SuggestEntity;

import app.adapter.SuggestAdapter;

class SuggestItemClickListener implements SuggestAdapter.OnSuggestClickListener {
    final SuggestObserver owner;

    SuggestItemClickListener(SuggestObserver o) {
        owner = o;
    }

    @Override
    public void onClickItem(int pos) {
        owner.activity.selectVideoResult(pos, ((SuggestEntity) owner.activity.suggestList.get(pos)).getTitle());
    }
}
