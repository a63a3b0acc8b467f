/*
 * Binds saved image paths to rows that show the picture, a date and time read from its file name,
 * and share and delete buttons. A delete goes through requestDelete or postDelete to a
 * DeleteImageTask, which edits imagePaths and refreshes this adapter, so the list is state shared
 * between them.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    public Activity activity;
    /**
     * The caller's list itself is kept, and DeleteImageTask removes entries from it directly.
     */
    public ArrayList<String> imagePaths;

    public CreationAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    public static void requestDelete(CreationAdapter creationAdapter, String path, int position) {
        creationAdapter.postDelete(path, position);
    }

    public final void postDelete(String path, int position) {
        // new Handler() uses the calling thread's looper, so the task runs on that thread after
        // 100 ms; this must be called from a thread that has a looper.
        new Handler().postDelayed(new DeleteImageTask(this, path, position), 100);
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    @Override
    public void onBindViewHolder(CreationAdapter.CreationViewHolder holder, final int position) {
        Uri imageUri = Uri.parse(this.imagePaths.get(position));
        holder.photo.setImageURI(imageUri);
        final String path = this.imagePaths.get(position);
        Date date = null;
        // The file name holds the date and the time separated by '_'.
        String[] split = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")).split("_");
        // For a path ending in 20180903_142530.jpg, split is {20180903, 142530}.
        Date time;
        try {
            // A name with no '_' leaves split with one entry, so split[1] throws and only the time
            // is left out; 142530 parses to 14:25:30.
            time = new SimpleDateFormat("HHmmss", Locale.ENGLISH).parse(split[1]);
        } catch (ParseException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            time = null;
        }
        // The display formats use the default locale; only the parse formats fix English. A part
        // that can't be read is left out.
        String timeText = time == null ? "" : new SimpleDateFormat("hh:mm a").format(time);
        try {
            // split always has an entry 0; 20180903 parses to 3 September 2018, and a failed parse
            // leaves date null.
            date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(split[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For the example above the text is 03/09/2018, a line break, then 02:25 PM; the break
        // stays even when both parts are empty.
        holder.dateText.setText((date == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(date)) + "\n" + timeText);
        // Each listener keeps the position from this bind.
        holder.photo.setOnClickListener(new SlideClickListener(this, position));

        holder.shareButton.setOnClickListener(new CreationShareClickListener(this, imageUri));

        holder.deleteButton.setOnClickListener(new CreationDeleteClickListener(this, imageUri, position));
    }

    @Override
    public CreationAdapter.CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_creation, viewGroup, false);
        return new CreationAdapter.CreationViewHolder(view);
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public TextView dateText;
        public ImageView photo;
        public ImageView shareButton;

        public CreationViewHolder(View view) {
            super(view);
            this.photo = view.findViewById(R.id.imageView);
            this.deleteButton = view.findViewById(R.id.imgDelete);
            this.shareButton = view.findViewById(R.id.imgShare);
            this.dateText = view.findViewById(R.id.textView);
        }
    }
}
