/*
 * Observer for the top singer request: it shows MainActivity's progressBar while the request runs
 * and loads non-empty results into topSingerResultAdapter on the shared recyclerView.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ParentResultSearch;

import app.adapter.TopSingerResultAdapter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Same flow as SingerDetailObserver but through topSingerResultAdapter, and with no scroll
 * listener.
 */
class TopSingerDetailObserver implements Observer<ParentResultSearch> {
    /**
     * Holds MainActivity despite the field name; every callback reaches the activity's fields
     * through it.
     */
    final MainActivity searchActivity;

    TopSingerDetailObserver(MainActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Shows the progress bar as the request starts.
        searchActivity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(ParentResultSearch parentResultSearch) {
        // Hidden before the check, so a null result or a missing or empty item list also clears
        // the bar; non-empty results then leave it INVISIBLE.
        searchActivity.progressBar.setVisibility(View.GONE);
        if (parentResultSearch != null &&
                parentResultSearch.getItemResultSearches() != null &&
                parentResultSearch.getItemResultSearches().size() > 0)
        {
            searchActivity.progressBar.setVisibility(View.INVISIBLE);

            // Built once over the first non-empty item list. Later results go through
            // updateResults on the same adapter, each time with a new vertical layout manager.
            if (searchActivity.topSingerResultAdapter == null) {
                searchActivity.topSingerResultAdapter = new TopSingerResultAdapter(searchActivity, parentResultSearch.getItemResultSearches());
                searchActivity.recyclerView.setLayoutManager(new LinearLayoutManager(searchActivity, RecyclerView.VERTICAL, false));
            } else {
                searchActivity.topSingerResultAdapter.updateResults(parentResultSearch.getItemResultSearches());
                searchActivity.recyclerView.setLayoutManager(new LinearLayoutManager(searchActivity, RecyclerView.VERTICAL, false));
            }
            // Scroll listeners are not cleared here, so a ResultScrollListener added by
            // SingerDetailObserver stays on the shared recyclerView.
            searchActivity.recyclerView.setAdapter(searchActivity.topSingerResultAdapter);
        }
    }

    @Override
    public void onError(Throwable t) {
        searchActivity.progressBar.setVisibility(View.GONE);
        t.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
