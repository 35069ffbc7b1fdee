/*
 * Forwards a title tap to the adapter's history listener with the row position captured at bind
 * time; that listener must already be set.
 */
package app.adapter;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
    final HistorySearchAdapter adapter;
    final int position;

    HistoryItemClickListener(HistorySearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onClickItem(this.position);
    }
}
