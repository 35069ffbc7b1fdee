package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;

import com.pelnotra.videomusic.freemusic.models.SuggestEntity;

import app.adapter.SuggestAdapter;

import java.util.ArrayList;

class SuggestObserver implements g.a.j_2<ArrayList<SuggestEntity>> {
    final SearchVideoActivity activity;

    SuggestObserver(SearchVideoActivity a) {
        activity = a;
    }

    @Override
    public void a(g.a.b.b d) {
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
        Log.e(SearchVideoActivity.TAG, "onError: " + e.getMessage());
    }

    @Override
    public void a(ArrayList<SuggestEntity> items) {
        if (items.size() != 0) {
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
