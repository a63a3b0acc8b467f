/*
 * RecyclerView adapter for the sticker category strip. Each item shows a StickerIcon's image
 * resource, and the item at selectedIndex gets a different background from the rest. Taps go to a
 * StickerMenuClickListener built with this adapter and the position. The host activity learns of
 * them through OnStickerMenuClickListener.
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

public class StickerMenuAdapter extends RecyclerView.Adapter<StickerMenuAdapter.StickerMenuViewHolder>{

    public Activity activity;
    public ArrayList<StickerIcon> items;
    public OnStickerMenuClickListener listener;
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    public int selectedIndex = 0;

    public StickerMenuAdapter(Activity activity, ArrayList<StickerIcon> items){
        this.activity = activity;
        this.items = items;
        // This cast throws ClassCastException unless the activity implements
        // OnStickerMenuClickListener.
        listener = (OnStickerMenuClickListener) activity;
    }

    @Override
    public StickerMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sticker_menu, parent, false);
        return new StickerMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StickerMenuViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        holder.image.setImageResource(items.get(position).getImageResource());
        // The selected item gets R.color.background, and every other item gets
        // R.color.stickerSelection.
        if(selectedIndex == position){
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.background));
        } else{
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.stickerSelection));
        }
        holder.container.setOnClickListener(new StickerMenuClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebinds every item so both the old and the new selection repaint. For example, moving from 0
     * to 2 turns item 0 to stickerSelection and item 2 to background.
     */
    public void setSelectedIndex(int index){
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public class StickerMenuViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;
        public RelativeLayout container;

        public StickerMenuViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageView);
            container = itemView.findViewById(R.id.relMain);

        }
    }

    public interface OnStickerMenuClickListener{
        void onStickerCategorySelected(int position);
    }
}
