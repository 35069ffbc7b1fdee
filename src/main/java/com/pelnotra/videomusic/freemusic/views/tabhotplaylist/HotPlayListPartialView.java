/*
 * A RelativeLayout that shows hot playlist groups in a vertical RecyclerView. create inflates it
 * and stores the intended parent through setTag without adding it, and attachToParent adds it
 * later. Each constructor and attachToParent write the latest instance to a static field, which
 * getInstance returns. setDataHotPlayList depends on onFinishInflate having already found the
 * RecyclerView.
 */
package com.pelnotra.videomusic.freemusic.views.tabhotplaylist;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.webservices.hotplaylist.HotPlayList;

import app.adapter.HotPlaylistAdapter;

import java.util.ArrayList;

public class HotPlayListPartialView extends RelativeLayout {
    private Context context;
    /**
     * Holds the most recently constructed or attached view. It is overwritten but never cleared.
     */
    private static HotPlayListPartialView instance;
    private RecyclerView recyclerView;
    private ArrayList<HotPlayList> hotPlayLists;
    private ViewGroup parentView;
    private HotPlaylistAdapter adapter;

    public HotPlayListPartialView(Context context) {
        super(context);
        this.context = context;
        instance = this;
    }

    public HotPlayListPartialView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        instance = this;
    }

    public HotPlayListPartialView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        instance = this;
    }

    public static HotPlayListPartialView create(Context context, ViewGroup viewGroup) {
        // attachToRoot is false, so the view is not added to viewGroup here. The group is
        // remembered through setTag for attachToParent.
        HotPlayListPartialView hotPlayListPartialView = (HotPlayListPartialView) LayoutInflater.from(context).inflate(R.layout.view_tab_hot_playlist, viewGroup, false);
        hotPlayListPartialView.setTag(viewGroup);
        return hotPlayListPartialView;
    }

    public static HotPlayListPartialView getInstance() {
        return instance;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(R.id.rcv_tab_hot_playlist__parent);
    }

    public void setDataHotPlayList(ArrayList<HotPlayList> list) {
        hotPlayLists = list;
        // The first call sets up the layout manager, animator and adapter once. Later calls keep
        // those and swap in a new adapter over the new list.
        if (adapter == null) {
            adapter = new HotPlaylistAdapter(context, hotPlayLists);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            return;
        }
        adapter = new HotPlaylistAdapter(context, hotPlayLists);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void attachToParent() {
        // parentView is set only after create, or setTag with a ViewGroup, has run. Otherwise this
        // throws a NullPointerException.
        this.parentView.addView(this);
        instance = this;
    }

    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            this.parentView = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
