package unnamed;

import android.view.View;

/**
 * Passes its adapter position to the filter listener; position 0 is the strip's leading entry.
 */
public class FilterItemClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public FilterItemClickListener(FilterAdapter filterAdapter, int position) {
        this.adapter = filterAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onFilterSelected(this.position);
    }
}
