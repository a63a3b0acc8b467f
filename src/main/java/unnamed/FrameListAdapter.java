/*
 * Shows every frame thumbnail for choosing one to edit; unlike FrameAdapter there is no leading
 * entry, so position p shows frames[p] and the count equals the list size. A tap goes to
 * FrameItemClickListener with this adapter and the position, and that listener reads activity from
 * here to start the editor.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.FrameListViewHolder> {
    public Activity activity;
    public ArrayList<FrameItem> frames;

    public FrameListAdapter(Activity activity, ArrayList<FrameItem> frames) {
        this.activity = activity;
        this.frames = frames;
    }

    @Override
    public void onBindViewHolder(FrameListAdapter.FrameListViewHolder holder, final int position) {
        // Position 0 shows frames.get(0); an empty list shows no rows.
        holder.thumbnail.setImageResource(this.frames.get(position).getImageResource());

        // A tap stores the position as the selected frame and opens the editor.
        holder.thumbnail.setOnClickListener(new FrameItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.frames.size();
    }

    @Override
    public FrameListAdapter.FrameListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new FrameListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_frame_list, viewGroup, false));
    }

    public class FrameListViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FrameListViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imageView);
        }
    }
}
