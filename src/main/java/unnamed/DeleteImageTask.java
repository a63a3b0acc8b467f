package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MyCreationActivity;

/**
 * Deletes one saved image from MediaStore by its file path, then drops it from the adapter's list.
 */
public class DeleteImageTask implements Runnable {
    public final CreationAdapter adapter;
    public final String imagePath;
    public final int position;

    public DeleteImageTask(CreationAdapter adapter, String str, int i) {
        this.adapter = adapter;
        this.imagePath = str;
        this.position = i;
    }

    @Override
    public void run() {
        String[] strArr = new String[]{"_id"};
        String[] strArr2 = new String[]{this.imagePath};
        ContentResolver contentResolver = this.adapter.activity.getContentResolver();
        // Finds the MediaStore row whose _data column equals the path; only its _id is fetched.
        Cursor query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, "_data = ?", strArr2, null);
        // If no row matches, nothing is deleted and the list stays as it was.
        if (query.moveToFirst()) {
            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, query.getLong(query.getColumnIndexOrThrow("_id"))), null, null);
            // Removes by the position captured when the task was made, so that index must still
            // hold this path.
            this.adapter.imagePaths.remove(this.position);
            this.adapter.notifyDataSetChanged();
            ((MyCreationActivity) this.adapter.activity).updateMenuVisibility(this.adapter.imagePaths.size());
            // The empty message appears only once the last image is gone.
            if (this.adapter.imagePaths.size() == 0 && (this.adapter.activity instanceof MyCreationActivity)) {
                ((MyCreationActivity) this.adapter.activity).showEmptyMessage();
            }
        }
        query.close();
    }
}
