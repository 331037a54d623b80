/*
 * A Volley string request that sends one image. When Volley asks for the body parameters, the held
 * bitmap is scaled, JPEG-encoded and turned into Base64 text under the single key "base64".
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.UploadHandler.UploadTask.AltUpload.AltSender;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Hashtable;
import java.util.Map;

public class AltUploadRequest extends StringRequest {
    public final AltSender owner;
    public final Bitmap bitmap;

    public AltUploadRequest(AltSender owner, int post, String url, Response.Listener listener, Response.ErrorListener errorListener, Bitmap bitmap) {
        super(post, url, listener, errorListener);
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public Map<String, String> getParams() {
        int width = owner.outer.outer.width;
        int height = owner.outer.outer.height;
        // The target width and height are read from the object two outer steps above the sender.
        // Scaling ignores the aspect ratio and uses no filtering, so a 1000x500 bitmap with a
        // 300x300 target comes out 300x300.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        String imgString = CustomTabsLauncher.toBase64(resizedBitmap);
        Map<String, String> params = new Hashtable<String, String>();
        params.put("base64", imgString);
        return params;
    }
}
