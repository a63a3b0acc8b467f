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

/**
 * Filter picker with one extra leading entry, so item i shows filters[i - 1].
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public Activity activity;
    public ArrayList<FilterItem> filters;
    public FilterListener listener;

    /**
     * The activity must implement FilterListener, or this cast throws ClassCastException.
     */
    public FilterAdapter(Activity activity2, ArrayList<FilterItem> arrayList) {
        this.activity = activity2;
        this.filters = arrayList;
        this.listener = (FilterListener) activity2;
    }

    @Override
    public void onBindViewHolder(FilterAdapter.FilterViewHolder cardViewHolder, final int i) {
        // Holders are never recycled, so a view does not keep another position's background or
        // image.
        cardViewHolder.setIsRecyclable(false);
        // Position 0 is the "no filter" entry.
        if (i == 0) {
            cardViewHolder.background.setVisibility(View.VISIBLE);
        } else {
            cardViewHolder.background.setVisibility(View.GONE);
            // Offset by the leading entry: position 3 shows filters[2].
            cardViewHolder.thumbnail.setImageResource(this.filters.get(i - 1).getImageResource());
        }
        // The listener gets the adapter position, not the list index.
        cardViewHolder.thumbnail.setOnClickListener(new FilterItemClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        // One more than the list; an empty list still shows the leading entry.
        return this.filters.size() + 1;
    }

    @Override
    public FilterAdapter.FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_filter, viewGroup, false));
    }

    public interface FilterListener {
        void onFilterSelected(int i);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        public ImageView thumbnail;

        public FilterViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.background = (RelativeLayout) view.findViewById(R.id.relBack);
        }
    }
}
