package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Deletes one saved picture through CreationAdapter.requestDelete, by the plain path the adapter
 * was given and the position captured at bind time.
 */
public class CreationDeleteClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final Uri uri;
    public final int position;

    public CreationDeleteClickListener(CreationAdapter creationAdapter, Uri uri, int position) {
        this.adapter = creationAdapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The Uri was parsed from the plain path, so getPath is the path MediaStore holds.
        CreationAdapter.requestDelete(this.adapter, this.uri.getPath(), this.position);
    }
}
