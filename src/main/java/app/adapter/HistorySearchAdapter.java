/*
 * Binds stored search terms to rows of item_history_search, giving each row fresh click handlers
 * that capture its bound position. A title tap goes through HistoryItemClickListener to the
 * registered OnHistoryItemClickListener. A delete tap goes through HistoryDeleteClickListener,
 * which removes the entry from historyList, deletes it in HistoryRepository by its id, and calls
 * notifyDataSetChanged. Because that refresh rebinds every row, each remaining row gets a listener
 * with its new position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.HistorySearchEntity;

import java.util.ArrayList;

/**
 * Lists past search terms. Title clicks report through the listener, which must be set before
 * any click because the click handler dereferences it; the delete icon deletes the term.
 */
public class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.HistoryViewHolder> {
    /**
     * Package-private so HistoryItemClickListener can call it.
     */
    OnHistoryItemClickListener listener;
    /**
     * Package-private and changed in place by HistoryDeleteClickListener, which removes entries by
     * index.
     */
    ArrayList<HistorySearchEntity> historyList;
    private Context context;

    public HistorySearchAdapter(Context context, ArrayList<HistorySearchEntity> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_history_search, parent, false);

        return new HistoryViewHolder(view);
    }

    /**
     * The lint check about using the position parameter in listeners is suppressed; the captured
     * index is kept current by the full rebind after a delete.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, final int position) {
        holder.titleView.setText(historyList.get(position).getNameHistorySearch());

        holder.titleView.setOnClickListener(new HistoryItemClickListener(this, position));

        holder.deleteView.setOnClickListener(new HistoryDeleteClickListener(this, position));
    }

    public void setOnHistoryItemClickListener(OnHistoryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public interface OnHistoryItemClickListener {
        void onClickItem(int pos);
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView deleteView;

        HistoryViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_history_search_item);
            deleteView = itemView.findViewById(R.id.iv_delete_history_search_item);

        }
    }
}
