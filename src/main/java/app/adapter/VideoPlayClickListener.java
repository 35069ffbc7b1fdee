/*
 * On a row tap, notifies the play callback, makes this row the selected one, and notifies the item
 * callback, only printing any exception. It then redraws all rows. For example, with row 2
 * selected, tapping row 5 rebinds both rows with their colors swapped.
 */
package app.adapter;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    VideoPlayClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.videoPlayListener.onClickItemListVideoPlay(this.position);
        this.adapter.selectedPosition = this.position;
        try {
            this.adapter.videoClickListener.onClickItem(this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adapter.notifyDataSetChanged();
    }
}
