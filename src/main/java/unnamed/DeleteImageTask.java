/*
 * Deletes one saved image from the media store and from CreationAdapter's list, after
 * CreationAdapter.postDelete schedules it. It finds the row whose _data column equals the path,
 * deletes it by id, removes the list entry at the stored position, refreshes the adapter and
 * updates the creation screen's menu and empty message.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.ui.MyCreationActivity;

public class DeleteImageTask implements Runnable {
    public final CreationAdapter adapter;
    public final String imagePath;
    public final int position;

    public DeleteImageTask(CreationAdapter adapter, String imagePath, int position) {
        this.adapter = adapter;
        this.imagePath = imagePath;
        this.position = position;
    }

    @Override
    public void run() {
        String[] projection = new String[]{"_id"};
        String[] selectionArgs = new String[]{this.imagePath};
        ContentResolver contentResolver = this.adapter.activity.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data = ?", selectionArgs, null);
        // If no media row has this exact path, nothing is deleted and the list is left as it is.
        if (cursor.moveToFirst()) {
            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), null, null);
            this.adapter.imagePaths.remove(this.position);
            this.adapter.notifyDataSetChanged();
            ((MyCreationActivity) this.adapter.activity).updateMenuVisibility(this.adapter.imagePaths.size());
            if (this.adapter.imagePaths.size() == 0 && (this.adapter.activity instanceof MyCreationActivity)) {
                ((MyCreationActivity) this.adapter.activity).showEmptyMessage();
            }
        }
        // The cursor is closed whether or not a row matched.
        cursor.close();
    }
}
