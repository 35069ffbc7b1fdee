/*
 * On a singer row tap, logs an analytics event carrying the row position, then broadcasts
 * ACTION_DISPLAY_LAYOUT_DETAIL_SINGER and saves the position under TAG_POSITION_ITEM_TAB_SINGER.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.util.AdsManager;
import app.util.PrefsHelper;

class SingerClickListener implements View.OnClickListener {
    final SingerAdapter owner;
    final int position;

    SingerClickListener(SingerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position goes in as a string label, so row 3 is logged as "3".
        AdsManager.getInstance(owner.context).logEventDetailed(owner.context, "Main Screen", "Singer Screen", "Click Item", position + "");
        // An IndexOutOfBoundsException from either call is printed and dropped, so it does not
        // leave onClick.
        try {
            owner.context.sendBroadcast(new Intent("ACTION_DISPLAY_LAYOUT_DETAIL_SINGER"));
            PrefsHelper.putIntPref4(owner.context, "TAG_POSITION_ITEM_TAB_SINGER", position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
