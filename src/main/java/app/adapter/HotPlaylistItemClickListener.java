/*
 * Records which album was tapped in shared preferences and then broadcasts
 * ACTION_DISPLAY_LAYOUT_DETAIL, so the values are already stored when the broadcast goes out.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.util.PrefsHelper;

class HotPlaylistItemClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final int position;

    HotPlaylistItemClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Skipped when the adapter is not in a playlist row (-1), which leaves the index
        // MoreHotPlaylistClickListener stored. For example, album 2 in row 1 stores 1 here and 2
        // on the next line.
        if (this.adapter.playlistPosition != -1) PrefsHelper.putIntPref6(this.adapter.context, "TAG_POSITION_CLICK_MORE_HOT_PLAYLIST", this.adapter.playlistPosition);
        PrefsHelper.putIntPref(this.adapter.context, "TAG_POSITION_ITEM_HOT_PLAYLIST", this.position);
        PrefsHelper.putStringPref(this.adapter.context, "TAG_PLAYLIST_ID", this.adapter.dataList.get(this.position).getPlaylistid());
        Intent intent = new Intent("ACTION_DISPLAY_LAYOUT_DETAIL");
        this.adapter.context.sendBroadcast(intent);
    }
}
