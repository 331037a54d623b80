package d.f.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Part of the image picker stand-in: asks the camera or the gallery for a picture and hands the
 * chosen Uri to the pending pick. The camera writes into this app's cache through FileProvider.
 */
public class PickActivity extends Activity {
    private Uri cameraOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (b_2.pending == null) {
            finish();
            return;
        }
        if (b_2.pending.source == 1) {
            File folder = new File(getCacheDir(), "picker");
            folder.mkdirs();
            cameraOutput = FileProvider.getUriForFile(this, getPackageName() + ".picker", new File(folder, "camera.jpg"));
        }
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (b_2.pending.source == 1) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        b_2 pick = b_2.pending;
        b_2.pending = null;
        finish();
        if (resultCode != RESULT_OK || pick == null) {
            return;
        }
        Uri picked = pick.source == 1 ? cameraOutput : data == null ? null : data.getData();
        if (picked != null) {
            pick.deliver(picked);
        }
    }
}
