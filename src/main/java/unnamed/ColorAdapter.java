/*
 * Shows each swatch of a ColorPalette as a colored RecyclerView item and reports taps to the
 * hosting activity through OnColorSelectedListener. Item count and binding read the palette by
 * position. The SectionIndexer methods map each position to a ColorCategory section by its
 * ordinal.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> implements SectionIndexer {

    public OnColorSelectedListener listener;
    public ColorPalette mColorPalette;

    public ColorAdapter(Activity activity, ColorPalette palette){
        mColorPalette = palette;
        // The activity must implement OnColorSelectedListener, or this cast throws
        // ClassCastException when the adapter is built.
        listener = (OnColorSelectedListener) activity;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.adapter_color, viewGroup, false);
        ColorViewHolder viewHolder = new ColorViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder viewHolder, final int position) {
        final ColorSwatch swatch = mColorPalette.getSwatch(position);
        viewHolder.itemView.setBackgroundColor(swatch.getColor());
        // A new listener is set on every bind because a recycled view is reused for other
        // positions and swatches.
        viewHolder.itemView.setOnClickListener(new ColorClickListener(this, swatch));
    }

    @Override
    public int getItemCount() {
        return mColorPalette.getSwatchCount();
    }

    @Override
    public Object[] getSections() {
        // Sections are the ColorCategory constants in declaration order, so a section index equals
        // a category ordinal.
        return ColorCategory.values();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions past the end are clamped to the last swatch, e.g. position 12 with 10 swatches
        // reads swatch 9.
        if (position >= mColorPalette.getSwatchCount())
            position = mColorPalette.getSwatchCount() - 1;

        return mColorPalette.getSwatch(position).getCategory().ordinal();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public ColorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
