/*
 * Shows a list of TopSinger entries as rows, each with a name and an image that Glide loads from
 * the entry's URL. Each row's progress wheel stays visible until Glide reports either success or
 * failure. Tapping a row logs an analytics event through AdsManager, broadcasts the
 * "ACTION_DISPLAY_LAYOUT_DETAIL_TOP_SINGER" action and saves the tapped position in preferences. A
 * boolean preference decides how many rows are shown, and setSingers replaces the whole list and
 * redraws it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;
import com.pelnotra.videomusic.freemusic.webservices.home.TopSinger;

import java.util.ArrayList;

import app.util.AdsManager;
import app.util.PrefsHelper;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class TopSingerAdapter extends RecyclerView.Adapter<TopSingerAdapter.TopSingerViewHolder>{
    /**
     * Held by reference, not copied. setSingers swaps in a new list.
     */
    private ArrayList<TopSinger> singers;
    Context mContext;
    /**
     * The context is used for Glide, layout inflation, preferences and broadcasts, so it must stay
     * valid while the adapter is attached.
     */
    public TopSingerAdapter(Context context,ArrayList<TopSinger> singers) {
        this.mContext = context;
        this.singers = singers;
    }
    public class TopSingerViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView artImage;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel loadingWheel;
        public TopSingerViewHolder(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.txv_item_top_singer__nameSinger);
            artImage=(ImageView)itemView.findViewById(R.id.img_item_top_singer__art);
            rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.rbItemTopSinger);
            // The wheel stays visible until one of the Glide listener callbacks hides it.
            loadingWheel=(ProgressWheel)itemView.findViewById(R.id.pbg_rcv_top_singer_tab_home__load);
        }

    }

    @Override
    public void onBindViewHolder(final TopSingerViewHolder holder, final int position) {
        // getItemCount never exceeds singers.size(), so position is always a valid index here.
        final TopSinger topSinger = singers.get(position);
        holder.nameText.setText(topSinger.getName());

        DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(mContext).load(topSinger.getImgUrl());
        imageRequest.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> imageTarget, boolean b) {
                holder.loadingWheel.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its default failure handling, which
                // shows the error drawable set below.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> imageTarget, boolean b, boolean b2) {
                holder.loadingWheel.setVisibility(View.GONE);
                // Returning false lets Glide put the drawable into artImage itself.
                return false;
            }
        });
        imageRequest.error(R.drawable.ic_disk);
        // into() starts the request, so the listener and the error drawable must be set before
        // this call.
        imageRequest.into(holder.artImage);

        holder.rippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.getInstance(mContext).logEvent(mContext,
                        "Main Screen",
                        "Home Screen",
                        "Click Item Hot Singer");
                // An implicit broadcast with no extras; receivers registered for this action
                // string pick it up.
                Intent mIntent= new Intent("ACTION_DISPLAY_LAYOUT_DETAIL_TOP_SINGER");
                mContext.sendBroadcast(mIntent);

                // position is the value captured when this row was bound, stored under
                // "TAG_POSITION_ITEM_TOP_SINGER".
                PrefsHelper.putIntPref5(mContext,"TAG_POSITION_ITEM_TOP_SINGER",position);
            }
        });
    }
    public void setSingers(ArrayList<TopSinger> singers) {
        // The new list replaces the old one, and notifyDataSetChanged rebinds every visible row
        // against it.
        this.singers = singers;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {

        // With the flag off the count is capped at 6 (fewer singers give fewer rows).
        if(PrefsHelper.getBooleanPref(mContext,"TAG_CHANGE_SIZE_ADAPTER")){
            // With the flag on, every singer in the list gets a row.
            return singers.size();
        }else {
            return Math.min(6, singers.size());
        }
    }

    @NonNull
    @Override
    public TopSingerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params, while
        // RecyclerView adds the view to the list itself.
        View v = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_top_singer_tab_home, parent, false);
        return new TopSingerViewHolder(v);
    }
}
