/*
 * Lists filter thumbnails behind a leading no-filter entry, so position p shows filters[p - 1] and
 * the count is one more than the list. Each tap hands this adapter and the raw position to a
 * FilterItemClickListener; listener is the activity itself cast to FilterListener.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public Activity activity;
    public ArrayList<FilterItem> filters;
    public FilterListener listener;

    public FilterAdapter(Activity activity, ArrayList<FilterItem> filters) {
        this.activity = activity;
        this.filters = filters;
        // The activity must implement FilterListener, or this cast throws ClassCastException.
        this.listener = (FilterListener) activity;
    }

    @Override
    public void onBindViewHolder(FilterAdapter.FilterViewHolder holder, final int position) {
        // Holders are kept out of reuse, so the background visibility set for one position never
        // appears on another.
        holder.setIsRecyclable(false);
        // Position 0 is the "no filter" entry.
        if (position == 0) {
            holder.background.setVisibility(View.VISIBLE);
        } else {
            holder.background.setVisibility(View.GONE);
            // Position 3 shows filters.get(2).
            holder.thumbnail.setImageResource(this.filters.get(position - 1).getImageResource());
        }
        holder.thumbnail.setOnClickListener(new FilterItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // An empty filter list still gives one item, the no-filter entry.
        return this.filters.size() + 1;
    }

    @Override
    public FilterAdapter.FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_filter, viewGroup, false));
    }

    public interface FilterListener {
        void onFilterSelected(int position);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        public ImageView thumbnail;

        public FilterViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.background = view.findViewById(R.id.relBack);
        }
    }
}
