/*
 * Receives search results for SearchVideoActivity from its Retrofit and RxJava call. The
 * Disposable is stored in the activity so that both onError here and the activity's onDestroy can
 * cancel it. Each emission that has items replaces resultList in place, hides the loading view,
 * re-runs setupResultList and notifies the adapter. Errors are logged, hide the loading view and
 * dispose the stored subscription.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.util.Log;

import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ParentResultSearch;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SearchResultObserver implements Observer<ParentResultSearch> {

    final SearchVideoActivity activity;

    SearchResultObserver(SearchVideoActivity searchVideoActivity) {
        this.activity = searchVideoActivity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.searchDisposable = disposable;
    }

    @Override
    public void onNext(ParentResultSearch resultSearches) {
        // A null response or a null item list is ignored, and the loading view stays shown.
        if (resultSearches == null || resultSearches.getItemResultSearches() == null) {
            return;
        }
        // resultList is created in the activity's constructor, and clearing it in place keeps the
        // adapter that holds this same list in sync.
        if (activity.resultList != null) {
            activity.resultList.clear();
            activity.resultList.addAll(resultSearches.getItemResultSearches());
            activity.loadingView.hide();
            activity.setupResultList();
            if (activity.resultAdapter != null) {
                activity.resultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        Log.e("funGetVideoSearch", "onError: " + t.getMessage());
        t.printStackTrace();
        activity.loadingView.hide();
        if (activity.searchDisposable != null && !activity.searchDisposable.isDisposed()) {
            activity.searchDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
    }
}
