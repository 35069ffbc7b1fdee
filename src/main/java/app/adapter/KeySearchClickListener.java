/*
 * Forwards a suggestion tap's bound position to the adapter's listener; KeySearchAdapter creates
 * it only when that listener is non-null.
 */
package app.adapter;

import android.view.View;

class KeySearchClickListener implements View.OnClickListener {
    final KeySearchAdapter adapter;
    final int position;

    KeySearchClickListener(KeySearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(this.position);
    }
}
