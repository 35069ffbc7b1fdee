package app.adapter;

import android.view.View;

/**
 * Forwards a suggestion tap with its row position; the adapter's listener is read at click time,
 * so it must be set by then.
 */
class SuggestClickListener implements View.OnClickListener {
    final SuggestAdapter owner;
    final int position;

    SuggestClickListener(SuggestAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onClickItem(position);
    }
}
