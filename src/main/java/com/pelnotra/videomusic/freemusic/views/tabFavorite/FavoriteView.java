/*
 * Shows the favorite videos in a RecyclerView, with a fallback text when there are none. inflate
 * stores the parent through setTag, so attach can add the view and publish it as the static
 * instance. onFinishInflate binds the child views, loads the list and registers a receiver for
 * "UPDATE_DATA_FAVORITE", which onDetachedFromWindow unregisters. Each reload builds a fresh
 * FavoriteList and FavoriteAdapter, and the adapter calls back onChanged to trigger the next
 * reload.
 */
package com.pelnotra.videomusic.freemusic.views.tabFavorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;

import app.adapter.FavoriteAdapter;
import app.data.FavoriteList;

import java.util.ArrayList;

public class FavoriteView extends RelativeLayout implements FavoriteAdapter.FavoriteChangeCallback {
    private Context context;
    private ViewGroup parentView;
    private BroadcastReceiver updateReceiver;
    private ArrayList<VideoEntity> favorites;
    private FavoriteList favoriteRepository;
    private FavoriteAdapter favoriteAdapter;
    private RecyclerView favoriteList;
    private TextView noFavoriteText;
    /**
     * Set only by attach, so it stays null until a view has been attached that way.
     */
    public static FavoriteView instance;

    public static FavoriteView inflate(Context context, ViewGroup group) {
        // attachToRoot is false, so the view is not yet inside group; attach adds it later.
        FavoriteView favoriteView = (FavoriteView) LayoutInflater.from(context).inflate(R.layout.view_tab_favorite, group, false);
        favoriteView.setTag(group);
        return favoriteView;
    }

    public FavoriteView(Context context) {
        super(context);
        this.context = context;
    }

    public FavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void bindViews() {
        favoriteList = (RecyclerView) findViewById(R.id.rv_favorite);
        noFavoriteText = (TextView) findViewById(R.id.tv_no_favorite);
    }

    public static FavoriteView getFavoriteView() {
        return instance;
    }

    @Override
    public void onChanged() {
        loadFavorites();
    }

    /**
     * Rebuilds the repository, adapter and layout manager on each call instead of updating the old
     * adapter. For example, 0 favorites make noFavoriteText VISIBLE, while 3 make it GONE.
     */
    public void loadFavorites() {
        favoriteRepository = new FavoriteList();
        favorites = favoriteRepository.getFavorites();
        if (favorites.size() == 0) {
            noFavoriteText.setVisibility(VISIBLE);
        } else noFavoriteText.setVisibility(GONE);
        favoriteAdapter = new FavoriteAdapter(context, favorites);
        favoriteList.setLayoutManager(new LinearLayoutManager(context));
        favoriteList.setItemAnimator(new DefaultItemAnimator());
        favoriteAdapter.setCallback(this);
        favoriteList.setAdapter(favoriteAdapter);
        favoriteAdapter.notifyDataSetChanged();
    }

    public void registerUpdateReceiver() {
        // Exceptions while registering are printed and swallowed, so onFinishInflate still
        // completes.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("UPDATE_DATA_FAVORITE");
            updateReceiver = new FavoriteUpdateReceiver(this);
            context.registerReceiver(updateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attach() {
        parentView.addView(this);
        instance = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps detaching from failing in that case.
        try {
            if (updateReceiver != null) context.unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindViews must run before loadFavorites, which dereferences favoriteList and
        // noFavoriteText.
        bindViews();
        loadFavorites();
        registerUpdateReceiver();
    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag is remembered as the parent for attach; any tag is still stored
        // through super.setTag.
        if (tag instanceof ViewGroup) parentView = (ViewGroup) tag;

        super.setTag(tag);
    }
}
