/*
 * Closes the dialog, then checks the active network. If a network is connected and available, the
 * URL from the More_apps_url string resource loads in the activity's WebView. Otherwise the
 * bundled NoInternet.html page from the app assets loads instead.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.Placeholder;
import a7la.app.hand.R;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class MoreAppsClickListener implements View.OnClickListener {
    public final Placeholder host;
    public final Dialog dialog;

    public MoreAppsClickListener(Placeholder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String moreapps = host.outer.getResources().getString(R.string.More_apps_url);
        NetworkInfo info = ((ConnectivityManager) host.outer.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network. The offline page is chosen unless
        // the network is both connected and available.
        Boolean conn = info != null && info.isConnected() && info.isAvailable();
        if (conn) {
            host.outer.webView.loadUrl(moreapps);
        } else {
            host.outer.webView.loadUrl("file:///android_asset/NoInternet.html");
        }
    }
}
