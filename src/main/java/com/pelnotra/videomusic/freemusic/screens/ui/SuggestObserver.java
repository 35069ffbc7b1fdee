/*
 * Receives a list of suggestion entities, shows them in the default suggestion recycler, and wires
 * taps to SuggestItemClickListener.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;

import com.pelnotra.videomusic.freemusic.models.SuggestEntity;

import app.adapter.SuggestAdapter;

import java.util.ArrayList;

class SuggestObserver implements io.reactivex.Observer<ArrayList<SuggestEntity>> {
    final SearchVideoActivity activity;

    SuggestObserver(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e(SearchVideoActivity.TAG, "onError: " + e.getMessage());
    }

    @Override
    public void onNext(ArrayList<SuggestEntity> items) {
        // An empty list leaves the current entries and adapter untouched.
        if (items.size() != 0) {
            // Contents are replaced in place so that suggestList, which SuggestItemClickListener
            // reads by position, matches the new adapter. A fresh adapter and flexible layout
            // manager are set on every non-empty result.
            activity.suggestList.clear();
            activity.suggestList.addAll(items);
            activity.defaultSuggestAdapter = new SuggestAdapter(activity, activity.suggestList);
            activity.defaultSuggestRecycler.setLayoutManager(activity.createFlexLayoutManager());
            activity.defaultSuggestRecycler.setItemAnimator(new DefaultItemAnimator());
            activity.defaultSuggestAdapter.setListener(new SuggestItemClickListener(this));
            activity.defaultSuggestRecycler.setAdapter(activity.defaultSuggestAdapter);
            activity.defaultSuggestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete() {
    }
}
