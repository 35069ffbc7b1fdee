/*
 * Holds the singer tab: a RecyclerView of singers plus a wave side bar whose letter touches scroll
 * that list through SideBarLetterListener. inflate stores the parent via setTag, onFinishInflate
 * binds the list and side bar, and setDataSingerList installs an adapter for each new list. Every
 * constructor and attach overwrite the static instance, so it refers to the most recently built or
 * attached view.
 */
package com.pelnotra.videomusic.freemusic.views.tabSinger;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.solart.wave.WaveSideBarView;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.webservices.singer.SingerList;

import app.adapter.SingerAdapter;

import java.util.ArrayList;

public class SingerPartialView extends RelativeLayout {
    private Context context;
    private ViewGroup parentView;
    private static SingerPartialView instance;
    /**
     * Package-private, like adapter, so SideBarLetterListener can read both.
     */
    RecyclerView singerList;
    private ArrayList<SingerList> singers;
    private WaveSideBarView sideBar;
    SingerAdapter adapter;

    public void attach() {
        parentView.addView(this);
        instance = this;
    }

    public static SingerPartialView inflate(Context context, ViewGroup group) {
        // Not attached to group here; attach adds the view using the parent saved by setTag.
        SingerPartialView singerPartialView = (SingerPartialView) LayoutInflater.from(context).inflate(R.layout.view_tab_singer, group, false);
        singerPartialView.setTag(group);
        return singerPartialView;
    }

    public static SingerPartialView getInstance() {
        return instance;
    }

    public SingerPartialView(Context context) {
        super(context);
        this.context = context;
        instance = this;

    }

    public SingerPartialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        instance = this;

    }

    public SingerPartialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        instance = this;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        singerList = (RecyclerView) findViewById(R.id.rcv_tab_singer__parent);

        sideBar = (WaveSideBarView) findViewById(R.id.frg_folder__quick_side_bar);
        // The listener holds this view and reads adapter only at touch time, so touches before any
        // data arrives are ignored.
        sideBar.setOnTouchLetterChangeListener(new SideBarLetterListener(this));


    }

    /**
     * The adapter is created on the first call. Later calls give it the new list in a new adapter,
     * reset the layout manager, set the adapter and notify it.
     */
    public void setDataSingerList(ArrayList<SingerList> singerLists) {
        this.singers = singerLists;
        // singerList must already be bound by onFinishInflate, since both branches call methods on
        // it.
        if (adapter == null) {
            adapter = new SingerAdapter(context, singers);
            singerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            singerList.setAdapter(adapter);
        } else {
            adapter = new SingerAdapter(context, singers);
            singerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            singerList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag is saved as the parent that attach adds this view to.
        if (tag instanceof ViewGroup) parentView = (ViewGroup) tag;
        super.setTag(tag);
    }
}
