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

/**
 * Font list where each label is drawn in its own font.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public Activity activity;
    public ArrayList<FontItem> fonts;
    public FontListener listener;

    /**
     * The activity must implement FontListener, or the cast throws ClassCastException.
     */
    public FontAdapter(Activity activity2, ArrayList<FontItem> arrayList) {
        this.activity = activity2;
        this.fonts = arrayList;
        this.listener = (FontListener) activity2;
    }

    @Override
    public void onBindViewHolder(FontAdapter.FontViewHolder cardViewHolder, final int i) {
        Typeface createFromAsset = Typeface.createFromAsset(this.activity.getAssets(), "font" + File.separator + this.fonts.get(i).getFileName());

        cardViewHolder.label.setText(this.fonts.get(i).getName());
        cardViewHolder.label.setTypeface(createFromAsset);
        // The listener keeps the position i from this bind.
        cardViewHolder.label.setOnClickListener(new FontItemClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public FontAdapter.FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_font, viewGroup, false));
    }

    public interface FontListener {
        void onFontSelected(int i);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FontViewHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(R.id.textView);
        }
    }
}
