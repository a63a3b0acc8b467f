package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * Shares one saved picture through the system chooser, as a content Uri from GenericFileProvider.
 */
public class CreationShareClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final Uri uri;

    public CreationShareClickListener(CreationAdapter creationAdapter, Uri uri) {
        this.adapter = creationAdapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.adapter.activity;
        // The Uri was parsed from a plain file path, so getPath gives that path back. The
        // authority must match the provider declared in the manifest.
        Uri contentUri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".my.package.name.provider", new File(this.uri.getPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // Without this read grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
