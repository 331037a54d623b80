/*
 * Handles a failed Volley request for the alternate image upload. It closes the progress dialog it
 * was given, then shows a long toast with a fixed error message on the activity reached through
 * the sender's chain of outer fields.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.UploadHandler.UploadTask.AltUpload.AltSender;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AltUploadErrorListener implements Response.ErrorListener {
    public final AltSender outer;
    public final ProgressDialog progressDialog;

    public AltUploadErrorListener(AltSender outer, ProgressDialog progressDialog) {
        this.outer = outer;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first so the spinner does not stay on screen behind the error
        // toast.
        progressDialog.dismiss();
        Toast.makeText(outer.outer.outer.outer.outer, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
    }
}
