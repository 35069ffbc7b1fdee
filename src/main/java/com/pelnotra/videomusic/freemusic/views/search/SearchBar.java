/*
 * A toolbar subclass with a red background that inflates its own search layout once XML inflation
 * finishes. It keeps the edit text from that layout and focuses it whenever the bar is shown.
 */
package com.pelnotra.videomusic.freemusic.views.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.pelnotra.videomusic.freemusic.R;

public class SearchBar extends BaseToolbar {

    private EditText searchEditText;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(context.getResources().getColor(R.color.color_red));
    }

    @Override
    public void show() {
        super.show();
        // searchEditText is only assigned in onFinishInflate, so show, clearSearchText and
        // getEditText all need inflation to have finished first.
        searchEditText.requestFocus();
    }

    public void clearSearchText() {
        searchEditText.setText(null);
    }

    public EditText getEditText() {
        return searchEditText;
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        RelativeLayout.inflate(getContext(), R.layout.toolbar_search_song, this);
        searchEditText = (EditText) findViewById(R.id.toolbar_search_edittext);
    }

}
