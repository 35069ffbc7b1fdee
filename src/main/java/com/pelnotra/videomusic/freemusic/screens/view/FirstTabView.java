/*
 * Tab view built from R.layout.view_first_tab. inflate returns it unattached with its intended
 * parent saved through setTag, and attachToParent adds it to that parent afterwards.
 */
package com.pelnotra.videomusic.freemusic.screens.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnotra.videomusic.freemusic.R;

public class FirstTabView extends LinearLayout {

    private Context mContext;
    private ViewGroup parent;
    public FirstTabView(Context context) {
        super(context);
        this.mContext=context;
    }

    public FirstTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public FirstTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }


    public static FirstTabView  inflate(Context context, ViewGroup parent){
        // Because attachToRoot is false, parent is used only for layout params; the cast needs the
        // layout root to be a FirstTabView.
        FirstTabView view= (FirstTabView ) LayoutInflater.from(context).inflate(R.layout.view_first_tab,parent,false);
        view.setTag(parent);
        return view;
    }
    /**
     * Must come after inflate or a setTag with a ViewGroup, since parent starts out null.
     */
    public void attachToParent(){
        parent.addView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setTag(Object tag) {
        // Only ViewGroup tags replace parent; every tag is still passed to the base setTag.
        if (tag instanceof ViewGroup){
            parent= (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
