/*
 * Lists fonts by name, each label drawn in its own typeface read from the app's assets. A tap
 * hands this adapter and the position to a FontItemClickListener; listener is the activity cast to
 * FontListener. Unlike the frame and filter adapters there is no leading entry, so positions index
 * fonts directly.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public Activity activity;
    public ArrayList<FontItem> fonts;
    public FontListener listener;

    public FontAdapter(Activity activity, ArrayList<FontItem> fonts) {
        this.activity = activity;
        this.fonts = fonts;
        // Throws ClassCastException if the activity does not implement FontListener.
        this.listener = (FontListener) activity;
    }

    @Override
    public void onBindViewHolder(FontAdapter.FontViewHolder holder, final int position) {
        // Loaded again on every bind; a file name of a.ttf is read from font/a.ttf, and a missing
        // asset makes createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), "font" + File.separator + this.fonts.get(position).getFileName());

        holder.label.setText(this.fonts.get(position).getName());
        holder.label.setTypeface(typeface);
        // The listener keeps the position from this bind.
        holder.label.setOnClickListener(new FontItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public FontAdapter.FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_font, viewGroup, false));
    }

    public interface FontListener {
        void onFontSelected(int position);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FontViewHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.textView);
        }
    }
}
