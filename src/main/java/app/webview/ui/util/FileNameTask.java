/*
 * Runs on AsyncTask's worker thread and reads only the first URL argument; any others are ignored.
 * Each call opens one connection, which finally always disconnects on every return path.
 */
package app.webview.ui.util;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asks the server of the given URL for the file's name: the filename of its Content-Disposition
 * header, or null when there is none or the server cannot be reached.
 */
public class FileNameTask extends AsyncTask<String, Void, String> {

    /**
     * Matches filename= with optional spaces around the equals sign, and captures up to the next
     * quote or semicolon. For example, attachment; filename="report.pdf" yields report.pdf.
     */
    private static final Pattern FILENAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]*)\"?", Pattern.CASE_INSENSITIVE);

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // getHeaderField sends the request on first use. A bad URL or failed connection
            // therefore ends in null, either as a missing header or through the catch.
            String disposition = connection.getHeaderField("Content-Disposition");
            if (disposition == null) {
                return null;
            }
            Matcher matcher = FILENAME.matcher(disposition);
            return matcher.find() ? matcher.group(1) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
