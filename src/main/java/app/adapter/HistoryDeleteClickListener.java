package app.adapter;

import android.view.View;

/**
 * A delete-icon click reaches the same onClickItem callback as a title click, with its bound
 * position.
 */
class HistoryDeleteClickListener implements View.OnClickListener {
    final HistorySearchAdapter adapter;
    final int position;

    HistoryDeleteClickListener(HistorySearchAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onClickItem(this.position);
    }
}
