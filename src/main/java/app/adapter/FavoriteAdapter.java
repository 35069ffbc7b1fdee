/*
 * Shows saved favourite videos as a numbered RecyclerView list and hands each row's events to
 * small listener classes in this package. Tapping a row plays that video, and the delete icon
 * opens a Play/Delete popup menu. A Glide listener hides the row's spinner once the thumbnail
 * loads or fails. Those listeners read the adapter's context, entities, favoriteStore and callback
 * fields directly, so these fields are shared state. The list passed to the constructor is held by
 * reference.
 */
package app.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;

import java.util.ArrayList;

import app.data.FavoriteList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    Context context;
    /**
     * Rows index into this list by position, and the play runnables give this same list object to
     * the playback service as its queue.
     */
    ArrayList<VideoEntity> entities;
    /**
     * The popup's Delete action calls this without a null check, so setCallback must run before a
     * user can delete a row.
     */
    FavoriteChangeCallback callback;
    /**
     * A delete goes to this store by video id only; the entities list itself is not changed by the
     * adapter.
     */
    FavoriteList favoriteStore = new FavoriteList();

    public FavoriteAdapter(Context context, ArrayList<VideoEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    /**
     * Only starts the service, without binding to it, so its static instance may not exist yet
     * when this returns; callers therefore post the playback work 200 ms later.
     */
    final void startPlayService() {
        Intent intent = new Intent(context, PlayVideosService.class);
        context.startService(intent);
    }

    /**
     * Each popup gets a listener bound to this row's position. Gravity.END is applied only from
     * API 23 (M); older devices keep the default placement.
     */
    final void showPopupMenu(View view, int position) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.getMenuInflater().inflate(R.menu.menu_favorite, popup.getMenu());
        popup.setOnMenuItemClickListener(new FavoriteMenuItemListener(this, position));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popup.setGravity(Gravity.END);
        }
        popup.show();
    }

    /**
     * Matches by fully qualified class name across the running services; Integer.MAX_VALUE puts no
     * cap on how many are listed.
     */
    boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, final int position) {
        final VideoEntity entity = entities.get(position);
        holder.artistText.setText(entity.getNameArtist());
        holder.titleText.setText(entity.getNameSing());
        // Numbering is one-based: position 0 shows "1.".
        holder.numberText.setText((position + 1) + ".");

        // The row's progress wheel stays visible until FavoriteThumbListener hides it; if the load
        // fails, the error drawable is shown.
        com.bumptech.glide.DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(context).load(entity.getImgUrl());
        imageRequest.listener(new FavoriteThumbListener(this, holder));

        imageRequest.error(R.drawable.ic_error_load_glide);
        imageRequest.into(holder.artImage);
        // Both listeners capture the position at bind time, and notifyDataSetChanged after a
        // delete rebinds every row with fresh positions.
        holder.rippleLayout.setOnClickListener(new FavoriteItemClickListener(this, position));
        holder.deleteButton.setOnClickListener(new FavoriteMenuClickListener(this, holder, position));
    }

    public void setCallback(FavoriteChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_favorite, parent, false);
        return new FavoriteViewHolder(view);
    }

    /**
     * Looks up each row's views once per inflated row. deleteButton and progressWheel are
     * package-visible because the listener classes reach them directly.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private TextView artistText;
        private TextView titleText;
        private ImageView artImage;
        ImageView deleteButton;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel progressWheel;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.txv_item_rcv_favorite_number);
            titleText = (TextView) itemView.findViewById(R.id.txv_item_rcv_favorite_sing_name);
            artistText = (TextView) itemView.findViewById(R.id.txv_item_rcv_favorite_artist_name);
            artImage = (ImageView) itemView.findViewById(R.id.img_item_rlv_video_search__art);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_item_favorite);
            rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.rb_item_rcv_favorite);
            progressWheel = (ProgressWheel) itemView.findViewById(R.id.pbg_item_rcv_favorite);
        }
    }

    public interface FavoriteChangeCallback {
        void onChanged();
    }
}
