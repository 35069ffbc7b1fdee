/*
 * Lists search suggestions, showing each one's data text in a ripple row. A click handler is
 * attached at bind time only when a listener is already set; it forwards the row position through
 * KeySearchClickListener to OnKeySearchItemClickListener. setSuggestions replaces the list and
 * redraws every row. getItemCount reads the list's size directly, so the list must be non-null
 * whenever the RecyclerView asks for a count.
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
import com.pelnotra.videomusic.freemusic.webservices.search.keysearch.CompleteSuggestionDetail;

import java.util.ArrayList;

public class KeySearchAdapter extends RecyclerView.Adapter<KeySearchAdapter.KeySearchViewHolder> {
    /**
     * Package-private so KeySearchClickListener can call it.
     */
    OnKeySearchItemClickListener listener;
    private ArrayList<CompleteSuggestionDetail> suggestions;
    private Context context;

    public KeySearchAdapter(ArrayList<CompleteSuggestionDetail> suggestions, Context context) {
        this.suggestions = suggestions;
        this.context = context;
    }

    @NonNull
    @Override
    public KeySearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.item_rcv_key_search, parent, false);

        return new KeySearchViewHolder(view);
    }

    /**
     * Takes effect only for rows bound afterwards; rows already on screen keep the handler they
     * had until they are rebound.
     */
    public void setItemClickListener(OnKeySearchItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull KeySearchViewHolder holder, final int position) {
        // Guards against a null or empty list before indexing.
        if (suggestions != null && suggestions.size() > 0) {
            CompleteSuggestionDetail item = suggestions.get(position);

            holder.keyName.setText(item.getData());

            // Without a listener no click handler is attached, because KeySearchClickListener
            // calls the listener with no null check.
            if (listener != null) {
                holder.rippleLayout.setOnClickListener(new KeySearchClickListener(this, position));
            }
        }
    }

    public void setSuggestions(ArrayList<CompleteSuggestionDetail> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    public interface OnKeySearchItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }


    public class KeySearchViewHolder extends RecyclerView.ViewHolder {
        private TextView keyName;
        private MaterialRippleLayout rippleLayout;

        public KeySearchViewHolder(View itemView) {
            super(itemView);
            keyName = itemView.findViewById(R.id.tvKeyName);
            rippleLayout = itemView.findViewById(R.id.rb_item_rcv_key_search);
        }

    }
}
