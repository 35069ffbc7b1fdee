/*
 * Shows global chart entries as tiles that reuse the album-tile layout. Each bind sets the title,
 * loads the image through Glide with an error drawable, and attaches a TopChartThumbListener and a
 * ChartClickListener built with this adapter and the row position. The row count comes from a
 * shared boolean preference written by MoreHotPlaylistClickListener. setChartList swaps the data
 * and refreshes every row.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.PrefsHelper;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;
import com.pelnotra.videomusic.freemusic.webservices.home.GlobalChart;

import java.util.ArrayList;

public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ChartViewHolder> {
    Context context;
    private ArrayList<GlobalChart> chartList;
    static final String TAG = "d.a.d.a.A";
    public ChartAdapter(Context context, ArrayList<GlobalChart> chartList) {
        this.context = context;
        this.chartList = chartList;
    }
    @NonNull
    @Override
    public ChartViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Shares item_album_tab_play_list with AlbumAdapter, so ChartViewHolder looks up the same
        // view ids.
        View view = mInflater.inflate(R.layout.item_album_tab_play_list,parent,false);

        return new ChartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChartViewHolder holder, final int position) {

        GlobalChart chart = chartList.get(position);

        holder.titleView.setText(chart.getTitle());

        DrawableTypeRequest<String> imageRequest = Glide
                .with(this.context).load(chart.getImgUrl());
        imageRequest.listener(new TopChartThumbListener(this, holder));
        // On a failed load Glide shows ic_error_load_glide in place of the chart image.
        imageRequest.error(R.drawable.ic_error_load_glide);
        imageRequest.into(holder.imageView);

        //set action for each item
        holder.rippleLayout.setOnClickListener(new ChartClickListener(this, position));
    }

    /**
     * Replaces the list and refreshes every row; the visible count still goes through the cap in
     * getItemCount.
     */
    public void setChartList(ArrayList<GlobalChart> chartList) {
        this.chartList = chartList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Until TAG_CHANGE_SIZE_ADAPTER is true, the count is capped at 6.
        // MoreHotPlaylistClickListener sets the flag to true.
        boolean showAll = PrefsHelper.getBooleanPref(context, "TAG_CHANGE_SIZE_ADAPTER");
        if (showAll) {
            return chartList.size();
        } else {
            return Math.min(6, chartList.size());
        }

    }
    public class ChartViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView imageView;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel progressWheel;

        public ChartViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txv_album_item__albumName);
            imageView = itemView.findViewById(R.id.imv_album_item__albumArt);
            rippleLayout = itemView.findViewById(R.id.album_item__ripple);
            progressWheel = itemView.findViewById(R.id.pgb_album_item__load);
        }
    }

}
