/*
 * Lists frame thumbnails for the editor behind a leading entry whose background closes the frame
 * tab, so position p shows frames[p - 1] and the count is one more than the list. Thumbnail taps
 * go to FrameThumbnailClickListener with the raw position; background taps go to
 * FrameTabCloseClickListener. listener is the activity cast to FrameListener.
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

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    public Activity activity;
    public ArrayList<FrameItem> frames;
    public FrameListener listener;

    public FrameAdapter(Activity activity, ArrayList<FrameItem> frames) {
        this.activity = activity;
        this.frames = frames;
        // Throws ClassCastException if the activity does not implement FrameListener.
        this.listener = (FrameListener) activity;
    }

    @Override
    public void onBindViewHolder(FrameAdapter.FrameViewHolder holder, final int position) {
        // Holders are not reused, so one position's background visibility never shows on another.
        holder.setIsRecyclable(false);
        // Position 0 is the entry that closes the frame tab.
        if (position == 0) {
            holder.background.setVisibility(View.VISIBLE);
        } else {
            holder.background.setVisibility(View.GONE);
            holder.thumbnail.setImageResource(this.frames.get(position - 1).getImageResource());
        }
        holder.thumbnail.setOnClickListener(new FrameThumbnailClickListener(this, position));
        // Every row gets this listener, but the background is GONE except at position 0, and a
        // GONE view takes no clicks.
        holder.background.setOnClickListener(new FrameTabCloseClickListener(this));
    }

    @Override
    public int getItemCount() {
        return this.frames.size() + 1;
    }

    @Override
    public FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_frame, viewGroup, false));
    }

    public interface FrameListener {
        void onFrameSelected(int position);
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        public ImageView thumbnail;

        public FrameViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.background = view.findViewById(R.id.relBack);
        }
    }
}
