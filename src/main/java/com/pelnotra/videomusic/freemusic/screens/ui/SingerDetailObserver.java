/*
 * Observer for a singer search request. onSubscribe shows MainActivity's progressBar, and onNext
 * builds or refreshes singerResultAdapter on the shared recyclerView and attaches a
 * ResultScrollListener. onError hides the bar and prints the stack trace.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ParentResultSearch;

import app.adapter.SingerResultAdapter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Binds search results into MainActivity through singerResultAdapter and keeps the progress bar
 * in step with the request.
 */
class SingerDetailObserver implements Observer<ParentResultSearch> {
    final MainActivity activity;

    SingerDetailObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Shows the progress bar as the request starts.
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(ParentResultSearch parentResultSearch) {
        // Hidden first so that a null or empty result still clears the bar; a non-empty one then
        // leaves it INVISIBLE rather than GONE, so it keeps its layout space.
        activity.progressBar.setVisibility(View.GONE);
        if (parentResultSearch != null &&
                parentResultSearch.getItemResultSearches() != null &&
                parentResultSearch.getItemResultSearches().size() > 0)
        {
            activity.progressBar.setVisibility(View.INVISIBLE);

            // The first non-empty result builds the adapter over its item list, and later ones
            // hand the list to setResults. Both paths give the view a fresh vertical layout
            // manager.
            if (activity.singerResultAdapter == null) {
                activity.singerResultAdapter = new SingerResultAdapter(activity, parentResultSearch.getItemResultSearches());
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            } else {
                activity.singerResultAdapter.setResults(parentResultSearch.getItemResultSearches());
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            }
            activity.recyclerView.setAdapter(activity.singerResultAdapter);
            // The listener of an earlier result is replaced, not added to.
            activity.recyclerView.clearOnScrollListeners();
            // The listener holds this observer, so it reads whatever singerResultAdapter the
            // activity has at the time of each scroll.
            activity.recyclerView.addOnScrollListener(new ResultScrollListener(this));
        }
    }

    @Override
    public void onError(Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        t.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
