/*
 * Receives keyword suggestions for the typed text and shows them in the key suggestion recycler,
 * sharing the activity's suggestions list.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import app.adapter.KeySearchAdapter;

import com.pelnotra.videomusic.freemusic.webservices.search.keysearch.Responce;

class SuggestionObserver implements io.reactivex.Observer<Responce> {
    final SearchTextWatcher owner;

    SuggestionObserver(SearchTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Responce response) {
        // A null response, or a missing list, only logs and leaves the current suggestions as they
        // are.
        if (response != null && owner.activity.suggestions != null) {
            owner.activity.suggestions.clear();
            owner.activity.suggestions.addAll(response.getCompleteSuggestionDetailList());

            // The adapter and its tap listener are created once, on the first response; later
            // responses only pass the refilled list to setSuggestions. If the recycler is missing
            // at that moment, the adapter is created without being attached.
            if (owner.activity.suggestAdapter == null) {
                owner.activity.suggestAdapter = new KeySearchAdapter(owner.activity.suggestions, owner.activity);
                owner.activity.suggestAdapter.setItemClickListener(new SuggestionItemClickListener(this));

                if (owner.activity.keySuggestRecycler != null) {
                    owner.activity.keySuggestRecycler.setLayoutManager(
                            new LinearLayoutManager(owner.activity));
                    owner.activity.keySuggestRecycler.setAdapter(owner.activity.suggestAdapter);
                }
            } else {
                owner.activity.suggestAdapter.setSuggestions(owner.activity.suggestions);
            }
        } else {
            Log.e(SearchVideoActivity.TAG, "onResponse: fail 1");
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // The subscription handle is stored on the activity, so a request still running can be
        // disposed from there.
        owner.activity.suggestDisposable = disposable;
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        Log.e(SearchVideoActivity.TAG, "onError: " + error.getMessage());

        // After an error, the stored handle is disposed unless it already is.
        if (owner.activity.suggestDisposable != null && !owner.activity.suggestDisposable.isDisposed()) {
            owner.activity.suggestDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
    }
}
