/*
 * Shows search suggestions as title rows and passes taps to an OnSuggestClickListener by position.
 * Each bind attaches a SuggestClickListener that calls listener.onClickItem, so setListener must
 * be called before the first tap.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.SuggestEntity;

import java.util.ArrayList;

public class SuggestAdapter extends RecyclerView.Adapter {
    OnSuggestClickListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list reference is final, so only its contents can change, and this adapter has no setter
     * that calls a notify method after such a change.
     */
    private final ArrayList<SuggestEntity> suggestions;

    public SuggestAdapter(Context context, ArrayList<SuggestEntity> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
        // Fetched once here and reused by every onCreateViewHolder call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(OnSuggestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public long getItemId(int position) {
        // Ties the id to the row's place rather than its content; it has effect only when stable
        // ids are turned on.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here only creates SuggestViewHolder instances.
        SuggestViewHolder suggestViewHolder = (SuggestViewHolder) holder;
        suggestViewHolder.titleView.setText(suggestions.get(position).getTitle());
        // The whole row is the click target, not only the title text.
        suggestViewHolder.itemView.setOnClickListener(new SuggestClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_suggest_song, parent, false);
        return new SuggestViewHolder(view);
    }

    public interface OnSuggestClickListener {
        void onClickItem(int position);
    }

    private class SuggestViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private FlexboxLayout flexLayout;

        SuggestViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title_suggest_song);
            flexLayout = (FlexboxLayout) itemView.findViewById(R.id.fl_item_suggest_singer);
            // Children of the flex layout flow left to right along a row.
            flexLayout.setFlexDirection(FlexDirection.ROW);

        }
    }
}
