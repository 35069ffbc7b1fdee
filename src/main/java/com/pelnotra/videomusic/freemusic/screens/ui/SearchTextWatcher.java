/*
 * Reacts to each finished edit of the search text. Empty text restores the default suggestion
 * layout and clears the key suggestions. Any other text requests keyword suggestions from the
 * service and hands them to SuggestionObserver. Both branches first hide loading and results and
 * show the key suggestion list.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AesDecryptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.webservices.interfaces.GetXml;

class SearchTextWatcher implements TextWatcher {
    final SearchVideoActivity activity;

    SearchTextWatcher(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every edit, so results shown earlier are hidden as soon as the user types.
        activity.loadingView.hide();
        activity.keySuggestRecycler.setVisibility(View.VISIBLE);
        activity.resultRecycler.setVisibility(View.INVISIBLE);

        if (s.toString().equals("")) {
            activity.defaultSuggestLayout.setVisibility(View.VISIBLE);
            // Clearing and hiding the delete button happen only when both the list and the adapter
            // exist; otherwise the delete button keeps its current visibility.
            if (activity.suggestions != null && activity.suggestAdapter != null) {
                activity.suggestions.clear();
                activity.suggestAdapter.setSuggestions(activity.suggestions);
                activity.deleteTextLayout.setVisibility(View.GONE);
            }
        } else if (!s.toString().equals("")) {
            activity.deleteTextLayout.setVisibility(View.VISIBLE);
            activity.defaultSuggestLayout.setVisibility(View.GONE);

            // A new Retrofit client is built for each edit, using the service_url resource and
            // parsing XML. The call runs on an io thread and delivers results on the main thread.
            String baseUrl = activity.getString(R.string.service_url);
            Retrofit.Builder builder = new Retrofit.Builder();

            builder.baseUrl(baseUrl);
            builder.client(new OkHttpClient());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.addConverterFactory(SimpleXmlConverterFactory.create());
            builder.build().create(GetXml.class)
                    .getKeyword(s.toString(), "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SuggestionObserver(this));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
