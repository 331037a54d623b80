/*
 * Receives WebView download requests and hands each one to the system DownloadManager. The title
 * first comes from a FileNameTask lookup of the URL, cut down to its last path segment. If that
 * fails, the title is guessed from the URL. The file is saved under the public directory stored in
 * the "settings" preferences, which defaults to Downloads. After queueing, a notice is built from
 * string resources and two colour ids.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity;
import a7la.app.hand.R;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import app.webview.ui.util.FileNameTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DownloadHandler implements DownloadListener {

    /**
     * The activity supplies the context, the string resources and the owner of the notice shown
     * after queueing.
     */
    public final MainActivity activity;

    public DownloadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                final String contentDisposition, final String mimetype,
                                long contentLength) {
        Context context = activity.getBaseContext();
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri source = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(source);

        String mTitle = null;
        try {
            // This is the UI thread: get() waits for the name lookup 3 seconds at most, below the
            // 5-second app-not-responding limit. Interruption, failure or a timeout leaves the title
            // null.
            mTitle = new FileNameTask().execute(url).get(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        if (mTitle != null) {
            // Only the last segment of a looked-up name is kept, so "a/b/report.pdf" becomes
            // "report.pdf". A name that reduces to nothing, ".", or ".." becomes null and goes to
            // the guess below.
            mTitle = fileNameOnly(mTitle);
        }
        if (mTitle == null) {
            // With no usable looked-up name, the name is guessed from the URL and the WebView's
            // disposition. Its type gives the extension only where the URL has none.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            mTitle = URLUtil.guessFileName(url, contentDisposition, extension.isEmpty() ? mimetype : null);
        }

        request.setTitle(mTitle);
        request.setDescription(url);
        // Lets the media scanner index the file once it finishes.
        request.allowScanningByMediaScanner();
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        SharedPreferences settings = context.getSharedPreferences("settings", 0);
        // The stored "download" value names a directory under public external storage, and mTitle
        // is the file name inside it, so the file lands at <dir>/<title>.
        String ppath = settings.getString("download", Environment.DIRECTORY_DOWNLOADS);
        request.setDestinationInExternalPublicDir(ppath, mTitle);
        Log.i("Barebones", "Downloading" + mTitle);
        // This only queues the download. The transfer runs in the background after the method
        // returns.
        dm.enqueue(request);
        String title = activity.getString(R.string.dtilte);
        String message = activity.getString(R.string.dbody);
        String okbtntext = activity.getString(R.string.dok);
        d.i.a.c_2.a_2 dialog = new d.i.a.c_2.a_2(activity);
        dialog.c = title;
        dialog.d = message;
        dialog.e = okbtntext;
        dialog.a(R.color.black);
        dialog.b(R.color.white);
        dialog.f = new NoOpDownloadDialogListener(this);
        dialog.c();
    }

    /**
     * Returns the text after the last '/' or '\', trimmed, or null when that text is empty, "." or
     * "..". For example, " dir\x.zip " cuts at index 4 and gives "x.zip". With no separator the
     * cut index is -1, so the whole trimmed name is kept.
     */
    private static String fileNameOnly(String name) {
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1).trim();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return null;
        }
        return base;
    }
}
