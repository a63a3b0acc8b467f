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

/**
 * Lists saved creations by path; each card shows the image and the date and time parsed from its
 * file name.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    public Activity activity;
    public ArrayList<String> imagePaths;

    public CreationAdapter(Activity activity2, ArrayList<String> imagePaths2) {
        this.activity = activity2;
        this.imagePaths = imagePaths2;
    }

    /**
     * Static forwarder to postDelete.
     */
    public static void requestDelete(CreationAdapter creationAdapter, String str, int i) {
        creationAdapter.postDelete(str, i);
    }

    /**
     * The delete runs 100 ms later on a Handler tied to the calling thread's Looper, so this must
     * be called on a thread that has one.
     */
    public final void postDelete(String str, int i) {
        new Handler().postDelayed(new DeleteImageTask(this, str, i), 100);
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    @Override
    public void onBindViewHolder(CreationAdapter.CreationViewHolder cardViewHolder, final int i) {
        Uri parse = Uri.parse(this.imagePaths.get(i).toString());
        cardViewHolder.photo.setImageURI(parse);
        final String uri = this.imagePaths.get(i).toString();
        Date date = null;
        // The file name holds the date and the time separated by '_'.
        String[] split = uri.substring(uri.lastIndexOf("/") + 1, uri.lastIndexOf(".")).split("_");
        Date date2;
        try {
            // split[1] is read as HHmmss: 143005 becomes 14:30:05 and is shown as 02:30 PM.
            date2 = new SimpleDateFormat("HHmmss", Locale.ENGLISH).parse(split[1]);
        } catch (ParseException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            date2 = null;
        }
        // The display formats use the default locale; only the parse formats fix English. A part
        // that can't be read is left out.
        String format = date2 == null ? "" : new SimpleDateFormat("hh:mm a").format(date2);
        try {
            // split[0] is read as yyyyMMdd and shown as dd/MM/yyyy above the time.
            date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(split[0]);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        cardViewHolder.dateText.setText((date == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(date)) + "\n" + format);
        // Each listener keeps the position i from this bind.
        cardViewHolder.photo.setOnClickListener(new SlideClickListener(this, i));

        cardViewHolder.shareButton.setOnClickListener(new CreationShareClickListener(this, parse));

        cardViewHolder.deleteButton.setOnClickListener(new CreationDeleteClickListener(this, parse, i));
    }

    @Override
    public CreationAdapter.CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_creation, viewGroup, false);
        return new CreationAdapter.CreationViewHolder(inflate);
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public TextView dateText;
        public ImageView photo;
        public ImageView shareButton;

        public CreationViewHolder(View view) {
            super(view);
            this.photo = (ImageView) view.findViewById(R.id.imageView);
            this.deleteButton = (ImageView) view.findViewById(R.id.imgDelete);
            this.shareButton = (ImageView) view.findViewById(R.id.imgShare);
            this.dateText = (TextView) view.findViewById(R.id.textView);
        }
    }
}
