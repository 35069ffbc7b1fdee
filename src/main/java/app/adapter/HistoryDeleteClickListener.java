package app.adapter;

import android.view.View;

/**
 * A delete-icon click deletes the stored term at its bound position and drops the row.
 */
class HistoryDeleteClickListener implements View.OnClickListener {
    final HistorySearchAdapter adapter;
    final int position;

    HistoryDeleteClickListener(HistorySearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        new app.data.HistoryRepository().deleteHistory(this.adapter.historyList.remove(this.position).getId());
        this.adapter.notifyDataSetChanged();
    }
}
