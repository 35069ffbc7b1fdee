package com.pelnotra.videomusic.freemusic.screens.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AesDecryptor;

import com.pelnotra.videomusic.freemusic.webservices.interfaces.GetXml;

class SearchTextWatcher implements TextWatcher {
    final SearchVideoActivity activity;

    SearchTextWatcher(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.loadingView.hide();
        activity.keySuggestRecycler.setVisibility(View.VISIBLE);
        activity.resultRecycler.setVisibility(View.INVISIBLE);

        if (s.toString().equals("")) {
            activity.defaultSuggestLayout.setVisibility(View.VISIBLE);
            if (activity.suggestions != null && activity.suggestAdapter != null) {
                activity.suggestions.clear();
                activity.suggestAdapter.setSuggestions(activity.suggestions);
                activity.deleteTextLayout.setVisibility(View.GONE);
            }
        } else if (!s.toString().equals("")) {
            activity.deleteTextLayout.setVisibility(View.VISIBLE);
            activity.defaultSuggestLayout.setVisibility(View.GONE);

            String baseUrl = AesDecryptor.decrypt("", "");
            m.r.a_2 builder = new m.r.a_2();

            builder.a(baseUrl);
            builder.a(new j.F());
            builder.a(d.e.a.a.a.g_2.a());
            builder.a(m.a.b.a_2.a());
            builder.a().a(GetXml.class)
                    .getKeyword(s.toString(), "")
                    .a(g.a.a.b.b.a())
                    .b(g.a.g.b.a())
                    .a(new SuggestionObserver(this));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
