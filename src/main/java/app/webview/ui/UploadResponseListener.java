/*
 * Handles the server reply to the primary image upload. After closing the progress dialog it
 * parses the text as JSON and reads "responseCode" and "response". Code 1 sends the response text
 * and a stored init parameter to the page's JavaScript init function. Code 2 and every other code
 * each show their own toast. Malformed JSON, a missing key or a non-numeric code falls through to
 * the generic error toast.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.UploadHandler.UploadTask.PrimaryUpload.PrimarySender;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

public class UploadResponseListener implements Response.Listener {
    public final PrimarySender outer;
    public final ProgressDialog progressDialog;

    public UploadResponseListener(PrimarySender outer, ProgressDialog progressDialog) {
        this.outer = outer;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        String ans = (String) response;
        progressDialog.dismiss();
        try {
            JSONObject result = new JSONObject(ans);
            // The code arrives as a string and is parsed to an int, so "2" becomes 2. Text such as
            // "ok" throws NumberFormatException and ends in the catch below.
            int r = Integer.parseInt(result.getString("responseCode"));
            String myans = result.getString("response");
            if (r == 1) {
                // Keep the server text inside the quoted JavaScript argument: line breaks are escaped,
                // and '%' too, since loadUrl decodes percent sequences in a javascript: URL
                String safeAns = myans.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r").replace("%", "\\x25");
                // The escaped reply and initParam share one quoted argument separated by a comma,
                // so "done" and "p1" reach init as the single string 'done,p1'.
                String url = "javascript:init('" + safeAns + "," + outer.outer.outer.initParam + "')";
                outer.outer.outer.outer.outer.webView.loadUrl(url);
            } else if (r == 2) {
                Toast.makeText(outer.outer.outer.outer.outer, "لايمكن استخدام هذه الصورة , على مايبدو تم استخدامها سابقاً , الرجاء اضافة صورة مختلفة", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(outer.outer.outer.outer.outer, "حدث خطأ عند تهيئة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(outer.outer.outer.outer.outer, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
        }
    }
}
