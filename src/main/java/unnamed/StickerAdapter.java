/*
 * RecyclerView adapter that shows a list of sticker bitmaps, one ImageView per item, inflated from
 * adapter_sticker. Each bound item gets a StickerClickListener that carries this adapter and its
 * position. The host activity receives selections through OnStickerClickListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder>{

    public Activity activity;
    public ArrayList<Bitmap> bitmaps;
    public OnStickerClickListener listener;

    public StickerAdapter(Activity activity, ArrayList<Bitmap> bitmaps){
        this.activity = activity;
        this.bitmaps = bitmaps;
        // The activity must implement OnStickerClickListener; otherwise this cast throws
        // ClassCastException during construction.
        listener = (OnStickerClickListener) activity;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sticker, parent, false);
        return new StickerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        // Marking holders non-recyclable keeps them out of the reuse pool, so items scrolled back
        // into view get fresh holders.
        holder.setIsRecyclable(false);
        holder.imageView.setImageBitmap(bitmaps.get(position));
        holder.imageView.setOnClickListener(new StickerClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Implemented by the host activity to receive the position of the tapped sticker.
     */
    public interface OnStickerClickListener{
        void onStickerSelected(int position);
    }
}
