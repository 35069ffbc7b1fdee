/*
 * Lists singers as rows with a round avatar and a name, and maps a letter to the first singer
 * whose name starts with it. Each bind starts a Glide avatar load watched by SingerImageListener
 * and attaches a SingerClickListener holding that row's position.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;
import com.pelnotra.videomusic.freemusic.webservices.singer.SingerList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SingerAdapter extends RecyclerView.Adapter<SingerAdapter.SingerViewHolder> implements d.f.a.a_2 {
    Context context;
    /**
     * Held by reference and never replaced here; its order drives both the rows and the index a
     * returns.
     */
    private ArrayList<SingerList> singers;

    public SingerAdapter(Context context, ArrayList<SingerList> singers) {
        this.context = context;
        this.singers = singers;
    }

    // The index of the first singer whose name starts with the letter, or -1
    public int a(String letter) {
        // Compares only the first character, case-sensitively, and stops at the first match; every
        // name must be non-empty for charAt(0). Example: names "Adele", "Bruno" with letter "B"
        // give 1.
        for (int i = 0; i < singers.size(); i++) {
            // Appending "" turns the char into a one-character String for equals, so a letter
            // argument longer than one character never matches and the result is -1.
            if ((singers.get(i).getName().charAt(0) + "").equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(SingerViewHolder holder, int position) {
        SingerList singer = singers.get(position);
        holder.nameView.setText(singer.getName());

        // On failure Glide shows ic_error_load_glide, and SingerImageListener hides the wheel on
        // success or failure.
        com.bumptech.glide.DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(context).load(singer.getImgUrl());
        imageRequest.listener(new SingerImageListener(this, holder));
        imageRequest.error(R.drawable.ic_error_load_glide);
        imageRequest.into(holder.avatarView);

        // The position captured here is what SingerClickListener saves as the chosen singer.
        holder.rippleLayout.setOnClickListener(new SingerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return singers.size();
    }

    @NonNull
    @Override
    public SingerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching; RecyclerView adds the row to parent itself.
        View view = inflater.inflate(R.layout.item_artist, parent, false);
        return new SingerViewHolder(view);
    }

    public class SingerViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private MaterialRippleLayout rippleLayout;
        /**
         * Package-visible so SingerImageListener can hide it.
         */
        ProgressWheel loadingWheel;

        public SingerViewHolder(View itemView) {
            super(itemView);

            avatarView = (CircleImageView) itemView.findViewById(R.id.imv_artist_item__artistArt);
            nameView = (TextView) itemView.findViewById(R.id.txv_artist_item__artistName);
            rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.rb_item_rcv_artist_item);
            loadingWheel = (ProgressWheel) itemView.findViewById(R.id.pbg_artist_item__load);
        }
    }
}
